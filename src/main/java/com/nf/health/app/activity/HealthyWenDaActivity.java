/*
 * Health Q&A screen where the user picks a doctor to ask. onCreate reads the "type" extra, binds
 * the views and listeners, then loadData sends two requests: the user's own doctors and the
 * recommended doctors. logVerbose routes each reply by its tag, and each reply fills its own list
 * view with a new adapter. A third tag, POST_REQUEST, brings doctor search results into
 * searchListView. The listeners receive this activity, so they can read its package-visible fields
 * such as type, searchEdit and the three result lists.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.DoctorSearchAdapter2;
import com.nf.health.app.adapter.MyDoctorAdapter;
import com.nf.health.app.customview.ClearEditText;
import com.nf.health.app.models.DoctorSerach;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

/**
 * 健康问答
 */
@SuppressWarnings("unchecked")
public class HealthyWenDaActivity extends BaseActivity implements View.OnClickListener {
	
	/** 数据请求 */
	private static final String GET_REQUEST = "MYDOCTORLIST";
	/**
	 * Each tag matches one list view in logVerbose: GET_REQUEST for my doctors, RECOMMEND_REQUEST
	 * for recommended doctors and POST_REQUEST for search results.
	 */
	private static final String RECOMMEND_REQUEST = "recommend";
	private static final String POST_REQUEST = "searchDoctor";

	/** 页码 */
	private int page = 1;
	/** 每页条数 */
	private int pageSize = 20;

	/** 页码 */
	private int recommendPage = 1;
	/** 每页条数 */
	private int recommendPageSize = 20;

	private ListView doctorListView;
	ClearEditText searchEdit;
	ListView searchListView;
	private TextView rightTitleView;
	private LinearLayout myDoctorLayout;
	private ListView recommendListView;

	/* 传入的类型 */
	int type;
	List<MyDoctor> myDoctors;
	MyDoctorAdapter myDoctorAdapter;
	List<MyDoctor> recommendDoctors;
	MyDoctorAdapter recommendAdapter;
	List<DoctorSerach> searchResults;
	
	boolean firstLoad = true;
	int loadCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_my_doctor_appraise);
		initViews();
		bindListeners();
		loadData();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		((TextView) findViewById(R.id.titlebar_title_tv)).setText("健康问答");

		doctorListView = (ListView) findViewById(R.id.lv_doctor);
		searchEdit = (ClearEditText) findViewById(R.id.et_search);
		rightTitleView = (TextView) ViewUtils.findView(this, R.id.titlebar_right_tv);
		rightTitleView.setText("发送");
		rightTitleView.setVisibility(View.VISIBLE);
		myDoctorLayout = (LinearLayout) ViewUtils.findView(this, R.id.ll_my_doctor);
		searchListView = (ListView) findViewById(R.id.listview_search);
		recommendListView = (ListView) ViewUtils.findView(this, R.id.lv_recommend_doctor);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Page and page size are sent as strings, so the defaults ask for page "1" with "20"
		// items. The recommended list keeps its own page counters.
		healthApi.getMyDoctorList("" + page, "" + pageSize, GET_REQUEST);
		healthApi.getRecommendedDoctors(String.valueOf(recommendPage), String.valueOf(recommendPageSize), RECOMMEND_REQUEST);
	}

	/**
	 * 进行监听
	 */
	private void bindListeners() {
		// Every listener gets this activity, so it can read the current lists and the search text.
		rightTitleView.setOnClickListener(new HealthyWenDaDoctorClickListener(this));
		searchListView.setOnItemClickListener(new HealthyWenDaSearchItemClickListener(this));
		doctorListView.setOnItemClickListener(new HealthyWenDaLeftListClickListener(this));
		recommendListView.setOnItemClickListener(new HealthyWenDaRightListClickListener(this));
		searchEdit.addTextChangedListener(new HealthyWenDaSearchTextWatcher(this));
	}
	
	@Override
	public void logVerbose(String tag, Object obj) {
		super.logVerbose(tag, obj);
		if (tag.equals(GET_REQUEST)) {
			myDoctors = (List<MyDoctor>) obj;
			int height = 0;
			// Each row of the "my doctor" list is 60dp, converted to pixels for this screen's
			// density. The list shows at most three rows.
			int itemHeight = DensityUtils.dip2px(this, 60.0F);
			// For example, 5 doctors give 3 * itemHeight and 2 doctors give 2 * itemHeight. With
			// no doctors the whole section is hidden and height stays 0.
			if (myDoctors.size() >= 3) {
				height = 3 * itemHeight;
			} else if (myDoctors.size() <= 0) {
				myDoctorLayout.setVisibility(View.GONE);
			} else {
				height = myDoctors.size() * itemHeight;
			}
			// The computed height is applied in every case, including 0 for an empty list.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
			doctorListView.setLayoutParams(params);
			// 我的医生
			myDoctorAdapter = new MyDoctorAdapter(HealthyWenDaActivity.this, myDoctors);
			doctorListView.setAdapter(myDoctorAdapter);
		} else if (RECOMMEND_REQUEST.equals(tag)) {
			// 可问诊医生
			recommendDoctors = (List<MyDoctor>) obj;
			// A new adapter is built for each reply, so it replaces the list rather than adding to
			// it.
			recommendAdapter = new MyDoctorAdapter(HealthyWenDaActivity.this, recommendDoctors);
			recommendListView.setAdapter(recommendAdapter);
		} else if (POST_REQUEST.equals(tag)) {
			// 搜索医生
			searchResults = (List<DoctorSerach>) obj;
			// Each search reply replaces the earlier results with a new adapter instead of adding
			// to them.
			DoctorSearchAdapter2 searchAdapter = new DoctorSearchAdapter2(searchResults);
			searchListView.setAdapter(searchAdapter);
		}
	}
}
