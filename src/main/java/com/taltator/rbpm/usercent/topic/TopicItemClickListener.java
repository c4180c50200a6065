/*
 * Opens TopicDetailActivity for the tapped row, passing the topic's id and title as the extras
 * topicId and topicTitle.
 */
package com.taltator.rbpm.usercent.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltator.rbpm.model.Schedule;
import com.taltator.rbpm.util.Logger;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final  TopicMainActivity activity;
	TopicItemClickListener(TopicMainActivity activity) {
        this.activity = activity;
    }//TopicItemClickListener
	@Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {


		// position indexes cachedList directly, so the list adapter must be built over that same
		// list, as TopicMainHandler does on code 6.
		Schedule topic = (Schedule) activity.cachedList.get(position);
		Intent intent = new Intent();
    	intent.setClass(activity, TopicDetailActivity.class);
    	Logger.info(activity.tag, "ti.getTopicId() : "+topic.getTopicId()+" position: "+position+" topicTitleList : "+activity.cachedList.size());
    	intent.putExtra("topicId", topic.getTopicId());
    	intent.putExtra("topicTitle", topic.getTitle());
    	activity.startActivity(intent);
		
    }

}//TopicItemClickListener
