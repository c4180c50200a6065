/*
 * List adapter that shows one topic per row, with title, summary, publish time and a thumbnail
 * taken from the image cache. Rows are reused through a ViewHolder kept in the row's tag. Each
 * thumbnail view is also tagged with its image URL, so an AdapterImageCallback can find the row
 * again when a load finishes later.
 */
package com.taltator.rbpm.usercent.topic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Schedule;

public final class TopicAdapter extends BaseAdapter {
	
    private Context context;

    /**
     * The constructor replaces this with the caller's list, which is then used directly; each
     * element is read back as a Schedule.
     */
    private List items = new ArrayList();

    ListView listView;

    private ImageCache imageCache;

    public TopicAdapter(Context context, List items, ListView listView) {
        super();
        this.context = context;
        this.items = items;
        this.listView = listView;
        imageCache = new ImageCache();
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The id is the row position, not the topic id.
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        
        if (null == items || items.size()==0) {
            // With no items, the recycled view is returned as it is, and that view may be null.
            return convertView;
        }
        
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.topic_main_item_view, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.topic_item_thumb_view);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.topic_item_title_view);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.topic_item_time_view);
            viewHolder.summaryView = (TextView) convertView.findViewById(R.id.topic_item_summary_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Schedule topic = (Schedule) items.get(position);
        // set data
        viewHolder.titleView.setText(topic.getTitle());
        viewHolder.summaryView.setText(topic.getSummary());
        viewHolder.timeView.setText(topic.getPublishTime());
        // 先给set一个tag防止出现闪烁
        viewHolder.thumbView.setTag(topic.getImageUrl());
        // 已缓存则直接显示，否则图片加载完成后通过tag找到ImageView显示
        Drawable drawable = imageCache.getDrawable(topic.getImageUrl(),new AdapterImageCallback(this));
        if (null == drawable) {
            // Clears any picture a recycled row still shows from its previous topic until the
            // callback delivers the new one.
            viewHolder.thumbView.setImageBitmap(null);
        } else {
            viewHolder.thumbView.setImageDrawable(drawable);
        }
        return convertView;
    }
}
