/*
 * Shows one health-tracking survey and lets the user submit it. onCreate reads the survey id from
 * the intent, binds the views and asks healthApi for the survey detail under GET_REQUEST. The
 * reply comes back through logVerbose, which fills the header, builds the question adapter and
 * decides whether submitting is allowed. A reply tagged POST_REQUEST shows a toast and closes the
 * screen. The answer callback and submit listener are given this activity, so they can reach its
 * package-visible fields such as surveyId, answers, questions and remarksEdit.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.QuestionAdapter;
import com.nf.health.app.models.Question;
import com.nf.health.app.models.RemindDetail;
import com.nf.health.app.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康追踪问卷Activity
 * 
 */
@SuppressWarnings("unchecked")
public class HealthSurveyActivity extends BaseActivity {
	
	/* 第一次请求 */
	private static final String GET_REQUEST = "getRemindDetail";
	/**
	 * logVerbose matches this tag to recognise the submit reply, and GET_REQUEST to recognise the
	 * initial detail load.
	 */
	private static final String POST_REQUEST = "HealthQuestion";
	
	private ListView questionListView;
	private QuestionAdapter questionAdapter;
	private TextView timeView;
	private TextView doctorNameView;
	private TextView hospitalView;
	private Button submitButton;
	
	/* 问卷Id */
	String surveyId;
	
	/* 问题答案 */
	Map<Integer, String> answers;
	
	/* 问卷内容 */
	List<Question> questions;
	
	/* 备注 */
	EditText remarksEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* 获得问卷Id */
		surveyId = getIntent().getStringExtra("id");
		
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_health_problem);
		
		ViewUtils.setText(this, R.id.titlebar_title_tv, "健康追踪问卷");
		/* 查找控件 */
		doctorNameView = (TextView) ViewUtils.findView(this, R.id.tv_doctor_name);
		hospitalView = (TextView) ViewUtils.findView(this, R.id.tv_hospital);
		timeView = (TextView) ViewUtils.findView(this, R.id.tv_time);
		submitButton = (Button) findViewById(R.id.button_health);
		remarksEdit = (EditText) findViewById(R.id.edittext_health);
		questionListView = (ListView) ViewUtils.findView(this, R.id.listview_health);
		// The answers map is created before the request goes out, so it already exists when the
		// detail reply arrives.
		answers = new HashMap<Integer, String>();
		healthApi.getSurveyInfo(surveyId, GET_REQUEST);
	}

	@Override
	public void logVerbose(String tag, Object obj) {
		// The two tags are checked separately, and only the tag shows which cast of obj is valid.
		if (tag.equals(GET_REQUEST)) {
			RemindDetail info = (RemindDetail) obj;
			timeView.setText(info.getTime());
			doctorNameView.setText(info.getUsername());
			hospitalView.setText(info.getHospitalname());
			questions = info.getQuestion();
			questionAdapter = new QuestionAdapter(this, questions);
			questionListView.setAdapter(questionAdapter);
			// 类型不为1时隐藏提交按钮, 显示备注
			if (!info.getType().equals("1")) {
				submitButton.setVisibility(View.GONE);
				remarksEdit.setText(info.getRemarks());
			}
		}
		if (tag.equals(POST_REQUEST)) {
			showToast("提交成功！");
			finish();
		}
		// The listeners are attached again after every reply, so they always point at the adapter
		// built from the latest detail reply. This step needs questionAdapter to exist already.
		questionAdapter.setItemDeleteListener(new HealthSurveyAnswerCallback(this));
		submitButton.setOnClickListener(new HealthSurveySubmitClickListener(this));
	}
	
}
