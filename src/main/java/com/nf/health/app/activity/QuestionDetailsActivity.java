/*
 * Shows one consultation thread as a chat list and lets the user reply, follow or unfollow the
 * doctor, and rate the answer. The list header's layout depends on the "flag" extra. Every server
 * call goes through healthApi with an action string, and the reply comes back through logVerbose,
 * which branches on that same string. "refresh" replaces the message list, "more" appends to it,
 * and the other actions update the header or trigger a reload. consultDetail is only set by a
 * "refresh" result, so reply and follow taps are ignored until the first refresh result has
 * arrived.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.ChatMessageAdapter;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.ConsultDetail;
import com.nf.health.app.models.ConsultDetails;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailsActivity extends BaseActivity implements View.OnClickListener {
	private DragListView listView;
	private ChatMessageAdapter adapter;
	private Button sendButton;
	EditText contentEdit;
	int mainId;
	private ImageView doctorIcon;
	private TextView doctorName, doctorType, timeView, titleView,specialityView;
	private Button submitButton,cancelButton;
	private ImageView titleRightView;
	int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * Backing list shared with ChatMessageAdapter; it is cleared and refilled in place on refresh,
	 * so the adapter keeps the same reference.
	 */
	private List<ConsultDetails> details = new ArrayList<ConsultDetails>();
	private TextView attentionButton;
	private TextView promptView;
	private String logId;
	TextView appraiseContent;
	RatingBar ratingBar;
	private int flagType;
	private Bitmap praiseBitmap;
	private ConsultDetail consultDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Header mode, default 1. Mode 1 uses the waiting header with no doctor views. Mode 2 uses
		// the topic header plus the rating icon in the title bar. Any other value uses the topic
		// header without that icon.
		flagType = getIntent().getIntExtra("flag", 1);
		mainId = getIntent().getIntExtra("mainid", 0);
		logId= getIntent().getStringExtra("log_id");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_consultdetails);
		// initViews must run before the header branch below, since branch 2 uses titleRightView
		// and praiseBitmap, which it sets.
		initViews();
		bindListeners();
		if (flagType == 2) {
			View headView = View.inflate(this, R.layout.item_chat_topic_header, null);
			attentionButton = (TextView) ViewUtils.findView(headView, R.id.btn_attention);

			doctorIcon = (ImageView) ViewUtils.findView(headView, R.id.doctor_icon);
			doctorName = (TextView) ViewUtils.findView(headView, R.id.doctor_name);
			doctorType = (TextView) ViewUtils.findView(headView, R.id.doctor_type);
			timeView = (TextView) ViewUtils.findView(headView, R.id.tv_time);
			titleView = (TextView) ViewUtils.findView(headView, R.id.tv_title);
			specialityView=(TextView)ViewUtils.findView(headView, R.id.doctor_speciality_details);
			listView.addHeaderView(headView);
			titleRightView.setImageBitmap(praiseBitmap);
			titleRightView.setVisibility(View.VISIBLE);
			titleRightView.setOnClickListener(this);
			attentionButton.setOnClickListener(this);
		} else if (flagType == 1) {
			View headView = View.inflate(this, R.layout.item_chat_wating_header, null);
			listView.addHeaderView(headView);
			titleRightView.setVisibility(View.GONE);
		} else {
			View headView = View.inflate(this, R.layout.item_chat_topic_header, null);
			attentionButton = (TextView) ViewUtils.findView(headView, R.id.btn_attention);

			doctorIcon = (ImageView) ViewUtils.findView(headView, R.id.doctor_icon);
			doctorName = (TextView) ViewUtils.findView(headView, R.id.doctor_name);
			doctorType = (TextView) ViewUtils.findView(headView, R.id.doctor_type);
			timeView = (TextView) ViewUtils.findView(headView, R.id.tv_time);
			titleView = (TextView) ViewUtils.findView(headView, R.id.tv_title);
			specialityView=(TextView)ViewUtils.findView(headView, R.id.doctor_speciality_details);
			listView.addHeaderView(headView);
			attentionButton.setOnClickListener(this);
		}
		// The first page (pageIndex 1) is requested, and the result arrives in logVerbose under
		// "refresh".
		loadDetails("refresh");
	}

	/**
	 * widget init
	 */
	private void initViews() {
		ViewUtils.setText(this, R.id.titlebar_title_tv, "问题详情");
		listView = (DragListView) findViewById(R.id.lv_details);
		sendButton = (Button) findViewById(R.id.bt_send);
		contentEdit = (EditText) findViewById(R.id.et_content);
		promptView = (TextView) ViewUtils.findView(this, R.id.tv_prompt);
		praiseBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.date_praise_new);
		titleRightView=(ImageView)ViewUtils.findView(this, R.id.titlebar_right_view);
	}

	/**
	 * Requests one page of the thread for mainid, using the current pageIndex and a pageSize of
	 * 20. The action string is passed through so the response is routed to the matching logVerbose
	 * branch. A missing log_id extra is sent as an empty string.
	 */
	public void loadDetails(String action) {
		
		if(logId==null){
			logId="";
		}
		healthApi.getAddNoteDetail(String.valueOf(mainId), logId, String.valueOf(pageIndex), String.valueOf(pageSize),
				action);
	}

	private void bindListeners() {
		sendButton.setOnClickListener(this);
		// Enables both pull-to-refresh and load-more on the list; both callbacks go to
		// QuestionListRefreshListener.
		listView.setRefreshableAndLoadMoreable(true, true);
		listView.setOnRefreshAndLoadMoreListener(new QuestionListRefreshListener(this));
		
		listView.setOnTouchListener(new QuestionTouchListener(this));

	}

	@Override
	public void logVerbose(String action, Object obj) {
		super.logVerbose(action, obj);
		if (action.equals("refresh")) {
			listView.completeRefresh();
			consultDetail = (ConsultDetail) obj;
			// Refresh replaces the whole list with the returned page rather than merging it.
			details.clear();
			details.addAll(consultDetail.getData());
			if (flagType != 1) {
				bindDoctorInfo();
			} 
			if(!TextUtils.isEmpty(consultDetail.getDoctor_info().getGivedesc())){
				showToast(consultDetail.getDoctor_info().getGivedesc());
			}
			// The adapter is built on the first refresh. Later refreshes only notify it and jump
			// to the last row, so the newest message is in view.
			if (adapter == null) {
				adapter = new ChatMessageAdapter(this, details);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
				listView.setSelection(details.size() - 1);
			}
			// A consultation already marked "y" shows the prompt and hides the rating icon, so it
			// cannot be rated again from this screen.
			if ("y".equals(consultDetail.getMainnote().getIs_mark())) {
				promptView.setVisibility(View.VISIBLE);
				titleRightView.setVisibility(View.GONE);
			}
		} else if (action.equals("more")) {
			listView.completeLoadMore();
			// This local shadows the field, so a load-more page adds messages but leaves the
			// header data from the last refresh untouched. An empty page changes nothing.
			ConsultDetail consultDetail = (ConsultDetail) obj;
			if (consultDetail.getData().size() > 0) {
				details.addAll(consultDetail.getData());
				adapter.notifyDataSetChanged();
			}
		} else if ("commit_question".equals(action)) {
			// After a reply is posted, paging restarts at 1 and the whole thread is reloaded so
			// the new message appears.
			pageIndex = 1;
			loadDetails("refresh");
		} else if ("attention".equals(action)) {
			showToast("关注成功");
			// The cached follow status is flipped locally so the next tap on the button sends the
			// opposite request.
			consultDetail.getDoctor_info().setStatus(true);
			attentionButton.setText("取消关注");
		} else if ("cancleAttention".equals(action)) {
			showToast("已取消关注");
			consultDetail.getDoctor_info().setStatus(false);
			attentionButton.setText("关注");
		} else if ("grade".equals(action)) {
			showToast("评分成功");
			// A successful rating has the same effect on the title bar as an is_mark value of "y".
			promptView.setVisibility(View.VISIBLE);
			titleRightView.setVisibility(View.GONE);
		}
	}



	/**
	 * Fills the topic header from consultDetail. It is only valid after a refresh and when the
	 * header views exist, that is, with a flag other than 1.
	 */
	private void bindDoctorInfo() {
		titleView.setText(consultDetail.getMainnote().getContent());
		timeView.setText(consultDetail.getMainnote().getCreatetime());
		if (consultDetail.getDoctor_info().isStatus()) {
			attentionButton.setText("取消关注");
		} else {
			attentionButton.setText("关注");
		}
		// The avatar is first reset to the default image. The loop then shows the picture of the
		// first message whose userid differs from the stored "userid" preference. For messages
		// from the user, another person and the user again, the second message's himg is shown; if
		// every message is the user's own, the default stays.
		ImageLoader.getInstance(this).displayImage(doctorIcon, "", R.drawable.default_head);
		for (int i = 0; i < details.size(); i++) {
			ConsultDetails d = consultDetail.getData().get(i);
			if (!d.getUserid().equals(PrefsUtil.getString("userid", ""))) {
				ImageLoader.getInstance(this).displayImage(doctorIcon, d.getHimg(), R.drawable.default_head);
				break;
			}
		}
		specialityView.setText(consultDetail.getDoctor_info().getProfessional());
		doctorName.setText(consultDetail.getDoctor_info().getUsernick());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_send:
			String question = contentEdit.getText().toString();
			if (TextUtils.isEmpty(question)) {
				showToast("请输入提问问题！");
			}else if(!Validator.isValidInput(question)){
				showToast("存在非法字符哦");
			}
			else if (consultDetail != null) {
				// This id comes from the loaded main note, not from the "mainid" extra held in the
				// field of the same name.
				int mainId = consultDetail.getMainnote().getId();
				healthApi.commitAddNote(String.valueOf(mainId), question,
						"commit_question");
				// The input is cleared as soon as the request is sent, not when it succeeds.
				contentEdit.setText("");
			}
			break;
		case R.id.titlebar_right_view:
			showAppraiseDialog(this);
			break;
		case R.id.btn_attention:
			if (consultDetail != null) {
				// The cached status picks the request: a followed doctor is unfollowed with
				// "cancleAttention", otherwise followed with "attention".
				if (consultDetail.getDoctor_info().isStatus()) {
					// 取消关注
					healthApi
							.deleteMyDoctor(consultDetail.getDoctor_info().getUserid(),
									"cancleAttention");
				} else {
					// 关注
					healthApi.addMyDoctor(consultDetail.getDoctor_info().getUserid(),
							"attention");
				}
			}

			break;
		}
		// Every click, including the ones handled above, is also passed on to BaseActivity.
		super.onClick(v);
	}
	
	
	
	/**
	 * 显示评价输入框
	 * 
	 * @param context
	 */
	private void showAppraiseDialog(Context context) {
		// The custom layout is set after show(), once the dialog's window exists. Its views are
		// then looked up on the dialog, not on the activity.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.activity_shake_input);
		// These fields are reassigned each time the dialog opens, so they point at the latest
		// dialog's views. The submit and cancel listeners receive that dialog instance.
		cancelButton = (Button) dialog.findViewById(R.id.btn_cancle);
		submitButton = (Button) dialog.findViewById(R.id.btn_submit);
		appraiseContent=(TextView)dialog.findViewById(R.id.apraise_content);
		ratingBar=(RatingBar)dialog.findViewById(R.id.appraisse_star);
		submitButton.setOnClickListener(new RateConfirmListener(this, dialog));
		cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
		ratingBar.setOnRatingBarChangeListener(new QuestionRatingListener(this));
	}
}
