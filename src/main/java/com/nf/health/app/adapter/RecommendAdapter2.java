/*
 * Lists Recommend entries, each showing its name and its values joined as value plus unit. The
 * row's edit icon opens a data-entry screen for that entry's type. Child views are looked up once
 * per inflated row and kept in a RecommendHolder on the tag. A fresh edit listener carrying the
 * current position is attached on every bind.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Recommend;
import com.nf.health.app.models.ValueData;

import java.util.List;

public class RecommendAdapter2 extends BaseAdapter {
	List<Recommend> recommends;
	Activity activity;

	public RecommendAdapter2(Activity activity, List<Recommend> recommends) {
		this.activity = activity;
		this.recommends = recommends;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return recommends != null ? recommends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.fragment_mainhome_listview_item, null);
			holder = new RecommendHolder();
			holder.typeView = (TextView) convertView
					.findViewById(R.id.data_type);
			holder.dataView = (TextView) convertView
					.findViewById(R.id.data_details_data);
			holder.editButton = (ImageView) convertView
					.findViewById(R.id.iv_edit);
			// itemLayout is looked up here, but getView does not use it afterwards.
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			convertView.setTag(holder);
		} else {
			holder = (RecommendHolder) convertView.getTag();
		}
		// 数据展示
		Recommend recommend = recommends.get(position);
		holder.typeView.setText(recommend.getName());
		// Each value is appended as value, then unit, then a space. For example, two values of 120
		// and 80 with unit mmHg give "120mmHg 80mmHg ", trailing space included.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < recommend.getValue().size(); i++) {
			ValueData data = recommend.getValue().get(i);
			sb.append(data.getValue() + data.getUnit() + " ");
		}
		// An entry with no values leaves the builder empty, so the row shows "此项无数据" instead of a
		// blank line.
		if (TextUtils.isEmpty(sb.toString())) {
			holder.dataView.setText("此项无数据");
		} else {
			holder.dataView.setText(sb.toString());
		}

		// 监听事件
		holder.editButton
				.setOnClickListener(new RecommendEditClickListener(this, position));
		return convertView;
	}

	static class RecommendHolder {
		LinearLayout itemLayout;
		TextView typeView;
		TextView dataView;
		TextView valueView;
		TextView unitView;
		TextView remarkView;
		ImageView editButton;
	}

	public interface OnEditClickListener {
		void onEditClick(int position);
	}
}
