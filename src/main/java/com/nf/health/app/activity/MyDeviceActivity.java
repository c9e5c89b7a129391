/*
 * Shows and edits the box number and user number bound to the account. On create it requests the
 * current binding and shows a loading message. The "getBindBoxDevice" result fills both fields and
 * hides that message. Tapping the edit label hides the label and reveals the submit button, which
 * sends both numbers through saveBindBoxDevice, and the "SAVEBINDBOXDEVICE" result hides the
 * button again.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.MyDeviceList;

public class MyDeviceActivity extends BaseActivity implements View.OnClickListener {

	private EditText boxNumInput;
	private EditText userNumInput;
	private Button submitButton;
	private TextView editText;
	private ImageView scanBackIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses setContentView directly, so the title bar here comes from activity_my_device
		// itself, including its own back icon.
		setContentView(R.layout.activity_my_device);

		scanBackIcon = (ImageView) findViewById(R.id.titlebar_back_mydevice);
		boxNumInput = (EditText) findViewById(R.id.box_num);
		userNumInput = (EditText) findViewById(R.id.new_user_num);
		submitButton = (Button) findViewById(R.id.bt_success_submit);
		editText = (TextView) findViewById(R.id.tv_edit);

		loadBoxDevice();
	}

	/**
	 * Issues the request, then shows loading and binds the three click listeners.
	 */
	private void loadBoxDevice() {
		healthApi.getBindBoxDevice("getBindBoxDevice");
		showLoadingMessage("努力加载数据中...");
		scanBackIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		editText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back_mydevice:
			finish();
			break;

		case R.id.tv_edit:
			// Edit mode only reveals the submit button and cursors; a successful save later hides
			// the button, while editText stays gone.
			editText.setVisibility(View.GONE);
			boxNumInput.setSelected(true);
			boxNumInput.setCursorVisible(true);
			userNumInput.setFocusable(true);
			userNumInput.setCursorVisible(true);
			submitButton.setVisibility(View.VISIBLE);
			break;

		case R.id.bt_success_submit:
			// Both fields must be non-empty. Their text is sent exactly as typed, with no format
			// check.
			if (!TextUtils.isEmpty(boxNumInput.getText().toString()) && !TextUtils.isEmpty(userNumInput.getText().toString())) {
				healthApi.saveBindBoxDevice(boxNumInput.getText().toString(), userNumInput.getText().toString(), "SAVEBINDBOXDEVICE");

			} else {
				showToast("输入错误");
			}
			break;
		}
	}

	@Override
	public void logVerbose(String tag, Object o) {
		super.logVerbose(tag, o);
		if (tag.equals("SAVEBINDBOXDEVICE")) {
			showToast("绑定成功！");
			submitButton.setVisibility(View.GONE);
		} else if (tag.equals("getBindBoxDevice")) {
			MyDeviceList myDeviceList = (MyDeviceList) o;
			// A null or empty value leaves the field as it is, so only non-empty numbers replace
			// its text.
			if (myDeviceList.getBoxno() != null && !"".equals(myDeviceList.getBoxno())) {
				boxNumInput.setText(myDeviceList.getBoxno().toString());
			}
			if (myDeviceList.getUserno() != null && !"".equals(myDeviceList.getUserno())) {
				userNumInput.setText(myDeviceList.getUserno().toString());
			}
			hideLoading();
		}
	}
}
