/*
 * Loads one page of topics for a sub code, checking the static dataMap cache before asking the
 * server. On a cache hit it puts the cached list in backupList and posts 2 and 6. On a miss it
 * posts the form parameters and parses the JSON reply into Schedule items. It then stores those
 * items in dataMap under the sub code and in backupList, and posts 2 and 6. Code 6 makes
 * TopicMainHandler copy backupList into the list shown on screen.
 */
package com.taltator.rbpm.usercent.topic;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.taltator.rbpm.model.Schedule;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

final class TopicListLoader implements Runnable {
    final  TopicMainActivity activity;
    private final String subCode;
    private final int page;
	public TopicListLoader(TopicMainActivity activity,String subCode, int page) {
        this.activity = activity;
        this.subCode = subCode;
        this.page = page;
    }

	@Override
	public void run() {
		TopicMainActivity.sendHandlerMessage(activity, 1);
		TopicMainActivity.sendHandlerMessage(activity, 11);
		Logger.debug(activity.tag,"getTopicListData BGGIN getData..");
		List topics =null;	
		// check the Map cache
	   
		activity.backupList = (List) TopicMainActivity.dataMap.get(subCode);
		// An empty cached list counts as a miss, so a sub code whose last reply had no items is
		// fetched again.
		if(activity.backupList!=null && activity.backupList.size()>0)
		{
			TopicMainActivity.sendHandlerMessage(activity, 2);

			TopicMainActivity.sendHandlerMessage(activity, 6);
			

			
		}else{
			//Post to get Data
			List nameValuePairs = new ArrayList();
			

			nameValuePairs.add(new BasicNameValuePair("category_cd","02"));
        // Both all and the empty string send an empty sub_cd; any other code is sent as it is.
        if (!(subCode.equals("all"))
				&& !(subCode.equals(""))) {
			nameValuePairs.add(new BasicNameValuePair("sub_cd", subCode));
		} else {
			nameValuePairs.add(new BasicNameValuePair("sub_cd", ""));
		}
		nameValuePairs.add(new BasicNameValuePair("page", ""+page));
	
			//从后台获取数据
		String reply = HttpUtil.postList("http://api.example/index.php?m=Interface&a=getPaperLst",nameValuePairs);
		Logger.info(activity.tag, "-->titleListStr: "+reply);
			 topics = new ArrayList();
		
			 JSONObject jsonObject;
			JSONArray jsonArray;
			 int totalPage;
			try {
				jsonObject =new JSONObject(reply);
				jsonObject=jsonObject.getJSONObject("data");
				// A missing or non-integer total_page becomes 0, and then NextPageLoader treats
				// even page 2 as past the end.
				try{
					totalPage=jsonObject.getInt("total_page");
				}catch(Exception e){
					totalPage = 0;
				}
				jsonArray=jsonObject.getJSONArray("paper_data");
				if (jsonArray != null) {

				      JSONObject itemObject;
				      	
				    
               
				      for (int j = 0; j < jsonArray.length(); j++) {
				          itemObject = jsonArray.getJSONObject(j);
				          Schedule topic = new Schedule();
					  String topicId="";
					  // Each field is read in its own try, so a missing key leaves an empty string
					  // rather than skipping the item.
					  try{
						  topicId=itemObject.getString("paper_id");
					  }catch(Exception e){
						  topicId="";
					  }
					  String topicTitle="";
					  try{
						  topicTitle=itemObject.getString("title");
					  }catch(Exception e){
						  topicTitle="";
					  }
					  String imageUrl="";
					  try{
						  imageUrl=itemObject.getString("cover");
					  }catch(Exception e){
						  imageUrl="";
					  }
					  String topicIntro="";
					  try{
						  topicIntro=itemObject.getString("content");
					  }catch(Exception e){
						  topicIntro="";
					  }
					  String publish_time="";
					  try{
						  publish_time=itemObject.getString("publish_time");
					  }catch(Exception e){
						  publish_time="";
					  }
					  
					  // parseInt throws on an empty or non-numeric paper_id; control jumps to the
					  // outer catch, and topics keeps the items parsed so far.
					  topic.setTopicId(Integer.parseInt(topicId));
					  topic.setTitle(topicTitle);
					  topic.setSummary(topicIntro);
					  //set NextPage mapping on TotalPage
					  topic.setTotalPage(totalPage);
					  topic.setPublishTime(publish_time);
					  // The image path joins the parsed id and the cover file name; for example,
					  // id 12 with cover a.jpg ends in /12/a.jpg.
					  topic.setImageUrl("http://api.example///VHS-RUN/uploads/paper/"+
							  Integer.parseInt(topicId)+"/"+imageUrl);
					 
					  
					  Logger.info(activity.tag, "topicTitle "+topicTitle);
					  topics.add(topic);
				      }//for
				    }//if
			} catch (Exception e) {
				e.printStackTrace();
				// After a parse failure, code 2 is posted here and again below, and the partial or
				// empty list is still cached and shown.
				TopicMainActivity.sendHandlerMessage(activity, 2);
				
			}
			TopicMainActivity.sendHandlerMessage(activity, 2);
			
			// Even an empty result is stored, and it counts as a miss on the next load of this sub
			// code.
			TopicMainActivity.dataMap.put(subCode, topics);
			
			activity.backupList = topics;
			TopicMainActivity.sendHandlerMessage(activity, 6);
			

		}
	}

}//TopicListLoader
