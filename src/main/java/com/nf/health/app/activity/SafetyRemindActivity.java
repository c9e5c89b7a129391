/*
 * Shows a safety alert for the "log_id" in the intent. It requests the details under "security",
 * then fills in the avatar, nickname and analysis, adds one inflated TextView per log entry and
 * keeps the contact phone. The contact button opens the dialer with that phone, or shows a toast
 * when none was received. When the intent's "type" is "4", the contact button and the title are
 * hidden.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Security;
import com.nf.health.app.models.SecurityData;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ViewUtils;

/**
 * 安全提醒
 */
public class SafetyRemindActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iconView;
    private TextView nameView;
    private TextView analysisView;
    private Button contactButton;
    private TextView titleView;
    private LinearLayout logContainer;

    private String logId;
    /**
     * Stays null until the "security" result arrives, so a tap before then only shows the failure
     * toast.
     */
    private String phone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_safety_remind);
        ViewUtils.setText(this, R.id.titlebar_title_tv, "安全提醒");

        iconView = (ImageView) findViewById(R.id.sicker_user_icon);
        nameView = (TextView) findViewById(R.id.sicker_user_name);
        analysisView = (TextView) findViewById(R.id.analyse_content);
        contactButton = (Button) findViewById(R.id.contact_family_member);
        titleView = (TextView) findViewById(R.id.sick_title);
        logContainer = (LinearLayout) ViewUtils.findView(this, R.id.ll_log_data);
        loadLog();

        bindListeners();
    }

    private void loadLog() {
        logId = getIntent().getStringExtra("log_id");
        // Calling equals on the literal means a missing "type" extra (null) is simply not a match.
        if ("4".equals(getIntent().getStringExtra("type"))) {
            contactButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
        healthApi.getLogInfo(logId, "security");
    }

    private void bindListeners() {
        contactButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_family_member: {


                // Both null and an empty number count as missing.
                if (phone != null && !phone.equals("")) {
                    // 用intent启动拨打电话
                    dialPhone(phone);
                } else {
                    showToast("电话号码获取失败！");
                }
            }
            break;
        }
        super.onClick(v);
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // When no app can handle dialing, resolveActivity returns null and the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void logVerbose(String reqCode, Object result) {
        super.logVerbose(reqCode, result);
        if (reqCode.equals("security")) {
            Security s = (Security) result;
            phone = s.getTelphone();
            // default_head is shown until the avatar image loads, or in its place.
            ImageLoader.with(this).display(iconView, s.getImg(), R.drawable.default_head);
            nameView.setText(s.getNickname());
            analysisView.setText(s.getAnalysis());

            // Rows are appended without clearing the container, so a repeated "security" result
            // would add them again.
            for (SecurityData log : s.getLog_content()) {
                TextView tv = (TextView) View.inflate(this, R.layout.item_security_remind_tv, null);
                tv.setText(log.getMsg());
                logContainer.addView(tv);
            }
        }
    }
}
