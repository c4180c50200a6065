/*
 * List adapter that shows each Summary in the reports list as one row, with each position mapping
 * straight to a list index. getView splits the subtitle built by MonthDataLoader into a year part
 * and a month part, and sets a fixed prompt line.
 */
package com.taltator.rbpm.usercent.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Summary;

import java.util.ArrayList;
import java.util.List;

   public final class ReportAdapter extends BaseAdapter { 
	   
		private Context context;
		private List reports = new ArrayList<Summary>();
		ListView listView;
      public ReportAdapter( Context context,List reports,ListView listView) {
        this.context = context;
        this.listView=listView;
        this.reports =reports;
     }

       @Override
       public final int getCount() {
            return reports.size();
        }
        @Override
       public final Object getItem(int position) {
            return reports.get(position);
        }
        @Override
       public final long getItemId(int position) {
            return position;
        }
        @Override
       public final View getView(final int position, View convertView, ViewGroup parent) {
        	
            // A fresh row is inflated on every call, and convertView is not reused.
            View view = View.inflate(context,R.layout.report_item_main, null);
            TextView contentTV = (TextView) view.findViewById(R.id.content);
            TextView dateTV = (TextView) view.findViewById(R.id.date);
            TextView urlTV = (TextView) view.findViewById(R.id.url);
            
            if(reports!=null&&reports.size()>0){
            	Summary summary=(Summary)reports.get(position);
            	// Expects the yyyy年MM月 form: the first five characters are the four-digit year
            	// plus 年, and the rest is MM月. The subtitle therefore needs at least five
            	// characters.
            	String year=summary.getSubtitle().substring(0, 5);
                contentTV.setText(summary.getSubtitle().substring(5,summary.getSubtitle().length()));
                dateTV.setText(year);
                urlTV.setText("点击查看月报详情");
            }
            return view;
        }
    }
