/*
 * Shows a security reminder fetched by the "log_id" extra: avatar, nickname, analysis text and one
 * row for each log entry. A call button opens the dialer with the phone number from the result.
 * When the "type" extra is "4", the call button and the extra text are hidden.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Security;
import com.nf.health.app.models.SecurityData;
import com.nf.health.app.utils.ImageLoaderUtils;
import com.nf.health.app.utils.ViewUtil;

import java.util.List;

public class SecurityRemindActivity extends BaseActivity implements OnClickListener{
	private ImageView        avatarView;
	private TextView         nicknameView;
	private TextView         analysisView;
	private Button           callButton;
	private TextView         extraView;
	private LinearLayout     logContainer;
	private String           logId;
	/**
	 * Stays null until the "security" result arrives, so a call tap before then shows the failure
	 * toast.
	 */
	private String phone = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setTitleLayout(R.layout.activity_title);
		setContentLayout(R.layout.activity_security_remind);
		
		ViewUtil.setText(this, R.id.title, "安全提醒");
		avatarView   = (ImageView) findViewById(R.id.avatar);
		nicknameView = (TextView) findViewById(R.id.nickname);
		analysisView = (TextView) findViewById(R.id.content);
		callButton   = (Button) findViewById(R.id.call);
		extraView    = (TextView) findViewById(R.id.security_extra);
		logContainer = ViewUtil.findView(this, R.id.security_container);
		
		loadSecurityDetail();
		setListeners();
	}

	private void loadSecurityDetail() {
		logId = getIntent().getStringExtra("log_id");
		String type = getIntent().getStringExtra("type");
		if("4".equals(type)) {
			callButton.setVisibility(View.GONE);
			extraView.setVisibility(View.GONE);
		}
		apiClient.getLogDetail(logId, "security");
	}
	private void setListeners() {
		callButton.setOnClickListener(this);
	}
	@Override
	public void onResult(String type, Object result) {
		super.onResult(type, result);
		if(type.equals("security")) {
			Security s = (Security) result;
			phone = s.getTelphone();
			ImageLoaderUtils.getInstance(this).displayImage(avatarView, s.getImg(), R.drawable.avatar_default);
			nicknameView.setText(s.getNickname());
			analysisView.setText(s.getAnalysis());
			
			List<SecurityData> sds = s.getLog_content();
			// Each entry becomes an inflated TextView added after the container's existing
			// children, so a repeated result would add the rows again.
			for(SecurityData d : sds) {
				// The cast needs the item layout's root view to be a TextView.
				TextView tv = (TextView) View.inflate(this, R.layout.security_log_item, null);
				tv.setText(d.getMsg());
				logContainer.addView(tv);
			}
		}
	}
	
	 public void dialPhone(String phone) {
	        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
	        // call.
	        Intent intent = new Intent(Intent.ACTION_DIAL);
	        Uri data = Uri.parse("tel:" + phone);
	        intent.setData(data);
	        // Without an app that handles the intent, nothing happens, which avoids
	        // ActivityNotFoundException.
	        if (intent.resolveActivity(getPackageManager()) != null) {
	            startActivity(intent);
	        }
	    }

	public void onClick(View v) {
		switch (v.getId()) {
		// 开始拨打电话
		case R.id.call:
			if(phone != null&&!phone.equals("")){
				dialPhone(phone);
			}else{
				showToast("电话号码获取失败！");
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}
}
