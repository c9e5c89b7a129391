/*
 * Shows a doctor's profile loaded by id and lets the user follow or unfollow the doctor, open a
 * chat, dial the doctor's phone, read the service agreement and buy an evaluation. onCreate reads
 * "doctorId", builds the views, requests the profile under the "doctorDetail" tag and then wires
 * the clicks. Each healthApi reply comes back through logVerbose, keyed by the tag string passed
 * with the request. The doctor field stays null until the profile arrives, and the follow, chat
 * and call handlers do nothing until then. A buy tap goes to the server only when buyGoodsChecked
 * is true; otherwise the agreement popup is shown.
 */
package com.nf.health.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.DoctorHome;
import com.nf.health.app.models.Praise;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

/**
 * @Description 医生主页面
 */
public class DoctorDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Inflated separately from the content and used only as the parent view handed to showPopup.
	 */
	private View dialogView;

	private ImageView headIcon;
	private TextView nameView;
	private TextView jobView;
	private TextView hospitalView;
	private TextView goodView;
	private TextView followView;
	private LinearLayout leaveMsgLayout;
	private LinearLayout callLayout;
	private TextView protocolView;
	CheckBox protocolBox;
	private ImageView buyView;
	private String doctorId;
	private TextView priceView;
	private TextView introView;
	private TextView goodnessView;
	private TextView paymentView;
	/**
	 * Read on each buy tap and copied into the popup's checkbox when it opens; the check listeners
	 * receive this activity.
	 */
	boolean buyGoodsChecked = false;
	/**
	 * Null until the "doctorDetail" reply; its attention flag decides whether a follow tap adds or
	 * removes the doctor.
	 */
	private DoctorHome doctor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doctorId = getIntent().getStringExtra("doctorId");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_doctor_meassage_details);
		initViews();
		loadDoctor();
		bindListeners();
	}

	private void initViews() {
		ViewUtils.setText(this, R.id.titlebar_title_tv, "医生主页");
		dialogView = View.inflate(DoctorDetailsActivity.this,
				R.layout.activity_doctor_meassage_details, null);

		headIcon = (ImageView) findViewById(R.id.iv_head_icon);
		nameView = (TextView) findViewById(R.id.doctor_name);
		jobView = (TextView) findViewById(R.id.doctor_job);
		hospitalView = (TextView) findViewById(R.id.doctor_hospital);
		goodView = (TextView) findViewById(R.id.doctor_good);
		followView = (TextView) findViewById(R.id.btn_foucus);
		leaveMsgLayout = (LinearLayout) findViewById(R.id.ll_leave_msg);
		callLayout = (LinearLayout) findViewById(R.id.ll_call);
		protocolBox = (CheckBox) findViewById(R.id.cb_protocol);
		protocolView = (TextView) ViewUtils.findView(this, R.id.tv_protocol); // 服务协议
		buyView = (ImageView) findViewById(R.id.goods_buy);
		introView = (TextView) ViewUtils.findView(this, R.id.tv_doctor_introduction);// 医生介绍
		paymentView = (TextView) ViewUtils.findView(this, R.id.tv_payment_info);// 医生多少钱一个!
		goodnessView = (TextView) ViewUtils.findView(this, R.id.tv_doctor_goodness);// 医生擅长
		priceView = (TextView) ViewUtils.findView(this, R.id.apraise_price);// 评估价
	}

	private void loadDoctor() {
		// Without an id no request is made, so the views keep their layout defaults and doctor
		// stays null.
		if (doctorId != null) {
			healthApi.getDoctorHome(doctorId, "doctorDetail");
		}
	}

	private void bindListeners() {
		leaveMsgLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		followView.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		buyView.setOnClickListener(this);
		protocolBox
				.setOnCheckedChangeListener(new DoctorDetailsCheckListener(this));
	}

	@Override
	public void logVerbose(String tag, Object model) {
		if ("doctorDetail".equals(tag)) {
			doctor = (DoctorHome) model;
			ImageLoader.getInstance(this).displayImage(headIcon,
					doctor.getDoctorData().getHimg(),
					R.drawable.default_square_image);
			nameView.setText(doctor.getDoctorData().getNick());
			jobView.setText(doctor.getDoctorData().getDepartment());
			hospitalView.setText(doctor.getDoctorData().getHospitalname());
			goodView.setText((doctor.getDoctorData().getProfessional()));
			priceView.setText(doctor.getPyament_evaprice()+"元");// 医生一次评估价
			introView
					.setText(doctor.getDoctorData().getExperience());// 医生介绍
			goodnessView.setText(doctor.getDoctorData().getGoodremedy());// 医生擅长
			paymentView.setText(doctor.getPyament_infomaion());// 医生收费
			// "0" means not followed; any other value, including null, shows the unfollow label.
			if ("0".equals(doctor.getAttention())) {
				followView.setText("关注");
			} else {
				followView.setText("取消关注");
			}
		} else if ("buy".equals(tag)) {
			// The reply is a list, and only its first entry's major_id is passed on; an empty list
			// or any other failure in this block shows the order-failed toast instead.
			List<Praise> doctorModel = (List<Praise>) model;
			try {
				Bundle bundle = new Bundle();
				bundle.putString("major_id", doctorModel.get(0).getMajor_id());
				ActivityNavigator.startActivity(DoctorDetailsActivity.this,
						OrderDetailActivity.class, bundle);
			} catch (Exception e) {
				showToast("提交订单失败");
			}
		} else if ("attention".equals(tag)) {
			// Updating the local flag after each success makes the next tap send the opposite
			// request without reloading the profile.
			showToast("关注成功");
			doctor.setAttention("1");
			followView.setText("取消关注");
		}else if("cancelAttention".equals(tag)){
			doctor.setAttention("0");
			showToast("已取消关注");
			followView.setText("关注");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_protocol:
			showPopup(DoctorDetailsActivity.this, dialogView);
			break;
		case R.id.goods_buy:
			// Until the box is checked, a buy tap reopens the agreement popup rather than creating
			// the order.
			if (!buyGoodsChecked) {
				showPopup(DoctorDetailsActivity.this, dialogView);
			} else {
				healthApi.createMajorEvaluation(doctorId, "buy");
			}
			break;
		case R.id.btn_foucus:
			if (doctor != null) {
				if ("0".equals(doctor.getAttention())) {
					healthApi.addMyDoctor(doctorId, "attention");
				} else {
					healthApi.deleteMyDoctor(doctorId, "cancelAttention");
				}
			} else {
				// These returns skip super.onClick while the profile hasn't loaded; every other
				// path, including unmatched ids, reaches it.
				return;
			}
			break;
		case R.id.ll_leave_msg:
			if (doctor!=null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("doctor", doctor.getDoctorData());
			ActivityNavigator.startActivity(DoctorDetailsActivity.this,
					ChatActivity.class, bundle);
			}else{
				return;
			}
			break;
		case R.id.ll_call:
			if (doctor!=null) {
			// An empty number and one that fails Validator.isMobileNumber each show a toast; only
			// a valid one opens the dialer with a tel: URI, which does not place the call by
			// itself.
			if (TextUtils.isEmpty(doctor.getDoctorData().getMobile())) {
				showToast("暂无手机号");
			} else if (Validator.isMobileNumber(doctor.getDoctorData().getMobile())) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + doctor.getDoctorData().getMobile())));
			} else {
				showToast("手机号格式不正确");
			}
			}else{
				return;
			}
			break;
		}
		super.onClick(v);
	}

	/**
	 * 显示弹出框
	 */
	private void showPopup(Context context, View parent) {
		// Builds a new full-screen, focusable popup on every call. The popup's checkbox starts
		// from buyGoodsChecked, and both of its listeners receive this activity and the window.
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.activity_service_item_dialog,
				null, false);
		final PopupWindow popupWindow = new PopupWindow(view,
				ScreenUtil.getScreenWidth((Context) this),
				ScreenUtil.getScreenHeight(this), true);
		CheckBox buyCb = (CheckBox) view.findViewById(R.id.rb_buyGoods);
		buyCb.setChecked(buyGoodsChecked);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		ImageView deleteBtn = (ImageView) view.findViewById(R.id.iv_delete);
		buyCb.setOnCheckedChangeListener(new DoctorDetailsPopupCheckListener(this,popupWindow));
		deleteBtn.setOnClickListener(new PopupDismissListener(this,popupWindow));
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
