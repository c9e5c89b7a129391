/*
 * Shows an online consultation screen with two modes switched by a radio group: a text-question
 * form, and entries to the checkup and risk-evaluation screens. The "type" intent extra decides
 * which mode starts checked and which title-bar icon is shown. A question that passes the checks
 * in onClick opens a BottomSslideDialog. A later result for request 100 with code 200 sends the
 * kept question text with the returned "doctorid", and the "askDoctor" or "askPublic" reply clears
 * the input. Both decoded bitmaps are recycled in onDestroy.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nf.health.app.R;
import com.nf.health.app.customview.BottomSslideDialog;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.KeyboardUtils;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

public class DoctorOnlineActivity extends BaseActivity {

    private static final String TAG = DoctorOnlineActivity.class.getSimpleName();
    /**
     * These are the values read from the "type" extra. The switch in initViews has no case for
     * TYPE_EVALUATION, so that value takes the default branch.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_DETECTION = 1;
    private static final int TYPE_CONSULT = 2;
    private static final int TYPE_EVALUATION = 3;
    View consultLayout;
    View detectionLayout;
    private RadioButton consultRadio;
    EditText questionInput;
    /**
     * Holds the last question that passed validation, so onActivityResult can send it after the
     * dialog flow returns.
     */
    String questionText;
    ImageView rightIcon;
    Bitmap iconBitmap, dotBitmap;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", TYPE_TEXT);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_doctor_online);
        initViews();
    }

    private void initViews() {
        ViewUtils.setText(this, R.id.titlebar_title_tv, "中医在线");
        Button commitBtn = (Button) ViewUtils.findView(this, R.id.btn_commit);
        questionInput = (EditText) ViewUtils.findView(this, R.id.et_question_content);
        rightIcon = (ImageView) ViewUtils.findView(this, R.id.titlebar_right_view);
        // The two icon bitmaps are decoded once here and recycled in onDestroy.
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_doc_online_detail);
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_doc_online_detail_dot);
        rightIcon.setVisibility(View.VISIBLE);
        consultRadio = (RadioButton) ViewUtils.findView(this, R.id.rb_online_consult);
        consultLayout = ViewUtils.findView(this, R.id.ll_online_consult);
        detectionLayout = ViewUtils.findView(this, R.id.ll_online_detection);
        commitBtn.setOnClickListener(this);
        rightIcon.setOnClickListener(this);

        RadioButton consultButton = (RadioButton) ViewUtils.findView(this, R.id.rb_online_consult);
        RadioButton detectionButton = (RadioButton) ViewUtils.findView(this, R.id.rb_online_detection);
        RadioGroup radioGroup = (RadioGroup) ViewUtils.findView(this, R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new OnlineModeCheckedListener(this));

        View doctorDetectionLayout = ViewUtils.findView(this, R.id.ll_doctor_detection);
        View riskEvaluationLayout = ViewUtils.findView(this, R.id.ll_risk_evaluation);
        doctorDetectionLayout.setOnClickListener(this);
        riskEvaluationLayout.setOnClickListener(this);

        // Only TYPE_TEXT shows the plain icon, and every other value shows the dot icon. The
        // default branch covers TYPE_EVALUATION and any unknown value by checking detection mode.
        switch (type) {
            case TYPE_TEXT:
                consultButton.setChecked(true);
                rightIcon.setImageBitmap(iconBitmap);
                break;
            case TYPE_DETECTION:
                detectionButton.setChecked(true);
                rightIcon.setImageBitmap(dotBitmap);
                break;
            case TYPE_CONSULT:
                consultButton.setChecked(true);
                rightIcon.setImageBitmap(dotBitmap);
                break;
            default:
                detectionButton.setChecked(true);
                rightIcon.setImageBitmap(dotBitmap);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_doctor_detection:
                ActivityNavigator.startActivity(this, DoctorDetectionActivity.class);
                break;
            case R.id.btn_commit:
                questionText = questionInput.getText().toString();

                if (TextUtils.isEmpty(questionText)) {
                    showToast("您还没有输入问题");
                } else if (questionText.length() < 10 && questionText.length() > 0) {
                    showToast("提问的问题最少十个字");
                } else if (!Validator.isValidText(questionText)) {
                    showToast("存在非法字符哦！");
                } else {
                    // Hides the keyboard before the bottom dialog opens.
                    KeyboardUtils.hideSoftInput(this, questionInput);
                    showDoctorDialog();
                }
                break;
            case R.id.ll_risk_evaluation:
                ActivityNavigator.startActivity(this, RiskEvaluationActivity.class);
                break;
            case R.id.titlebar_right_view:
                KeyboardUtils.hideSoftInput(this, questionInput);
                // The history screen opened depends on the checked mode: question history for
                // consult, detection history otherwise.
                if (consultRadio.isChecked()) {
                    ActivityNavigator.startActivity(this, QuestionHistoryListActivity.class);
                } else {
                    ActivityNavigator.startActivity(this, DetectionHistoryListActivity.class);
                }
                break;
            default:
                break;
        }
        // The base class handling runs after this switch for every click, including ids not
        // matched here.
        super.onClick(v);
    }

    private void showDoctorDialog() {
        BottomSslideDialog dialog = new BottomSslideDialog(this, new OnlineMenuCallback(this));
        dialog.createInqueryDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This checks the literal result code 200, not RESULT_OK. data is read without a null
        // check, so the returning screen must supply an intent carrying "doctorid".
        if (requestCode == 100 && resultCode == 200) {
            String doctorid = data.getStringExtra("doctorid");
            healthApi.commitNoteToDoctor(questionText, doctorid, "askDoctor");
        }
    }

    @Override
    public void logVerbose(String method, Object result) {
        // The base class sees every reply before the tags are matched here.
        super.logVerbose(method, result);
        if ("askDoctor".equals(method)) {
            showToast("提问成功");
            questionInput.setText("");
        } else if ("askPublic".equals(method)) {
            showToast("提问成功");
            questionInput.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Each bitmap is null-checked before recycling in case decoding returned null.
        if (iconBitmap != null) {
            iconBitmap.recycle();
        }
        if (dotBitmap != null) {
            dotBitmap.recycle();
        }
        super.onDestroy();
    }
}
