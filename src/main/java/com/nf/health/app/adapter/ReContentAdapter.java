/*
 * Builds recommendation cards, each with a category icon, a title, a summary and a flow of
 * tappable keyword tags. The rows come from the list held at index 0 of contents, which getCount,
 * getItem and getView all read. getView maps the item's type name to one of the four TYPE_
 * constants and an icon. addTag then creates one colored TextView per keyword, and a tap on a tag
 * opens a search for that keyword through TagClickListener.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.FlowRadioGroup;
import com.nf.health.app.models.ReContent;

import java.util.List;
import java.util.Map;

public class ReContentAdapter extends BaseAdapter {
	Object item;
	int index;
	/**
	 * Points only at the most recently added tag; each addTag call replaces it.
	 */
	private TextView tagView;
	private static final int TYPE_MUSIC = 0;
    private static final int TYPE_JINGLUO = 1;
    private static final int TYPE_SPORT = 2;
    private static final int TYPE_EATING = 3;
	private List<ReContent> contents;
	Context context;
	public ReContentAdapter(Context context,List<ReContent> contents){
		this.context = context;
		this.contents = contents;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (contents != null) {
			// the first element carries the whole content list
			List<ReContent> reContents = (List<ReContent>) contents.get(0);
			count = reContents == null ? 0 : reContents.size();
		}
		return count;
	}

	@Override
	public Object getItem(int i) {
		return ((List<ReContent>) contents.get(0)).get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// A fresh row is inflated on every call instead of reusing convertView. Because addTag
		// only appends, a reused row would keep the previous item's tags.
		convertView = View.inflate(context, R.layout.item_sky, null);
		ReContentViewHolder rcvh = new ReContentViewHolder();
		rcvh.nameView = (TextView) convertView.findViewById(R.id.sky_name);
        rcvh.tagGroup = (FlowRadioGroup) convertView.findViewById(R.id.relativelayout2);
        rcvh.iconView = (ImageView) convertView.findViewById(R.id.sky_image);
        rcvh.summaryView = (TextView) convertView.findViewById(R.id.sky_gaishu);
        List<ReContent> reContents = (List<ReContent>) contents.get(0);
        // Music maps to TYPE_MUSIC, diet to TYPE_EATING, meridians to TYPE_JINGLUO and sport to
        // TYPE_SPORT. Any other type leaves rcvh.type at its default 0, which equals TYPE_MUSIC.
        // Its tags then get the music background, while the icon gets no background.
        if (!"音乐".equals(reContents.get(i).getType())) {
			if("饮食".equals(reContents.get(i).getType())){
				rcvh.type = TYPE_EATING;
				rcvh.iconView.setBackgroundResource(R.drawable.home_grude_eating);
			}else if("经络".equals(reContents.get(i).getType())){
				rcvh.type = TYPE_JINGLUO;
				rcvh.iconView.setBackgroundResource(R.drawable.home_grude_jingluo);
			}else if("运动".equals(reContents.get(i).getType())){
				rcvh.type = TYPE_SPORT;
				rcvh.iconView.setBackgroundResource(R.drawable.home_grude_sport);
			}
		} else {
			rcvh.type = TYPE_MUSIC;
			rcvh.iconView.setBackgroundResource(R.drawable.home_grude_music);
		}
        // Each recontent entry is a Map whose recontent key holds the tag text. An item with three
        // entries adds three tags, in list order.
        for (index = 0; index < reContents.get(i).getRecontent().size(); index ++) {
			addTag((String) ((Map) reContents.get(i).getRecontent().get(index)).get("recontent"), rcvh.tagGroup, rcvh.type);
		}
        rcvh.nameView.setText(reContents.get(i).getType());
        rcvh.summaryView.setText(reContents.get(i).getContent());
		return convertView;
	}

	private void addTag(String keyword, FlowRadioGroup tagGroup, int type) {
		tagView = new TextView(context);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(16);
        switch (type) {
        case TYPE_MUSIC:
            tagView.setBackgroundResource(R.drawable.bk_circle_corner_fill_music);
            break;
        case TYPE_JINGLUO:
            tagView.setBackgroundResource(R.drawable.bk_circle_corner_fill_jingluo);
            break;
        case TYPE_SPORT:
            tagView.setBackgroundResource(R.drawable.bk_circle_corner_fill_sport);
            break;
        case TYPE_EATING:
            tagView.setBackgroundResource(R.drawable.bk_circle_corner_fill_eating);
            break;
        }
        tagGroup.addView(tagView);
        tagView.setText(keyword);
        // Each tag gets its own listener holding its own keyword.
        tagView.setOnClickListener(new TagClickListener(this, keyword));
	}

	static class ReContentViewHolder{
        TextView nameView;
        TextView summaryView;
        FlowRadioGroup tagGroup;
        ImageView iconView;
        int type;
    }
}
