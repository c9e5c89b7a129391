/*
 * Shows the user's profile page: it binds the avatar, nickname and menu rows, routes taps on them
 * to other screens, and keeps the avatar, nickname and a doctor message indicator current.
 * findViews requests user info once, when the view is built. Each onResume requests the doctor
 * message count and repaints from the stored usericon and usernick values. Results return through
 * logVerbose and feed the same headUrl and nickName fields that refreshUserInfo reads.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.MyDocAdviceActivity;
import com.nf.health.app.activity.MyDoctorActivity;
import com.nf.health.app.activity.MyFamilyActivity;
import com.nf.health.app.activity.MyIntegrationActivity;
import com.nf.health.app.activity.MyPraiseActivity;
import com.nf.health.app.activity.PersonalInforActivity;
import com.nf.health.app.activity.SettingActivity;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.zxing.CaptureActivity;

/**
 * 我的
 */
public class MainMineFragment extends IBaseFragment implements View.OnClickListener {

	private View qrCodeView;
	private View myDoctorView;
	private View familyView;
	private ImageView headIcon;
	private View editView;
	private TextView nickText;
	private View integrationView;
	private View myAdviceView;
	private View settingView;
	private View praiseView;
	private String headUrl;
	private String nickName;
	private View msgIcon;
	
	@Override
	public void logDebug(String index, Object data) {
	}
	
	/**
	 * 刷新数据的方法
	 */
	public void refreshDocMsgCount() {
		// The count comes back to logVerbose under docMsgCount.
		loadHelper.getDoctorMessageCount("docMsgCount");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentLayout(R.layout.fragment_consult2);

		findViews();
		setListeners();

	}

	private void findViews() {

		myDoctorView = contentView.findViewById(R.id.ll_myDoctor);

		familyView = contentView.findViewById(R.id.ll_familymember);
		headIcon = (ImageView) contentView
				.findViewById(R.id.iv_user_head_icon);
		editView = contentView
				.findViewById(R.id.iv_head_edit);
		nickText = (TextView) contentView
				.findViewById(R.id.user_nick_name);

		qrCodeView = contentView
				.findViewById(R.id.iv_qrcode);
		settingView = contentView
				.findViewById(R.id.rl_setting);
		integrationView = contentView
				.findViewById(R.id.rl_intehration);
		myAdviceView = contentView
				.findViewById(R.id.rl_wodeyizhu);
		praiseView = contentView
				.findViewById(R.id.rl_praise);
		msgIcon = contentView
				.findViewById(R.id.iv_msg);
		
		// Issued here so the request starts as soon as the views it fills exist.
		loadHelper.getUserInfo("userInfo");

	}

	@Override
	public void logVerbose(String index, Object data) {
		if ("userInfo".equals(index)) {
			UserInfo userInfo = (UserInfo) data;
			headUrl = userInfo.getHimg();
			nickName = userInfo.getNick();
			refreshUserInfo();
		}
		else if("docMsgCount".equals(index)) {
			String count=(String) data;
			if("0".equals(count)){
				msgIcon.setVisibility(View.GONE);
			}
			else{
				msgIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setListeners() {
		qrCodeView.setOnClickListener(this);
		myDoctorView.setOnClickListener(this);
		familyView.setOnClickListener(this);
		headIcon.setOnClickListener(this);
		editView.setOnClickListener(this);
		integrationView.setOnClickListener(this);
		myAdviceView.setOnClickListener(this);
		praiseView.setOnClickListener(this);
		settingView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;

		switch (v.getId()) {
		case R.id.iv_qrcode:
			bundle = new Bundle();
			bundle.putBoolean("isOpenDocAdviceActivity", true);
			ActivityNavigator.startActivity(getActivity(), CaptureActivity.class, bundle);
			break;

		case R.id.ll_myDoctor:
			bundle = new Bundle();
			bundle.putString("types", "0");
			ActivityNavigator.startActivity(getActivity(), MyDoctorActivity.class);
			break;

		case R.id.ll_familymember:
			ActivityNavigator.startActivity(getActivity(), MyFamilyActivity.class);
			break;
		case R.id.iv_user_head_icon:
		case R.id.iv_head_edit:
			ActivityNavigator.startActivity(getActivity(), PersonalInforActivity.class);
			break;
		case R.id.rl_praise:
			ActivityNavigator.startActivity(getActivity(), MyPraiseActivity.class);
			break;
		case R.id.rl_wodeyizhu:
			ActivityNavigator.startActivity(getActivity(), MyDocAdviceActivity.class);
			break;
		case R.id.rl_intehration:
			ActivityNavigator.startActivity(getActivity(), MyIntegrationActivity.class);
			break;
		case R.id.rl_setting:
			ActivityNavigator.startActivity(getActivity(), SettingActivity.class);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		//刷新数据
		refreshDocMsgCount();
		
		// Repaints from stored values first; a later userInfo response overwrites both fields and
		// repaints again. The nickname falls back to 未上传头像 when none is stored.
		headUrl = PrefsUtil.getString("usericon", "");
		nickName = PrefsUtil.getString("usernick", "未上传头像");
		refreshUserInfo();
	}
	private void refreshUserInfo() {
		// With an empty URL the avatar is left as it was; otherwise the image is loaded with
		// default_head passed as the default image.
		if (!TextUtils.isEmpty(headUrl)) {
			ImageLoader.getInstance(getActivity()).displayImage(headIcon, headUrl,
					R.drawable.default_head);
		}
		nickText.setText(nickName);
	}

}
