/*
 * Lists the answers of one EvaluationQuestion as checkboxes, taking each checked state from a
 * position-keyed map supplied by the caller. The adapter only reads that map, on each bind, so the
 * caller changes what is shown by updating the map and refreshing the list.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nf.health.app.R;
import com.nf.health.app.models.EvaluationQuestion;

import java.util.Map;

public class EvaluationAnswerCheckAdapter extends BaseAdapter {

	private Context context;
	private EvaluationQuestion question;
	private Map<Integer, Boolean> checkedStates;

	public EvaluationAnswerCheckAdapter(Context context, EvaluationQuestion question, Map<Integer, Boolean> checkedStates) {
		this.context = context;
		this.question=question;
		this.checkedStates = checkedStates;
	}

	public int getCount() {
		// The row count comes from getAnswer(), while the labels come from getAnswerList().
		// getAnswerList() must therefore hold at least as many entries as getAnswer() for every
		// row to get a label.
		return question != null ? question.getAnswer().size() : 0;
	}

	public Object getItem(int position) {
		return question.getAnswer().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		CheckAnswerViewHolder holder;
		if (view == null) {
			holder = new CheckAnswerViewHolder();
			view = View.inflate(context, R.layout.item_evaluation_answer, null);
			holder.checkBox = (CheckBox) view.findViewById(R.id.tv_title);
			holder.clickLayout = (LinearLayout) view.findViewById(R.id.layout_onclickView);
			view.setTag(holder);
		} else {
			holder = (CheckAnswerViewHolder) view.getTag();
		}
		holder.checkBox.setText(question.getAnswerList().get(position).getValue());
		try {
			// A null map leaves every box unchecked. A position missing from the map unboxes null
			// and throws; the empty catch then leaves the box as it was.
			if (null!=checkedStates && checkedStates.get(position)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} catch (Exception e) {
		}

		return view;
	}

	class CheckAnswerViewHolder {
		LinearLayout clickLayout;

		CheckBox checkBox;

	}
}
