/*
 * Shows recommended schemes, each with an image, name, description and an action button whose
 * background depends on the item's sign. Rows come from the shared ViewHolder helper; the button
 * gets a SportClickListener built with this adapter and the row position, and an OnMyClickListener
 * can be stored through setClickListener.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.RecommendList;
import com.nf.health.app.utils.ImageLoaderUtils;
import com.nf.health.app.utils.LogUtil;

import java.util.List;

public class MySportAdapter extends BaseAdapter {

	private Context context;
	private List<RecommendList> sports;
	OnMyClickListener clickListener;

	public MySportAdapter(Context context, List<RecommendList> sports) {
		this.context = context;
		this.sports = sports;
		// The list must be non-null here, since toString is called on it for logging.
		LogUtil.print(sports.toString());
	}

	public void setClickListener(OnMyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return sports != null ? sports.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return sports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(parent, convertView,
				R.layout.listview_myscheme_item, position);
		ImageView imageView = holder.findView(R.id.iv_listview_myscheme_icon);
		ImageLoaderUtils.load(context).display(imageView,  sports.get(position).getHimg(), R.drawable.default_sport);
		
		holder.setText(R.id.tv_listview_myscheme_detail, sports.get(position)
				.getSchemename());
		holder.setText(R.id.tv_listview_myscheme_describe, sports.get(position)
				.getDesc());
		TextView view = holder.findView(R.id.bt_listview_myscheme);

		// A null or empty sign gives a blank button with the default background; "n" sets the
		// added background and keeps the text; "y" clears the text and sets the bought background.
		if (TextUtils.isEmpty(sports.get(position).getSign())) {
			view.setText("");
			view.setBackgroundResource(R.drawable.default_scheme_btn);
		} else {
			if (sports.get(position).getSign().equals("n")) {
				view.setBackgroundResource(R.drawable.scheme_added);

			} else if (sports.get(position).getSign().equals("y")) {
				view.setText(null);
				view.setBackgroundResource(R.drawable.btn_had_bought);
			}
		}
		// A new listener is attached on every bind so a recycled button reports the current row's
		// position.
		view.setOnClickListener(new SportClickListener(this, position));
		return holder.getRootView();
	}

}
