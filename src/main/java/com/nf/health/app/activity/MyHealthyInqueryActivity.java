/*
 * Screen for asking a health question and viewing earlier ones. onCreate loads a page of history
 * through healthApi with the tag "consultList". logVerbose binds that page to the list, or shows a
 * toast when it is empty. Commit checks the text, hides the keyboard and opens a dialog whose
 * listener chooses how to ask. A reply to either a public or a doctor question clears the input
 * and reloads the history. A doctor choice returns through onActivityResult with the doctor id,
 * and the question text saved at commit is then sent.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.ConsultHistoryAdapter;
import com.nf.health.app.customview.BottomSslideDialog;
import com.nf.health.app.customview.MyListView;
import com.nf.health.app.models.ConsultHistory;
import com.nf.health.app.models.ConsultHistoryItem;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.KeyboardUtils;

import java.util.List;

/**
 *
 * 健康问答页面
 */
@Deprecated
public class MyHealthyInqueryActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleText;
	/*
	 * 获取资讯提问输入框
	 */
	private EditText questionInput;
	/**
	 * Captured at commit time; onActivityResult sends this stored value, not whatever the input
	 * holds later.
	 */
	String questionContent;
	/*
	 * 获取提交按钮
	 */
	private Button commitButton;
	/*
	 * 历史问题列表
	 */
	private MyListView historyList;
	// 集合，盛放历史数据对象
	List<ConsultHistoryItem> historyItems;
	// 更多回答的textview
	private TextView moreText;
	/**
	 * Paging values passed as strings to getAddNoteMainList; nothing here changes them, so every
	 * reload asks for the same page.
	 */
	private String pageStart = "0";
	private String pageNumber = "1";
	private String pageSize = "5";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.new_fragment_consult2);
		initViews();
		loadHistory();
	}

	private void loadHistory() {
		healthApi.getAddNoteMainList(pageStart, pageNumber, pageSize, "consultList");
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titlebar_title_tv);
		titleText.setText("健康问答");
		questionInput = (EditText) findViewById(R.id.et_question_content);
		commitButton = (Button) findViewById(R.id.btn_commit);
		historyList = (MyListView) findViewById(R.id.lv_consult_historyId);
		moreText = (TextView) findViewById(R.id.tv_consult_moreId);
		moreText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		historyList.setOnItemClickListener(new HealthyInqueryItemClickListener(
				this));
	}

	// 处理请求返回的数据
	@Override
	public void logVerbose(String tag, Object data) {
		if ("consultList".equals(tag)) {
			ConsultHistory consultHistory = (ConsultHistory) data;
			// 历史问题数据
			historyItems = consultHistory.getData();
			// historyItems must be non-null here. An empty list only shows a toast and leaves any
			// earlier adapter in place.
			if (historyItems.size() <= 0) {
				showToast("暂无历史记录");
			} else {
				ConsultHistoryAdapter historyAdapter = new ConsultHistoryAdapter(
						this, historyItems);
				historyList.setAdapter(historyAdapter);
			}
		} else if ("askPublic".equals(tag)) {
			questionInput.setText("");
			loadHistory();
		} else if ("askDoctor".equals(tag)) {
			questionInput.setText("");
			loadHistory();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_commit:
			questionContent = questionInput.getText().toString();
			// Empty or null text gets one toast and 1–9 characters get another; a 6-character
			// question, for example, is rejected. Ten or more characters proceed.
			if (TextUtils.isEmpty(questionContent)) {
				showToast("您还没有输入问题");
			} else if (questionContent.length() < 10 && questionContent.length() > 0) {
					showToast("提问的问题最少十个字");
			} else {
				// 隐藏输入法
				KeyboardUtils.hideSoftInput(MyHealthyInqueryActivity.this, questionInput);
				showInqueryDialog();
			}
			break;
		case R.id.tv_consult_moreId:
			// The full history opens only after a non-empty page has loaded.
			if (historyItems == null || historyItems.size() <= 0) {
				showToast("暂无历史记录");
			} else {
				ActivityNavigator.start(this, QuestionHistoryListActivity.class);
			}
			break;
		}
	}

	/**
	 * 弹出选择提问类型的界面
	 */
	private void showInqueryDialog() {
		new BottomSslideDialog(this, new InqueryOptionSelectListener(this))
				.createInqueryDialog();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Expects request code 100 with the custom result code 200, and reads the doctor id from
		// the "doctorid" string extra.
		if (requestCode == 100
				&& resultCode == 200) {
			String doctorId = data.getStringExtra("doctorid");
			healthApi.commitNoteToDoctor(questionContent, doctorId,
					"askDoctor");
		}
	}

}
