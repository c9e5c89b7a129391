/*
 * Message settings screen with three switches: sound, safety alert and medication reminder.
 * onCreate binds the toggles and requests the stored settings under the tag "checkmessage".
 * logVerbose then sets each toggle and its "y"/"n" value field, and only after that attaches the
 * change listeners. A reply tagged "SettingMsgSound" shows a success toast when its result prints
 * as "true".
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.nf.health.app.R;
import com.nf.health.app.models.CheckMessage;
import com.nf.health.app.util.ViewUtils;

/**
 * 消息设置界面
 * 
 */
public class InforSetActivity extends BaseActivity implements View.OnClickListener {
	
	private ToggleButton soundToggle;
	private ToggleButton shakeToggle;
	private ToggleButton medicToggle;

	/* 声音值 */
	String soundValue = "";
	/* 安全警讯值 */
	String safetyValue = "";
	/* 用药提醒值 */
	String medicValue = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_infor_set);

		ViewUtils.setText(this, R.id.titlebar_title_tv, "消息设置");
		soundToggle = (ToggleButton) findViewById(R.id.sound_tb);
		shakeToggle = (ToggleButton) findViewById(R.id.shake_tb);
		medicToggle = (ToggleButton) findViewById(R.id.yongyao_tb);
		loadSettings();
	}

	private void loadSettings() {
		healthApi.getLogSetting("checkmessage");
	}

	private void bindListeners() {
		soundToggle.setOnCheckedChangeListener(new InforSetSoundSwitchListener(this));
		shakeToggle.setOnCheckedChangeListener(new InforSetSafetyAlertSwitchListener(this));
		medicToggle.setOnCheckedChangeListener(new InforSetMedicineSwitchListener(this));
	}
	
	@Override
	public void logVerbose(String where, Object obj) {
		super.logVerbose(where, obj);
		// ================获取设置信息
		if (where.equals("checkmessage")) {
			CheckMessage ms = (CheckMessage) obj;
			// The listeners are removed before setChecked, so loading the server values does not
			// fire them as if the user had flipped a switch. bindListeners attaches them again at
			// the end of this branch.
			soundToggle.setOnCheckedChangeListener(null);
			shakeToggle.setOnCheckedChangeListener(null);
			medicToggle.setOnCheckedChangeListener(null);
			// Only the exact value "y" counts as on. Any other value shows the switch as off and
			// stores "n".
			if (ms.getSound().equals("y")) {
				soundToggle.setChecked(true);
				soundValue = "y";
			} else {
				soundToggle.setChecked(false);
				soundValue = "n";
			}
			if (ms.getSafety().equals("y")) {
				shakeToggle.setChecked(true);
				safetyValue = "y";
			} else {
				shakeToggle.setChecked(false);
				safetyValue = "n";
			}
			if (ms.getMedic().equals("y")) {
				medicToggle.setChecked(true);
				medicValue = "y";
			} else {
				medicToggle.setChecked(false);
				medicValue = "n";
			}
			bindListeners();
		}
		// =============修改设置成功
		if (where.equals("SettingMsgSound")) {
			// obj is turned into a string, so a Boolean true and the text "true" both pass the
			// check.
			if ((obj + "").equals("true")) {
				showToast("设置成功");
			}
		}

	}
	
}
