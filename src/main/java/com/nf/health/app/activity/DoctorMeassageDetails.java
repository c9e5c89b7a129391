/*
 * Shows a doctor's profile, loaded from the id in the intent, and lets the user order the doctor's
 * service once they have agreed in a popup. onCreate reads doctorId, binds the views, sends the
 * detail request and then wires the listeners. The detail result arrives in onResult under the tag
 * "doctorDetail" and fills the views. The shared flag isAgreed is written only by the popup's
 * checkbox. The page checkbox and the order image send the "buy" request only when that flag is
 * true, and otherwise open the popup. A "buy" result opens OrderDetailActivity with the first
 * returned item's major_id.
 */
package com.nf.health.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.DoctorHome;
import com.nf.health.app.models.Praise;
import com.nf.health.app.utils.ActivityUtils;
import com.nf.health.app.utils.ImageLoaderUtils;
import com.nf.health.app.utils.ScreentUtils;
import com.nf.health.app.utils.ViewUtil;

import java.util.List;

public class DoctorMeassageDetails extends BaseActivity implements OnClickListener{
	private ImageView    avatarView;
	private TextView     nickView;
	private TextView     departmentView;
	private TextView     hospitalView;
	private TextView payButton;
	private TextView     professionalView;
	private Button      attentionButton;
	private TextView     goodRemedyView;
	private TextView      experienceView;
	private TextView      paymentInfoView;
	private TextView      priceView;
	private DoctorHome   doctorHome;
	private String             doctorId;
	private ImageView    orderView;
	private LinearLayout chatLayout;
	private View rootView;
	/**
	 * Page checkbox bound to R.id.box1; the popup has its own local checkbox with the same name.
	 */
	CheckBox agreeCheckBox;
	/**
	 * Agreement state that gates every buy request; it starts false on each new activity instance.
	 */
	boolean isAgreed = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If the extra is absent, doctorId stays null and loadDoctorDetail sends no request.
		doctorId = getIntent().getStringExtra("doctorId");
		
		setTitleLayout(R.layout.activity_title);
		setContentLayout(R.layout.activity_doctor_message);
		// initViews must run before setListeners, which attaches to the fields it fills.
		initViews();
		loadDoctorDetail();
		setListeners();
	}
	private void showPopup(Context mContext,View parent){
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = layoutInflater.inflate(R.layout.popup_view, null, false);
		// The popup covers the whole screen, and the final true makes it focusable so it takes
		// input until dismissed.
		final PopupWindow popupWindow = new PopupWindow(menuView,ScreentUtils.getScreenWidth(this),ScreentUtils.getScreenHeight(this), true);
		CheckBox agreeCheckBox = (CheckBox) menuView.findViewById(R.id.popup_check);
		// Starts from the current isAgreed, so reopening the popup shows the earlier choice.
		agreeCheckBox.setChecked(isAgreed);
		popupWindow.setAnimationStyle(R.style.AnimBottom);  
		ImageView cancelImageView = (ImageView) menuView.findViewById(R.id.cancel_btn);
		agreeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Any change, including unchecking, updates the flag and closes the popup, so
				// unchecking withdraws agreement.
				isAgreed = isChecked;
				popupWindow.dismiss();
			}
		});
		
		cancelImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				
				
			}
			
		});
		
		
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0,0);
		
	}
	
	private void initViews() {
		ViewUtil.setText(this, R.id.title, "医生主页");
		// This is the activity's content view. It serves only as the parent passed to
		// showAtLocation.
		rootView = findViewById(android.R.id.content);
		avatarView      = (ImageView) findViewById(R.id.doctor_avatar);
		nickView        = (TextView) findViewById(R.id.nick);
		departmentView  = (TextView) findViewById(R.id.department_name);
		hospitalView    = (TextView) findViewById(R.id.hospital_name);
		professionalView  = (TextView) findViewById(R.id.doctor_professional1);
		attentionButton       = (Button) findViewById(R.id.doctor_attention);
		chatLayout      = (LinearLayout) findViewById(R.id.mine_mymedicine_list);
		
		agreeCheckBox = (CheckBox) findViewById(R.id.box1);
		payButton  = ViewUtil.findView(this, R.id.box2);
		orderView = (ImageView) findViewById(R.id.doctor_comment);
		goodRemedyView  = ViewUtil.findView(this, R.id.pay5);
		paymentInfoView   = ViewUtil.findView(this, R.id.pay1);
		experienceView   = ViewUtil.findView(this, R.id.pay6);
		priceView   = ViewUtil.findView(this, R.id.recoverti2);
	}
	
	private void loadDoctorDetail() {
		if(doctorId != null) {
			apiClient.requestDoctorDetail(doctorId, "doctorDetail");
		}
	}
	private void setListeners() {
		chatLayout.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		orderView.setOnClickListener(this);
		// Checking this page checkbox sends a buy request once agreed; until then it opens the
		// popup.
		agreeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking the page box does nothing and leaves isAgreed as it is.
				if(!isChecked){
					return;
				}
				if(!isAgreed){
					// The page box stays checked after the popup closes. The listener fires only
					// on a change, so after agreeing the user must uncheck and recheck to send the
					// buy request.
					showPopup(DoctorMeassageDetails.this, rootView);
					return;
				}
				apiClient.buyDoctorService(doctorId, "buy");
				
			}
		});
	}
	@Override
	public void onResult(String type, Object result) {
		if("doctorDetail".equals(type)) {
			doctorHome = (DoctorHome) result;
			// The fallback drawable shows while, or in place of, the image at the returned
			// address.
			ImageLoaderUtils.getInstance(this).displayImage(avatarView, doctorHome.getDoctorData().getHimg(), R.drawable.doctor_avatar_de);
			nickView.setText(doctorHome.getDoctorData().getNick());
			departmentView.setText(doctorHome.getDoctorData().getDepartment());
			hospitalView.setText(doctorHome.getDoctorData().getHospital());
			professionalView.setText(doctorHome.getDoctorData().getProfessional());
			// Appends the yuan sign to the price, so "50" displays as "50元".
			priceView.setText(doctorHome.getPyament_evaprice()+"元");
			goodRemedyView .setText(doctorHome.getDoctorData().getGoodremedy());
			experienceView.setText( doctorHome.getDoctorData().getExperience());
			paymentInfoView.setText(doctorHome.getPyament_infomaion());
			// Only the string "0" selects the first label; any other value, null included, selects
			// the second.
			if("0".equals(doctorHome.getAttention())) {
				attentionButton.setText("关注");
			}else{
				attentionButton.setText("取消关注");
			}
		}else if("buy".equals(type)){
			@SuppressWarnings("unchecked")
			List<Praise> s = (List<Praise>) result;
			// An empty list makes get(0) throw, and a null list throws when read; both end in the
			// failure toast.
			try {
				Bundle extras = new Bundle();
				extras.putString("major_id",s.get(0).getMajor_id());
				ActivityUtils.startActivity(this, OrderDetailActivity.class,extras);
				
			} catch (Exception e) {
				showToast("提交订单失败");
			}
		}
	}
	@Override
	public void onClick(View v) {
		// box2 always opens the popup. doctor_comment buys once the user has agreed. The chat row
		// needs the doctor details to have loaded.
		switch (v.getId()) {
		case R.id.box2:
			showPopup(this, rootView);
			break;
		case R.id.doctor_comment:
			if(!isAgreed){
				showPopup(this, rootView);
				break;
			}
			apiClient.buyDoctorService(doctorId, "buy");
			break;
		case R.id.mine_mymedicine_list:
			// Until the detail result arrives doctorHome is null, so the chat click is ignored.
			if(doctorHome == null){
				break;
			}
			Bundle ex = new Bundle();
			ex.putSerializable("doctor", doctorHome.getDoctorData());
			ActivityUtils.startActivity(this, ChatActivity.class,ex);
			break;
		default:
			break;
		}
		// Every click, matched or not, is also passed on to the base class.
		super.onClick(v);
	}
}
