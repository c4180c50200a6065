/*
 * Turns numeric codes from the loaders into UI changes on the topic list screen. Codes 1 and 2
 * show and hide the progress dialog, and 5 or 8 shows a failure dialog. Code 6 copies backupList
 * into cachedList, the list the adapter shows. Code 7 requests the all topics and turns
 * categoryJson into Item entries and a row of clickable tab views. Code 9 appends sectionList, and
 * 10 ends the load-more state. Tab selection lives in the static TopicMainActivity.selectedTabId,
 * which is shared with CategoryTabClickListener.
 */
package com.taltator.rbpm.usercent.topic;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Item;
import com.taltator.rbpm.util.ServiceImpl;

final class TopicMainHandler extends Handler {
    final  TopicMainActivity activity;
	TopicMainHandler(TopicMainActivity activity) {
        this.activity = activity;
    }//TopicMain
	@Override
	public final void handleMessage(Message msg) {
	      switch (msg.what) {
	      case 1:
		    	  //等待效果
	  			activity.manager.showProcessDialog(activity, activity.getResources().getText(R.string.topic_list).toString(),
	  					"正在获取数据！");
	    	  break;
	      case 2:
	    	  //关闭等待效果
	  			ServiceImpl.dismissProcessDialog();
	    	  break;
	      case 8:
	      case 5:
	  		activity.manager.showDialog(activity, activity.getResources().getText(R.string.topic_list).toString(), 
	  				"获取数据失败！");
	    	  break;
	      case 6:
	    	  //关闭等待效果
	  			ServiceImpl.dismissProcessDialog();
	  			
				// cachedList is cleared and refilled in place rather than replaced, so an adapter
				// already built over it only needs notifyDataSetChanged.
				if(activity.cachedList!=null){
					activity.cachedList.clear();
				}
				if(activity.backupList!=null){	
				activity.cachedList.addAll(activity.backupList);	
				}
				if(activity.adapter == null){
					activity.adapter = new TopicAdapter(activity,activity.cachedList,activity.listView);
					activity.listView.setAdapter(activity.adapter);
					
				}else{
					activity.adapter.notifyDataSetChanged();
				}
				// Fewer than ten items turns pull-to-load-more off; for example, a reply of 7
				// topics disables it, while 10 or more enables it.
				if((activity.cachedList!=null&&activity.cachedList.size()<10)||activity.listView==null)
				{
					activity.listView.setPullLoadEnabled(false);	

				}else{
					activity.listView.setPullLoadEnabled(true);	

				}
	    	  break;
	      case 7:
			  	// An empty subCategory pairs with loading code all; in TopicListLoader both of
			  	// these send an empty sub_cd.
			  	TopicMainActivity.subCategory="";
				// The topic request is issued before the tab JSON is parsed, so it still happens
				// if parsing fails below.
				TopicMainActivity.loadTopics(activity, "all", TopicMainActivity.startPage);
			  	JSONArray jsonArray;
				try {
					JSONObject jsonObject =new JSONObject(activity.categoryJson);
					jsonArray=jsonObject.getJSONArray("data");
					if (jsonArray != null) {
						      JSONObject itemObject;
						      // first tab shows all sub categories
						      Item allTopic = new Item();
						      // Index 0 marks this as the default tab and gives it view id 30001
						      // below.
						      allTopic.setIndex(0);
						      allTopic.setName("全部");
							  allTopic.setSubCode("all");
							  activity.categoryList.add(allTopic);
                              
						      for (int j = 0; j < jsonArray.length(); j++) {
						             itemObject = jsonArray.getJSONObject(j);
						             Item category = new Item();
							  String subCode=itemObject.getString("sub_cd");
							  String name=itemObject.getString("sub_name");
							  category.setSubCode(subCode);
							  category.setName(name);
							  // Server entries are numbered from 1 so they follow the all tab; for
							  // example, entry j = 2 gets index 3 and view id 30004.
							  category.setIndex(j+1);
							  activity.categoryList.add(category);
						    }
					}
					LinearLayout.LayoutParams  linearLayoutParams;
					//从后台获取数据List 重新加载控件
				    for(Item category:(List<Item>) activity.categoryList){
				    	TextView tabView = new TextView(activity);
				    	tabView.setText(category.getName());
				    	// CategoryTabClickListener later finds the previously selected tab by this
				    	// id.
				    	tabView.setId(category.getIndex()+30001);
				    	tabView.setTextSize(18);
				    	tabView.setTextColor(activity.getResources().getColor(R.color.light_gray));
				    	tabView.setGravity((Gravity.CENTER));
				    	tabView.setPadding(20, 0, 20, 0);
				    	//当前页面的topic_category 的显示格式
				    	if(category.getIndex()==0&&TopicMainActivity.selectedTabId==0){
							tabView.setTextColor(activity.getResources().getColor(R.color.bg_color_on_press));
							tabView.setBackgroundColor(activity.getResources().getColor(R.color.point));
							TopicMainActivity.selectedTabId = 30001;
						}
					  //每一块程式添加点击事件
					  tabView.setOnClickListener(new CategoryTabClickListener(this, tabView, category));
					  			 
					    		linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT); 
					    		activity.categoryTabs.addView(tabView, linearLayoutParams);//添加布局
					    		
					    }//for
				}catch (Exception e) {
					// category data could not be parsed; tabs stay as they are
				}//trycatch
	    	  break;
	      case 9:
				// Rows from NextPageLoader are added after the existing ones, so earlier pages
				// stay in the list.
				activity.cachedList.addAll(activity.sectionList);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setVisibility(View.VISIBLE);
				// falls through
	      case 10:
	    	  // Reaching here without case 9 means no new rows, either because the last page was
	    	  // passed or because the fetch was empty.
	    	  TopicMainActivity.stopListLoading(activity);
	    	  break;
	      default:
	          break;
	      }
	      super.handleMessage(msg);
	}

}//Topic
