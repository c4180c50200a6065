/*
 * Opens ReportDetailActivity for the tapped report, passing its URL and id. For a report whose
 * isNew is not 2, it also reports the report as read on a separate thread.
 */
package com.taltator.rbpm.usercent.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.taltator.rbpm.model.Summary;

final class ReportItemClickListener implements AdapterView.OnItemClickListener {
    
	final MonthReportHandler handler;	
	ReportItemClickListener( MonthReportHandler handler ){
		this.handler = handler;
	}
	
	public final void onItemClick( AdapterView<?> parent, View view,int position, long id) {			
		// position indexes the same list the adapter shows, so it matches the tapped row.
		Summary summary = (Summary) handler.activity.reports.get(position);
		if(summary!=null){
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("imageUrl",summary.getReportUrl());
			bundle.putInt("reportId",summary.getReportId());
			intent.putExtras(bundle);
			intent.setClass(	handler.activity	, ReportDetailActivity.class);
			handler.activity.startActivity(intent);
			
			// Any value other than 2, including the default 0 for a missing field, sends an update
			// on every tap.
			if( summary.getIsNew() != 2){
				Thread updatThread = new Thread( new ReadStateUpdater(handler.activity, summary.getReportId()));
				updatThread.start();
			}
		}
	}

}
