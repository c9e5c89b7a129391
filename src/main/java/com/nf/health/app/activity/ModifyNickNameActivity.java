/*
 * Edits one profile field, chosen by the "type" intent extra: the nickname (TYPE_NICK_NAME, the
 * default) or the ID card number (TYPE_ID_CARD). onCreate reads the type first because
 * setupInputByType and onClick both branch on it. The title, hint and prefilled text come from
 * preferences for a nickname, or from the "value" extra for an ID card. Saving validates the text
 * and sends it through healthApi.updateUser in that field's argument position, and the
 * "updateUser" result closes the screen.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.util.KeyboardUtils;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

/**
 * 修改昵称
 */

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameInput;
	private TextView titleText;
	private ImageView saveIcon;
	/**
	 * Holds TYPE_NICK_NAME or TYPE_ID_CARD. Any other value leaves the input unconfigured, and
	 * onClick then saves the text as an ID card.
	 */
	private int inputType;
	public static final int TYPE_NICK_NAME = 0;
	public static final int TYPE_ID_CARD = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		inputType = intent.getIntExtra("type", TYPE_NICK_NAME);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_modify_nick_name);
		initViews();
		setupInputByType();
		bindListeners();
		
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titlebar_title_tv);
		nameInput = (EditText) findViewById(R.id.ed_nickName);
		saveIcon = (ImageView) findViewById(R.id.titlebar_right_view);
		Bitmap save = BitmapFactory.decodeResource(getResources(), R.drawable.new_date_send);
		saveIcon.setImageBitmap(save);
	}

	private void setupInputByType() {
		if (inputType == TYPE_NICK_NAME) {
			nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
			titleText.setText("修改昵称");
			String nickName = PrefsUtil.getString("usernick", "");
			if (!TextUtils.isEmpty(nickName)) {
				nameInput.setText(nickName);
				// Puts the cursor after the prefilled text.
				nameInput.setSelection(nickName.length());
			}

		} else if (inputType == TYPE_ID_CARD) {
			titleText.setText("修改身份证号");
			String cardId = getIntent().getStringExtra("value");
			nameInput.setHint("请输入身份证号");
			if (!TextUtils.isEmpty(cardId)) {
				nameInput.setText(cardId);
				nameInput.setSelection(cardId.length());
			}
		}
	}

	private void bindListeners() {
		saveIcon.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_right_view:
			// The keyboard is hidden before validation, so it also closes when a toast rejects the
			// input.
			KeyboardUtils.hideSoftInput(this, nameInput);
			String name = nameInput.getText().toString();
			if (!TextUtils.isEmpty(name)) {
				if (inputType == TYPE_NICK_NAME) {
					// Length is counted in Java chars, so 10 Chinese characters pass and 11 are
					// rejected.
					if (name.length() > 10) {
						showToast("昵称不超过10个字");
						return;
					}
					if (!Validator.isNickName(name)) {
						showToastRes(R.string.nick_prompt);
						return;
					}
					// The nickname is the first positional argument; the ID card branch below uses
					// the seventh, and every other field is null in both calls.
					healthApi.updateUser(name, null, null, null, null, null, null, null, "updateUser");
					
				} else {
					if (!Validator.isIdCard(name)) {
						showToast("身份证号不正确");
						return;
					}
					healthApi.updateUser(null, null, null, null, null, null, name, null, "updateUser");
				}

			} else {
				// Empty input gets a prompt worded for the current type, and nothing is sent.
				if (inputType == TYPE_NICK_NAME) {
					showToast("请输入昵称");
				} else {
					showToast("请输入身份证号");
				}
			}
			break;
		}
		super.onClick(view);
	}

	@Override
	public void logVerbose(String tag, Object o) {
		super.logVerbose(tag, o);
		if (tag.equals("updateUser")) {
			showToast("修改成功");
			finish();
		}
	}

}
