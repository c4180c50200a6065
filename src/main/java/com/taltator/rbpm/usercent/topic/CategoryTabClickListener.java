/*
 * Switches the highlighted category tab and reloads topics for the tapped category. The previous
 * tab is found through the static TopicMainActivity.selectedTabId and repainted in its idle
 * colours, and the tapped tab is painted as selected. Paging then restarts at page 1, the topic
 * list for the category's sub code is requested, and that sub code becomes the shared subCategory.
 */
package com.taltator.rbpm.usercent.topic;

import android.view.View;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Item;

final class CategoryTabClickListener implements View.OnClickListener {
	private final TextView tabView;
    final TopicMainHandler handler;
    private final Item category;
	CategoryTabClickListener(TopicMainHandler handler, TextView tabView, Item category) {
        this.handler = handler;
        this.tabView = tabView;
        this.category = category;
    }//CategoryTabClickListener
    @Override
	public void onClick(View view) {
      
    	// Tapping the tab that is already selected does nothing, so it causes no reload.
    	if(TopicMainActivity.selectedTabId!=tabView.getId()){
		  TextView oldTab = (TextView)handler.activity.findViewById(TopicMainActivity.selectedTabId);
			oldTab.setTextColor(handler.activity.getResources().getColor(R.color.default_bg_color_on_press));
			oldTab.setBackgroundColor(handler.activity.getResources().getColor(R.color.main_div));
			tabView.setTextColor(handler.activity.getResources().getColor(R.color.bg_color_on_press));
			tabView.setBackgroundColor(handler.activity.getResources().getColor(R.color.point));
			//更新标识
			TopicMainActivity.selectedTabId = tabView.getId();
			// startPage is reset before loading so NextPageLoader counts on from page 1 for the
			// new category.
			TopicMainActivity.startPage=1;
			TopicMainActivity.loadTopics(handler.activity, category.getSubCode(), TopicMainActivity.startPage);
			// subCategory is written after loadTopics returns; NextPageLoader reads it to choose
			// which sub code to page.
			TopicMainActivity.subCategory = category.getSubCode();
		  }
    	} 


}//CategoryTabClickListener
