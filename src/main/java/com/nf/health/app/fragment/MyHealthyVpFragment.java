/*
 * Pager page listing the health plans of one scheme category. onActivityCreated requests the list
 * with the tag "SchemeList", and logVerbose receives results by tag, builds a HealthyPlanAdapter2
 * and registers this fragment as its listener. That listener callback adds the chosen plan to the
 * user's plans with the tag "addToUser". That result then finishes the activity with result code
 * 101.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.activity.AddHealthyPlanActivity;
import com.nf.health.app.adapter.HealthyPlanAdapter2;
import com.nf.health.app.adapter.OnItemDeleteListener;
import com.nf.health.app.models.SchemeCaterogyList;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class MyHealthyVpFragment extends IBaseFragment implements OnItemDeleteListener {
	public static final String POSITION_ARG = "position";
	private ListView listView;
	private HealthyPlanAdapter2 adapter;
	List<SchemeCaterogyList> schemeList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.activity_my_healthy_plan);
		listView = ViewUtils.findView(contentView, R.id.lv_healthy_plan);
		// The position argument indexes AddHealthyPlanActivity.schemes, so it must be set and
		// lie within that list's range.
		int position = getArguments().getInt(POSITION_ARG);
		// The category number is sent as a string, and the reply returns through logVerbose under
		// the same tag.
		loadHelper.getSchemeList(AddHealthyPlanActivity.schemes.get(position).getCategory() + "", "SchemeList");
		setupListeners();
	}
	
	private void setupListeners() {
		listView.setOnItemClickListener(new MyPlanItemClickListener(this));
	}

	@Override
	public void logVerbose(String tag, Object obj) {
		super.logVerbose(tag, obj);
		if (tag.equals("SchemeList")) {
			// The unchecked cast requires the "SchemeList" result to be a List of
			// SchemeCaterogyList.
			schemeList = (List<SchemeCaterogyList>) obj;
			adapter = new HealthyPlanAdapter2(getActivity(), schemeList);
			listView.setAdapter(adapter);
			adapter.setListener(this);
		} else if (tag.equals("addToUser")) {
			showToast("添加完成");
			getActivity().setResult(101);
			getActivity().finish();
		}
	}
	
	@Override
	public void onItemDelete(int position, String tag) {
		// The adapter's delete callback is used here to add the plan at position to the user.
		// schemeList is assigned before the adapter exists, so it is always loaded when the
		// adapter can call this.
		loadHelper.addSchemeToUser(schemeList.get(position).getId()+"", "addToUser");		
	}
}
