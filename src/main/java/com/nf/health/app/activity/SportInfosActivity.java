/*
 * Shows recommended sport info for the intent's "id" extra. onCreate titles the screen with the
 * "name" extra and sends the request. logVerbose then fills the list with a SportInfoAdapter when
 * the reply tagged "recommendSportInfo" arrives.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.SportInfoAdapter;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class SportInfosActivity extends BaseActivity {
	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String id=getIntent().getStringExtra("id");
		String name=getIntent().getStringExtra("name");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_doctor_plan_details);
		listView = (ListView) ViewUtils.findView(this, R.id.listview);
		ViewUtils.setText(this, R.id.titlebar_title_tv, name);
		healthApi.getRecommendedSportInfo(id,"recommendSportInfo");
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void logVerbose(String flag, Object json) {
		// Replies with other flags are ignored. The reply for this flag must be a List, or the raw
		// cast throws.
		if("recommendSportInfo".equals(flag)){
			List infos = (List) json;
			listView.setAdapter(new SportInfoAdapter(this,infos));
			
		}
	}
	
	
	
}
