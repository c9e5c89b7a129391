/*
 * Collects sex and, during registration, a nickname, then opens the height screen with both. With
 * type "1" it only edits sex: the nickname box is hidden and the button sends updateUser. The new
 * sex is saved locally once the "updataUser" result arrives. The sex field starts as "1" and is
 * what both paths send. GenderCheckListener is attached to the radio group with this activity.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

public class RegisterNickActivity extends BaseActivity implements View.OnClickListener {

	private RadioButton manButton,womanButton;
	private EditText nicknameEdit;
	private Button nextButton;
	private TextView titleView;
	private RadioGroup sexGroup;
	String sex = "1";
	private String type;
	private String checkedSex;
	private ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		checkedSex = getIntent().getStringExtra("check_sex");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_register_nick);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		if ("1".equals(type)) {
			titleView.setText("性别");
		}else{
			titleView.setText("昵称和性别");
		}
		backView=(ImageView)findViewById(R.id.titlebar_back_view);
		nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
		nextButton = (Button) findViewById(R.id.next_btn);
		sexGroup = (RadioGroup) findViewById(R.id.radioGroup);
		manButton = (RadioButton) findViewById(R.id.radio_man);
		womanButton = (RadioButton) findViewById(R.id.radio_woman);
		
		sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
		
		// In edit mode, INVISIBLE keeps the nickname box's space in the layout. In registration
		// the back arrow is hidden instead.
		if("1".equals(type)){
			nextButton.setText("确定");
			nicknameEdit.setVisibility(View.INVISIBLE);
		}else{
			backView.setVisibility(View.GONE);
			nicknameEdit.setVisibility(View.VISIBLE);
		}
		
		nextButton.setOnClickListener(this);
		// A "check_sex" extra of 男 or 女 preselects the matching radio button; any other value
		// leaves the layout default.
		if("男".equals(checkedSex)){
			manButton.setChecked(true);
			womanButton.setChecked(false);
		}else if("女".equals(checkedSex)){
			womanButton.setChecked(true);
			manButton.setChecked(false);
		}
		
	}

	@Override
	public void logVerbose(String action, Object obj) {
		super.logVerbose(action, obj);
		// Sex is saved to preferences only after the server has accepted the update.
		if (action.equals("updataUser")) {
			showToast("修改成功！");
			finish();
			PrefsUtil.putString("usersex",  sex);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			if("1".equals(type)){
				// Only sex is sent; every other profile argument is null.
				healthApi.updateUser(null, sex, null,
						null, null, null, null, null,
						"updataUser");
				break;
			}
			String nickname = nicknameEdit.getText().toString();
			if (TextUtils.isEmpty(nickname)) {
				showToast("请输入昵称");
				// Validation failures return early, so super.onClick is skipped. Edit-mode and
				// passing clicks break instead and still reach it.
				return;
			}
			// The limit counts chars, so 10 Chinese characters pass and 11 fail.
			if(nickname.length()>10){
				showToast("名称不超过10个字");
				return;
			}
			if(!Validator.isValidInput(nickname)){
				showToastRes(R.string.nick_prompt);
				return;
			}
			// The type extra is forwarded, and RegisterHeightActivity reads it to choose edit or
			// registration mode.
			Intent intent = new Intent(this, RegisterHeightActivity.class);
			intent.putExtra("sex", sex);
			intent.putExtra("nick_name", nicknameEdit.getText().toString());
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		}
		super.onClick(v);
	}
}
