/*
 * Shows the user's evaluations in the "wait" group. onActivityCreated requests them with the tag
 * "praise", and logVerbose shows either the empty view or a PraiseAdapter list. Long clicks go to
 * PraiseWaitLongClickListener, which is built with this fragment.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.PraiseAdapter;
import com.nf.health.app.models.Praise;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

/**
 * 好评等待界面
 */
public class PraiseWaitFragment extends IBaseFragment {
	private ListView listView;
	List<Praise> praises;
	int selectedPosition;
	private PraiseAdapter adapter;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_praise);
		listView = ViewUtils.findView(contentView, R.id.listview);
		loadPraiseList();
		listView.setOnItemLongClickListener(new PraiseWaitLongClickListener(this));
	}
	
	private void loadPraiseList() {
		loadHelper.getMajorEvaluations("wait", "praise");
	}

	@Override
	public void logVerbose(String type, Object obj) {
		if ("praise".equals(type)) {
			praises = (List<Praise>) obj;
			if (praises.size() <= 0) {
				showEmptyView();
			} else {
				adapter = new PraiseAdapter(getActivity(), praises);
				listView.setAdapter(adapter);
			}
		} else {
			// Any result other than "praise" is treated as a finished deletion and removes the row
			// at selectedPosition, so that field must hold the deleted row's index. If the list
			// was empty, no adapter exists and only the list changes.
			showToast("删除成功！");
			praises.remove(selectedPosition);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

}
