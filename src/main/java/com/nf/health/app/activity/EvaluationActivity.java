/*
 * Runs a multi-question evaluation, one question per page, and submits the answers for scoring.
 * onCreate asks healthApi for the questions of the evalFlag survey, and the response arrives in
 * logVerbose under its tag. There each question is converted and given a map from option index to
 * selected state, all false. refreshPage draws the question at currentIndex from that state, and
 * the previous and next buttons move currentIndex, with next refusing to leave an unanswered
 * question. On the last question next calls submitAnswers, and the calculate response opens
 * EndCheckActivity with the score, result, url, result list and question count as extras.
 */
package com.nf.health.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.EvaluationAnswerCheckAdapter;
import com.nf.health.app.models.EvaluationQuestion;
import com.nf.health.app.models.Result;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	private ImageView prevButton;
	ImageView nextButton;
	private ListView optionList;
	List<EvaluationQuestion> questions;
	EvaluationAnswerCheckAdapter optionAdapter;

	/**
	 * One map per question, in question order, from zero-based option index to whether that option
	 * is selected; the adapter for the current page receives the same map object.
	 */
	ArrayList<Map<Integer, Boolean>> answerStates;
	// 单选
	private static final String TYPE_SINGLE = "1";// 表示单选
	// 多选
	private static final String TYPE_MULTI = "2";// 表示多选

	protected static final String TAG = EvaluationActivity.class.getSimpleName();

	private String evalFlag; // 调查问卷标识

	private TextView numberText;

	private View contentView;

	private String pageTitle; // 页标题
	
	Dialog loadingDialog2;
	
	/**
	 * Zero-based index of the question on screen, kept between 0 and questions.size() - 1 by the
	 * navigation checks.
	 */
	int currentIndex = 0; // 当前的标识位置
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_evaluation);
		// 1.显示页面标题
		pageTitle = getIntent().getStringExtra("title");
		ViewUtils.setText(this, R.id.titlebar_title_tv, pageTitle);
		
		// 2.初始化变量
		titleText = (TextView) findViewById(R.id.tv_question_title);
		backButton = (ImageView) findViewById(R.id.titlebar_back_view);
		prevButton = (ImageView) findViewById(R.id.iv_prepage);
		nextButton = (ImageView) findViewById(R.id.iv_nextpage);
		optionList = (ListView) findViewById(R.id.listview);
		numberText = (TextView) findViewById(R.id.tv_evaluation_numId);
		contentView = ViewUtils.findView(this, R.id.ll_content);

		// Placeholder image until the questions load and refreshPage sets the real state.
		nextButton.setImageResource(R.drawable.bt_next_s);

		// 3.请求问题
		loadQuestions();
		
		// 4.设置按钮点击事件
		bindListeners();
	}

	/**
	 * 请求各个问题选项
	 */
	private void loadQuestions() {
		evalFlag = getIntent().getStringExtra("evalFlag");
		// The response is delivered to logVerbose with the tag requestEvaluationQueslist.
		healthApi
				.getEvaluationQuestionList(
						evalFlag, "requestEvaluationQueslist");
	}
	/**
	 * 绑定各个监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		optionList.setOnItemClickListener(new EvaluationItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_prepage: // 上一题
			if ( currentIndex == 0) {
				showToast("已经是第1道题了");
			} else {
				currentIndex--;
				refreshPage();
			}
			break;
		case R.id.iv_nextpage: // 下一题
			// Ignores the tap until the question list has loaded.
			if (questions != null) {
				Map<Integer, Boolean> states = answerStates.get(currentIndex);
				// A question counts as answered when any option in its map is true.
				if (!states.containsValue(true)) {
					showToast("这道题目还未作答");
				} else {

					if (currentIndex == questions.size() - 1) {
						submitAnswers(); // 提交题目
					} else {
						currentIndex++;
						refreshPage();
						
					}
				}
			}
			break;
		case R.id.titlebar_back_view: // 返回
			finish();
			break;
		}
	}
	
	
	/**
	 * 提交选项数据
	 */
	private void submitAnswers() {
		HashMap<String, String> answersParams = new HashMap<String, String>();
		// Builds one entry per question, mapping its qnumber to the selected option numbers,
		// 1-based and comma-joined; for example, states {0:true,1:false,2:true} build 1,3, and
		// cutting the trailing comma gives 1,3.
		for (int i = 0; i < questions.size(); i++) {
			StringBuilder builder = new StringBuilder();
			for (int j = 0; j < questions.get(i).getAnswer().size(); j++) {
				Map<Integer, Boolean> allStates = answerStates.get(i);
				// Reads the state for each index of the question's answer list, so every such
				// index needs an entry in the map built from answercount.
				if (allStates.get(j)) {
					builder.append(String.valueOf((j + 1)));
					builder.append(",");
				}
			}
			// Cutting the last character expects at least one selection per question, which is the
			// rule next enforces before leaving each question.
			answersParams.put(questions.get(i).getQnumber(), builder.substring(0, builder.toString().length() - 1));
			
		}

		healthApi.calculateEvaluation(answersParams, evalFlag,
				"calculate");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);

		if ("requestEvaluationQueslist".equals(tag)) { // 问题列表请求完毕
			questions = (List<EvaluationQuestion>) data;
			if (questions != null) {
				for (EvaluationQuestion question : questions) {
					question.convert();
				}

				answerStates = new ArrayList<Map<Integer, Boolean>>();
				for (int i = 0; i < questions.size(); i++) {
					Map<Integer, Boolean> subMap = new HashMap<Integer, Boolean>();
					 // The option count comes from the answercount text; if that text is not an
					 // integer, parseInt throws.
					 int count = Integer.parseInt(questions.get(i)
					 .getAnswercount());
					 Log.i(TAG, count+"");
					for (int j = 0; j < count; j++) {
						subMap.put(j, false);
					}
					answerStates.add(subMap);
				}
				refreshPage(); // 刷新页面
				contentView.setVisibility(View.VISIBLE); // 显示评估内容

				return;
			}
		} else if ("calculate".equals(tag)) { // 提交成绩
			Result result = (Result) data;
			showToast("测评成功");
			Intent intent = new Intent(this, EndCheckActivity.class);
			intent.putExtra("score", result.getScore());
			intent.putExtra("result", result.getResult());
			intent.putExtra("url", result.getUrl());
			intent.putExtra("list", (Serializable) result.getList());
			// EndCheckActivity reads these extras under the same keys; count is the number of
			// questions.
			intent.putExtra("count", questions.size()); // 题目总数
			startActivity(intent);

			finish();
		}
	}

	/*
	 * 4 刷新页面
	 */
	final void refreshPage() {

		if (currentIndex == 0) {
			prevButton.setVisibility(View.GONE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}

		// The last question shows the finish image whatever its answer state.
		if (currentIndex == questions.size() - 1) { // 最后一道题目
			nextButton.setImageResource(R.drawable.bt_finish);
		} else {
			Map<Integer, Boolean> states = answerStates.get(currentIndex);
			if (states.containsValue(true)) { // 作答完毕
				nextButton.setImageResource(R.drawable.bt_next_s);
			} else { // 下一题
				nextButton.setImageResource(R.drawable.bt_next);
			}
		}
		// 顶部显示的问题个数提示语
		numberText.setText("本测试一共" + questions.size()+"道题，还剩"
				+ (questions.size() - currentIndex - 1)+"道题");

		// 1. 显示当前题目
		titleText.setText((currentIndex + 1) + ". "
				+ questions.get(currentIndex).getTitle());

		// 2. 显示当前题目的作答选项
		optionAdapter = new EvaluationAnswerCheckAdapter(EvaluationActivity.this,
				questions.get(currentIndex),
				answerStates.get(currentIndex)); // 显示当前题目选项
		// A new adapter is built on each page change, so the list shows the current question's
		// options bound to that question's own state map.
		optionList.setAdapter(optionAdapter);
		//设置Listview的高度
		ScreenUtil.setListViewHeight(optionList);
		
	}


}
