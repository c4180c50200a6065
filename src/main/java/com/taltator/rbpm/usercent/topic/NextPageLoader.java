/*
 * Loads the next page of topics for the current subCategory. It advances the shared static
 * startPage and posts 10 when that page is past the total page count carried by the first cached
 * topic. Otherwise it records the page in loadedPages and fetches that page into sectionList. It
 * then posts 9 if rows came back, which appends them and stops loading, or 10 if none did.
 */
package com.taltator.rbpm.usercent.topic;

import com.taltator.rbpm.model.Schedule;

final class NextPageLoader implements Runnable {
    final  TopicMainActivity activity;
	public NextPageLoader(TopicMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		int currentTopicStart = 0;
		if(TopicMainActivity.loadedPages!=null && TopicMainActivity.loadedPages.get(TopicMainActivity.subCategory)!=null){
			//获取当前的topicId
			 currentTopicStart = (Integer) (TopicMainActivity.loadedPages.get(TopicMainActivity.subCategory));
		}
		
			//page for start
			TopicMainActivity.startPage=TopicMainActivity.startPage+1;
			 //Check the Page .
	   		   if(activity.cachedList!=null && activity.cachedList.size()>0)
	   		   {
	   			   Schedule all_ti = (Schedule) (activity.cachedList.get(0));
	   			   // Example: with totalPage 3, moving from page 3 to 4 ends here. TopicListLoader
	   			   // sets the same totalPage on every item it builds, so the first item is enough.
	   			   if(TopicMainActivity.startPage>all_ti.getTotalPage()){
	   				TopicMainActivity.sendHandlerMessage(activity, 10);
	   				return ;
	   			   }
	   		   }

			TopicMainActivity.loadedPages.put(TopicMainActivity.subCategory, TopicMainActivity.startPage);//set to the next page.
			   if(activity.sectionList!=null)
			   activity.sectionList.clear();
			   // The handler appends this list to cachedList on code 9, keeping the earlier pages
			   // on screen.
			   activity.sectionList = activity.fetchTopics(TopicMainActivity.subCategory, TopicMainActivity.startPage);//load next page;
				if(activity.sectionList!=null && activity.sectionList.size()>0)
				{
					TopicMainActivity.sendHandlerMessage(activity, 9);
				}else{
					TopicMainActivity.sendHandlerMessage(activity, 10);
				}
		
		
	}

}//NextPageLoader
