/*
 * Feeds a sectioned list in which each Topic is one section: a header showing the shared title and
 * the topic's name, followed by one row for each entry of the topic's data list.
 * SectionedBaseAdapter asks getSectionCount and getCountForSection to lay out positions, then
 * calls getSectionHeaderView and getItemView for each slot. Headers and item rows each recycle
 * their own holder stored in the view tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SectionedBaseAdapter;
import com.nf.health.app.models.Topic;
import com.nf.health.app.models.TopicItem;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class MainHomeTopicAdapter extends SectionedBaseAdapter {
	
	private Context context;
	private String title;
	
	private List<Topic> topics;

	public MainHomeTopicAdapter(Context context, List<Topic> topics, String title) {
		this.context = context;
		this.topics = topics;
		this.title = title;
	}

	@Override
	public int getCountForSection(int section) {
		// A topic whose data list is empty yields a header with no rows under it.
		return topics.get(section).getData().size();
	}

	@Override
	public Object getItem(int section, int position) {
		return topics.get(section).getData().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Every item reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public int getSectionCount() {
		return topics.size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		TopicSectionHolder holder;
		
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.sectionedlist_header, null);
			
			holder = new TopicSectionHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_sectionedlist_item_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_main_home_topic_title);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TopicSectionHolder) convertView.getTag();
		}
		// The same title is shown in every section header, prefixed with a middle dot.
		holder.titleView.setText("·" + title);
		
		holder.nameView.setText(topics.get(section).getTopicName());
		
		return convertView;
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		TopicItemHolder holder;
		
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.sectionedlist_item, null);
			holder = new TopicItemHolder(this);
			holder.imageView  = (ImageView) convertView.findViewById(R.id.iv_sectionedlist_item_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_sectionedlist_item_name);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_sectionedlist_item_desc);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TopicItemHolder) convertView.getTag();
		}
		// Each data entry is cast to TopicItem, so the data lists must hold only TopicItem objects
		// or a ClassCastException is thrown here.
		holder.titleView.setText(((TopicItem) topics.get(section).getData().get(position)).getTitle());
		holder.descView.setText(((TopicItem) topics.get(section).getData().get(position)).getDescription());
		// The image falls back to the default avatar and is sized to the
		// ds_default_head_photo_size dimension in pixels.
		ImageLoaderUtils.load(context).display(holder.imageView, ((TopicItem) topics.get(section).getData().get(position)).getImg(),R.drawable.default_avatar, context.getResources()
				.getDimensionPixelSize(R.dimen.ds_default_head_photo_size));
		return convertView;
	}

	
}
