/*
 * Shows seasonal entries, each with a title, content text and an image loaded from the entry's img
 * value. Views are cached in a SeasonViewHolder on the row tag. The context and the list can be
 * swapped through setters after construction, and getCount and getView read whichever list is
 * current.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Season;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class SeasonAdapter extends BaseAdapter {
	private Context context;
	private List<Season> seasons;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<Season> getSeasons() {
		return seasons;
	}

	/**
	 * Replacing the list does not call notifyDataSetChanged, so the caller must do that for an
	 * attached list view to redraw.
	 */
	public void setSeasons(List<Season> seasons) {
		this.seasons = seasons;
	}

	public SeasonAdapter(Context context, List<Season> seasons) {
		this.context = context;
		this.seasons = seasons;
	}
	@Override
	public int getCount() {
		// Expects seasons to be non-null, including after setSeasons.
		return seasons.size();
	}

	@Override
	public Object getItem(int arg0) {
		return seasons.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SeasonViewHolder seasonViewHolder;
		if (convertView == null) {
			seasonViewHolder = new SeasonViewHolder();
			convertView = View.inflate(context, R.layout.season_item, null);
			seasonViewHolder.titleView = (TextView) convertView.findViewById(R.id.season_title);
			seasonViewHolder.contentView = (TextView) convertView.findViewById(R.id.season_content);
			seasonViewHolder.imageView = (ImageView) convertView.findViewById(R.id.season_image);
			convertView.setTag(seasonViewHolder);
		} else {
			seasonViewHolder = (SeasonViewHolder) convertView.getTag();
		}
		// This uses displayImage, which takes no drawable resource argument, unlike the display
		// calls in the other adapters.
		ImageLoader.with(context).displayImage(seasonViewHolder.imageView, seasons.get(position).getImg());
		seasonViewHolder.titleView.setText(seasons.get(position).getTitle());
		seasonViewHolder.contentView.setText(seasons.get(position).getContent());
		return convertView;
	}

	static class SeasonViewHolder {
		TextView titleView;
		TextView contentView;
		ImageView imageView;
	}

}
