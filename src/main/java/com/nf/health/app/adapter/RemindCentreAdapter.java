/*
 * Lists doctor conversations from RemindCentre entries, each with a color bar, the doctor's nick,
 * the hospital and a reply-status label. Row views come from CommonViewHolder. The color bar
 * cycles through four hex colors built once in the constructor.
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
import com.nf.health.app.models.RemindCentre;

import java.util.ArrayList;
import java.util.List;

public class RemindCentreAdapter extends BaseAdapter {

	private Context context;
	private List<RemindCentre> centres;
	private List<String> colors;

	public RemindCentreAdapter(Context context, List<RemindCentre> centres) {
		this.context = context;
		this.centres = centres;
		initColors();
	}

	private void initColors() {
		// Each entry is parsed per bind with Color.parseColor, so it must be a valid #RRGGBB
		// string.
		colors = new ArrayList<String>();
		colors.add("#02B0C4");
		colors.add("#F5AAAC");
		colors.add("#FFF3E8");
		colors.add("#B7C3F5");
	}

	@Override
	public int getCount() {
		// Expects a non-null centres list.
		return centres.size();
	}

	@Override
	public Object getItem(int i) {
		return centres.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemindCentre rc = centres.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.get(parent,
				convertView, R.layout.activity_remindcentre_item, position);
		ImageView colorView = (ImageView) commonViewHolder
				.findView(R.id.iv_color);
		// There are four colors, so position 5 gives 5 % 4 = 1 and the second color.
		colorView.setBackgroundColor(Color.parseColor(colors.get(position % 4)));
		commonViewHolder.setText(R.id.tv_doctor_name, rc.getNick());
		commonViewHolder.setText(R.id.tv_hospital, rc.getHospital());
		TextView tv_reply_status = (TextView) commonViewHolder
				.findView(R.id.tv_reply_status);
		// Only type 2 counts as replied and is shown in red. Every other type shows the unreplied
		// label in black8.
		if (2 == rc.getType()) {
			tv_reply_status.setText("已回复");
			tv_reply_status.setTextColor(context.getResources().getColor(
					R.color.red));
		} else {
			tv_reply_status.setText("未回复");
			tv_reply_status.setTextColor(context.getResources().getColor(
					R.color.black8));
		}
		return commonViewHolder.getItemView();
	}

}
