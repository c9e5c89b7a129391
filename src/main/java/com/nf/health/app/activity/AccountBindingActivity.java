/*
 * Lets the user bind one of three account kinds, chosen by the integer "type" extra: a
 * health-management device, an elderly phone or an app account. initViews reveals only that kind's
 * form and finds only its fields, so each branch of onClick reads only the views its type set up.
 * Server replies come back to logVerbose by request key. "getDeviceUsers" opens a single-choice
 * dialog of the device's users, "bindAccount" closes the screen with RESULT_OK, and "verifycode"
 * confirms the SMS. The phone flow needs btn_get_code first, because the generated code is kept in
 * AppPaths.cachePath and later compared with what the user types.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.AppPaths;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.models.UserInDevice;
import com.nf.health.app.util.CodeGenerator;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.KeyboardUtils;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号绑定
 */
public class AccountBindingActivity extends BaseActivity {

    /**
     * 绑定健康设备
     */
    public static final int TYPE_HEALTHY_DEVICE = 0;

    /**
     * 绑定老人手机
     */
    public static final int TYPE_OLD_AGE = 1;

    /**
     * 绑定爱尚康APP
     */
    public static final int TYPE_APP = 2;

    /**
     * Indexed by the TYPE_ constants, so TYPE_OLD_AGE (1) sends "oldMobile" and TYPE_APP (2) sends
     * "simple".
     */
    private static final String[] ACCOUNT_TYPES = { "family", "oldMobile", "simple" };

    private static final String TAG = AccountBindingActivity.class.getSimpleName();

    private int type;

    private Button bindButton;

    private EditText deviceNumEdit;

    private EditText devicePwdEdit;

    private EditText imeiEdit;

    private EditText nickEdit;

    private EditText phoneEdit;

    private EditText codeEdit;

    private Button getCodeButton;

    private EditText appNumEdit;

    private EditText appPwdEdit;

    private TextView imeiTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = ScreenUtil.getScreenWidth((Context) this);
        // 40 dp converted to pixels for the current screen density.
        itemMargin = DensityUtils.dip2px(this, 40.0F);
        // A missing extra falls back to 0, the device-binding form.
        type = getIntent().getIntExtra("type", 0);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_account_binding);
        initViews();
    }

    private void initViews() {
        bindButton = (Button) ViewUtils.findView(this, R.id.btn_binding);
        // Fields for the other two types stay null, and getCodeButton gets a listener only in the
        // phone form.
        switch (type) {
        case TYPE_APP:
            ViewUtils.setText(this, R.id.titlebar_title_tv, "绑定爱尚康账号");
            View appAccounLayout = ViewUtils.findView(this, R.id.ll_app_account);
            appNumEdit = (EditText) ViewUtils.findView(this, R.id.et_app_num);
            appPwdEdit = (EditText) ViewUtils.findView(this, R.id.et_app_pwd);
            appAccounLayout.setVisibility(View.VISIBLE);
            break;
        case TYPE_OLD_AGE:
            ViewUtils.setText(this, R.id.titlebar_title_tv, "绑定老年手机账号");
            View oldAgeLayout = ViewUtils.findView(this, R.id.ll_old_age_account);
            imeiEdit = (EditText) ViewUtils.findView(this, R.id.et_iemi_num);
            nickEdit = (EditText) ViewUtils.findView(this, R.id.et_name_num);
            phoneEdit = (EditText) ViewUtils.findView(this, R.id.et_phone_num);
            imeiTipText = (TextView) ViewUtils.findView(this, R.id.tishi_imei);
            codeEdit = (EditText) ViewUtils.findView(this, R.id.et_verification_code);
            getCodeButton = (Button) ViewUtils.findView(this, R.id.btn_get_code);
            getCodeButton.setOnClickListener(this);
            oldAgeLayout.setVisibility(View.VISIBLE);
            imeiTipText.setVisibility(View.VISIBLE);
            break;
        case TYPE_HEALTHY_DEVICE:
            ViewUtils.setText(this, R.id.titlebar_title_tv, "绑定健管机");
            View deviceLayout = ViewUtils.findView(this, R.id.ll_healthy_device);
            deviceNumEdit = (EditText) ViewUtils.findView(this, R.id.et_device_num);
            devicePwdEdit = (EditText) ViewUtils.findView(this, R.id.et_device_pwd);
            deviceLayout.setVisibility(View.VISIBLE);
            // In device mode the main button first fetches the device's users instead of binding.
            bindButton.setText("获取健管机下用户");
            break;
        default:
            break;
        }
        bindButton.setOnClickListener(this);
    }

    String mobile;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_binding:
            switch (type) {
            case TYPE_HEALTHY_DEVICE:
                KeyboardUtils.hideSoftInput(this, deviceNumEdit);
                String deviceNum = deviceNumEdit.getText().toString();
                String devicePwd = devicePwdEdit.getText().toString();
                // Device number and password are both required; if either is empty the method
                // returns early, so super.onClick is skipped for this click.
                if (!TextUtils.isEmpty(deviceNum) && !TextUtils.isEmpty(devicePwd)) {
                    this.healthApi.getFamilyDeviceUser(deviceNum, devicePwd, "getDeviceUsers");
                } else {
                    showToast("设备编号或密码为空");
                    return;
                }
                break;
            case TYPE_OLD_AGE:
                String imeiNum = this.imeiEdit.getText().toString();
                String nickName = this.nickEdit.getText().toString();
                mobile = this.phoneEdit.getText().toString();
                String code = this.codeEdit.getText().toString();
                // Checks run in this order and only the first failure is shown; a 14-digit IMEI,
                // for example, stops at the format message.
                if (TextUtils.isEmpty(imeiNum)) {
                    showToast("IMEI号未输入");
                } else if (imeiNum.length() != 15) {
                    showToast("IMEI号输入格式不正确");
                } else if (TextUtils.isEmpty(mobile)) {
                    showToast("手机号未输入");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码未输入");
                } else if (TextUtils.isEmpty(nickName)) {
                    showToast("昵称未输入");
                } else {
                    // The entered code must equal the one generated through btn_get_code; if no
                    // code was requested, cachePath is null and the entry is rejected.
                    if (AppPaths.cachePath != null && AppPaths.cachePath.equals(code)) {
                        healthApi.bindFamily(ACCOUNT_TYPES[TYPE_OLD_AGE], imeiNum, mobile, nickName, "bindAccount");
                    } else {
                        Logger.logInfo(TAG, "2222222222222222222");
                        showToast("验证码输入错误！");
                        
                    }
                }
                break;
            case TYPE_APP:
                KeyboardUtils.hideSoftInput(this, appNumEdit);
                String appName = appNumEdit.getText().toString();
                String pwd = appPwdEdit.getText().toString();
                if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(pwd)) {
                    // App binding sends account name and password with an empty third value.
                    this.healthApi.bindFamily(ACCOUNT_TYPES[TYPE_APP], appName, pwd, "", "bindAccount");
                } else {
                    showToast("账号或密码为空");
                    return;
                }
                break;
            default:
                break;
            }
            break;
        case R.id.btn_get_code:
            mobile = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号码不能为空!");
            } else if (mobile.length() != 11) {
                showToast("手机号码输入错误！");
            } else {
                AppPaths.cachePath = CodeGenerator.getInstance().generateCode();
                Logger.logInfo(TAG, "verify code generated");
                healthApi.sendSms(mobile, AppPaths.cachePath, "verifycode");
            }
            break;
        default:
            break;
        }

        super.onClick(v);
    }

    @Override
    public void logVerbose(String url, Object result) {
        if ("getDeviceUsers".equals(url)) {
            // The result for this key is taken as the device's user list; the dialog's adapter
            // sizes its check states from it.
            deviceUsers = (List<UserInDevice>) result;
            showDeviceUserDialog();
        }
        if ("bindAccount".equals(url)) {
            showToast("绑定成功");
            // RESULT_OK tells the calling screen the binding succeeded before this one closes.
            setResult(RESULT_OK);
            finish();
        }
        if (url.equals("verifycode")) {
            hideLoading();
            showToast("验证码发送成功！");
        }

    }

    /**
     * 获取健管机下用户后的dialog
     */
    @SuppressWarnings("deprecation")
    private void showDeviceUserDialog() {
        deviceUserDialog = new AlertDialog.Builder(this).create();
        // show runs before setContentView, so the dialog's own layout is already installed when
        // the custom view replaces it.
        deviceUserDialog.show();
        deviceUserDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_device_user, null);
        deviceUserDialog.setContentView(view);
        Button submitButton = (Button) deviceUserDialog.findViewById(R.id.btn_submit);
        ListView listview = (ListView) deviceUserDialog.findViewById(R.id.listview);
        listview.setAdapter(new DeviceUserAdapter());
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // selectedPosition stays -1 until a row's box is checked. Once a row is chosen,
                // the device number and that user's box number are saved through
                // AppPaths.setBindingUserInfo.
                if (selectedPosition != -1) {
                    String bindingDrviceNum = deviceNumEdit.getText().toString();
                    String bindingBoxNo = deviceUsers.get(selectedPosition).getBoxno();
                    AppPaths.setBindingUserInfo(AccountBindingActivity.this, bindingDrviceNum, bindingBoxNo);
                } else {
                    showToast("请再最后一个按钮点击完成");
                }
            }
        });
    }

    AlertDialog deviceUserDialog;

    List<UserInDevice> deviceUsers;

    class DeviceUserAdapter extends BaseAdapter {

        final AccountBindingActivity activity = AccountBindingActivity.this;

        /**
         * Builds one false entry per user and clears any earlier choice; deviceUsers must be set
         * before construction, since size() is called here.
         */
        public DeviceUserAdapter() {
            checkedStates.clear();
            selectedPosition = -1;
            for (int i = 0; i < deviceUsers.size(); i++) {
                checkedStates.add(false);
            }
        }

        @Override
        public int getCount() {
            if (deviceUsers == null) {
                return 0;
            } else {
                return deviceUsers.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return deviceUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_device_user, position);
            holder.setText(R.id.tv_userno, deviceUsers.get(position).getBoxno());
            holder.setText(R.id.tv_usernick, deviceUsers.get(position).getNick());
            CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_select);
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not fire it and overwrite the selection.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setTag(position);
            checkBox.setChecked((boolean) checkedStates.get(position));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps a single selection: every entry is cleared, the tagged row is set true
                    // and the list is redrawn. Checking row 2 while row 0 was checked leaves
                    // [false, false, true] and selectedPosition 2. isChecked is ignored, so
                    // unchecking a row selects it again on redraw.
                    for (int i = 0; i < deviceUsers.size(); i++) {
                        checkedStates.set(i, false);
                    }
                    checkedStates.set((int) buttonView.getTag(), true);
                    notifyDataSetChanged();
                    selectedPosition = (int) buttonView.getTag();
                }
            });
            return holder.getItemView();
        }

    }

    /**
     * -1 means no user has been picked in the dialog.
     */
    private int selectedPosition = -1;

    /**
     * Parallel to deviceUsers: entry i is the checked state of row i.
     */
    List<Boolean> checkedStates = new ArrayList<Boolean>();

    private int screenWidth;

    private int itemMargin;
}
