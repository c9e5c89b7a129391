/*
 * Chat screen with one doctor, passed in the doctor intent extra. It shows the doctor's icon and
 * details, loads messages in pages of 20 through getMyDoctorMessages, and sends new text with
 * addMyDoctorMessage. Results arrive in logVerbose by tag: TAG_REFRESH replaces the list,
 * TAG_LOAD_MORE appends to it, and commit appends a locally built copy of the sent text. The
 * pull-to-refresh header and footer listeners are built with this activity, and messages is the
 * one list behind every path and the adapter.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.MessageListAdapter;
import com.nf.health.app.customview.PullToRefreshView;
import com.nf.health.app.models.MessageList;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.models.MyDoctorMeassageDetails;
import com.nf.health.app.util.DateUtils;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

	private ImageView doctorIcon;
	private EditText inputEdit;
	private Button sendButton;

	private ListView messageListView;
	private TextView specialityView, nickNameView, typeView;
	private MessageListAdapter messageAdapter;
	private String pendingContent;
	private MyDoctor doctor;
	/**
	 * Package-visible like loadMessages; every message request sends its current value as text.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	private List<MessageList> messages = new ArrayList<MessageList>();

	private static final String TAG_REFRESH = "1";
	private static final String TAG_LOAD_MORE = "2";

	private PullToRefreshView refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be present and a MyDoctor: initViews, loadMessages and sending all read from it.
		doctor = (MyDoctor) getIntent().getSerializableExtra("doctor");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_my_doctor_message);
		initViews();
		bindListeners();
		loadMessages(TAG_REFRESH);
	}

	private void initViews() {
		ViewUtils.setText(this, R.id.titlebar_title_tv, "与医生对话中");
		doctorIcon = (ImageView) findViewById(R.id.doctor_icon);
		specialityView = (TextView) findViewById(R.id.doctor_speciality_details);
		nickNameView = (TextView) findViewById(R.id.doctor_nickName);
		typeView = (TextView) findViewById(R.id.doctor_type);
		// 加载图片
		ImageLoader.with(this).display(doctorIcon, doctor.getHimg(), R.drawable.default_head);
		nickNameView.setText(doctor.getNick());
		specialityView.setText(doctor.getProfessional());
		typeView.setText(doctor.getDepartment());

		inputEdit = (EditText) ViewUtils.findView(this, R.id.et_content);
		sendButton = (Button) findViewById(R.id.bt_send);

		refreshView = (PullToRefreshView) ViewUtils.findView(this, R.id.pull_refresh_view);
		messageListView = (ListView) findViewById(R.id.lv_details);
	}

	void loadMessages(String action) {
		healthApi.getMyDoctorMessages(doctor.getDoctorid(), pageIndex + "", pageSize + "", action);
	}

	private void bindListeners() {
		sendButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new ChatHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new ChatFooterRefreshListener(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_send:
			// Kept in a field because the commit response builds the local message from it after
			// the input has been cleared.
			pendingContent = inputEdit.getText().toString();
			if (TextUtils.isEmpty(pendingContent)) {
				showToast("请输入提问问题！");
			} else if (Validator.isValidInput(pendingContent)) {
				healthApi.addMyDoctorMessage(doctor.getDoctorid(), pendingContent, "commit");
				inputEdit.setText(null);
			} else {
				showToast("存在非法字符哦");
			}
			break;
		}
		// Calling super keeps the base back-button handling.
		super.onClick(view);
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if (tag.equals(TAG_REFRESH)) {
			refreshView.onHeaderRefreshComplete();
			MyDoctorMeassageDetails doctorMeassage = (MyDoctorMeassageDetails) data;

			// A null or empty page leaves the current messages on screen; only a non-empty page
			// replaces them.
			if (doctorMeassage != null && doctorMeassage.getList().size() > 0) {
				messages.clear();
				messages.addAll(doctorMeassage.getList());
				if (messageAdapter == null) {
					messageAdapter = new MessageListAdapter(this, messages, doctor.getDoctorid());
					messageListView.setAdapter(messageAdapter);
				} else {
					messageAdapter.notifyDataSetChanged();
				}
				if (messages.isEmpty()) {
				}
			}
		} else if (tag.equals(TAG_LOAD_MORE)) {
			refreshView.onFooterRefreshComplete();
			MyDoctorMeassageDetails info = (MyDoctorMeassageDetails) data;
			List<MessageList> lists = info.getList();
			messages.addAll(lists);
			if (messageAdapter == null) {
				messageAdapter = new MessageListAdapter(this, messages, doctor.getDoctorid());
				messageListView.setAdapter(messageAdapter);
			} else {
				messageAdapter.notifyDataSetChanged();
			}
		} else if (tag.equals("commit")) {
			// The response data is not read; the shown message is built from pendingContent, the
			// user icon stored under usericon, the doctor id and the current time.
			MessageList meMessage = new MessageList();
			meMessage.setContent(pendingContent);
			meMessage.setHimg(PrefsUtil.getString("usericon", ""));
			meMessage.setTouserid(doctor.getDoctorid());
			meMessage.setCreatetime(DateUtils.formatDate(new Date()));
			messages.add(meMessage);
			if (messageAdapter == null) {
				messageAdapter = new MessageListAdapter(this, messages, doctor.getDoctorid());
				messageListView.setAdapter(messageAdapter);
			} else {

				messageAdapter.notifyDataSetChanged();
			}
			// Scrolls to the last item, the message just added.
			messageListView.setSelection(messages.size() - 1);
		}
	}

}
