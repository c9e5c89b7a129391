/*
 * Shows the imei and phone number passed in the intent as read-only text, and collects an SMS code
 * and a user name. The code button runs a PhoneCodeSendListener and the bind button runs a
 * PhoneSaveListener, both built on this activity. An updatephone reply whose text contains 成功
 * toasts and closes the screen.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

public class OldSettongPhoneActivity extends BaseActivity{

	EditText codeEdit;
	EditText nameEdit;
	Button getCodeButton;
	Button bindButton;
	String pendingCode;
	String pendingName;
	
	String imei;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setTitleBarById(R.layout.titlebar_base);//添加标题栏
		
		inflateContent(R.layout.activity_old_settong_phone);
		
		Intent intent = getIntent();
		imei = intent.getStringExtra("imei");
		phone = intent.getStringExtra("phone");
		
		// This call must come after the extras are read, because initViews copies imei and phone
		// into their TextViews; called earlier, they would show nothing.
		initViews();
	}

	private void initViews() {
		imeiText = (TextView) findViewById(R.id.et_iemi_num);//手机型号
		imeiText.setText(imei);
		phoneText = (TextView) findViewById(R.id.et_phone_num);//手机号码
		phoneText.setText(phone);
		codeEdit = (EditText) findViewById(R.id.et_verification_code);//短信验证码
		nameEdit = (EditText) findViewById(R.id.et_name_num);//用户姓名
		
		getCodeButton = (Button) ViewUtils.findView(OldSettongPhoneActivity.this, R.id.btn_get_code);//获取验证码
		bindButton = (Button) ViewUtils.findView(OldSettongPhoneActivity.this, R.id.btn_binding);//绑定
		ViewUtils.setText(OldSettongPhoneActivity.this, R.id.titlebar_title_tv,"设置联系方式");
		
		getCodeButton.setOnClickListener(new PhoneCodeSendListener(this));
		bindButton.setOnClickListener(new PhoneSaveListener(this));
	}
	/**
	 * Field order does not matter here: these fields are assigned in initViews like the others.
	 */
	TextView phoneText;
	private TextView imeiText;

	@Override
	public void logVerbose(String key,Object content) {
		super.logVerbose(key,content);
		if (key.equals("updatephone")) 
		{
			if (("" + content).contains("成功")) {
				showToast("手机号修改成功");
				this.finish();
			}
		}

	}
	
}
