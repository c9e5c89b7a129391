/*
 * Shows a list of ReContent items taken from the intent's "recontent" parcelable extra, through a
 * ReContentAdapter that wraps a local list. The items are copied into reContents before initViews
 * builds the adapter over that list.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.ReContentAdapter;
import com.nf.health.app.customview.FlowRadioGroup;
import com.nf.health.app.models.ReContent;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 天人合一
 */
public class SkyAndManActivity extends BaseActivity {

	ReContentAdapter adapter;
	private ListView listView;
	private List<ReContent> reContents = new ArrayList<ReContent>();

	FlowRadioGroup group1;
	FlowRadioGroup group2;
	FlowRadioGroup group3;
	FlowRadioGroup group4;

	TextView label1;
	TextView label2;
	TextView label3;
	TextView label4;

	String[] options1;
	String[] options2;
	String[] options3;
	String[] options4;

	int selected1;
	int selected2;
	int selected3;
	int selected4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_sky_and_man);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "天人合一");

		ArrayList<ReContent> recontent = getIntent().getParcelableArrayListExtra(
				"recontent");
		// The "recontent" extra is required: addAll on a null list throws NullPointerException.
		reContents.addAll(recontent);
		initViews();
	}

	private void initViews() {

		listView = (ListView) findViewById(R.id.sky_listview);
		// The adapter wraps reContents, which is already filled, so the list shows its items
		// straight away.
		adapter = new ReContentAdapter(SkyAndManActivity.this, reContents);
		listView.setAdapter(adapter);

	}

}
