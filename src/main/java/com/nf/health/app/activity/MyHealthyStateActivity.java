/*
 * Shows where the user's health state sits on a bar and lists the server's assessment. onCreate
 * reads the "state" extra, maps it to a fraction of the bar and a state icon, and slides the icon
 * to that point. It then requests health info with the tag "gethealthInfo". The reply fills three
 * LinearLayouts in turn (cause evaluation, predicted trends and intervention notices), each
 * cleared and rebuilt with one inflated row per entry. The appraise button opens
 * HealthyWenDaActivity.
 */
package com.nf.health.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.ProgressBarView;
import com.nf.health.app.models.DataNotice;
import com.nf.health.app.models.HealthyInfo;
import com.nf.health.app.models.Judgecause;
import com.nf.health.app.models.Notice;
import com.nf.health.app.models.SickTende;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

/**
 *
 * 我的健康状态页面
 */
public class MyHealthyStateActivity extends BaseActivity implements
        View.OnClickListener {
    private ProgressBarView progressBar;
    private ImageView stateImage;
    /**
     * Fraction of the bar from 0 to 1; stays 0 when the state extra matches none of the four
     * labels.
     */
    private float progress;
    private Button appraiseButton;
    // 内容显示布局：原因评估，预测趋势，干预方式
    private LinearLayout evaluationLayout, trendLayout, waysLayout;
    /**
     * Ordered from the best state to the worst: index 0 for 健康, 1 for 良好, 2 for 亚健康 and 3 for 疾病.
     */
    private int[] stateIcons = {R.drawable.home_state_one,
            R.drawable.home_state_two, R.drawable.home_state_three,
            R.drawable.home_state_four};
    private HealthyInfo healthyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置公共的Titlebar
        setTitleBarById(R.layout.titlebar_base);
        // 添加布局
        inflateContent(R.layout.activity_my_healthy_state);
        // 设置标题
        ViewUtils.setText(this, R.id.titlebar_title_tv, "我的健康状态");
        evaluationLayout = (LinearLayout) ViewUtils.findView(this,
                R.id.ll_evaluation);
        trendLayout = (LinearLayout) ViewUtils.findView(this, R.id.ll_trend);
        waysLayout = (LinearLayout) ViewUtils.findView(this, R.id.ll_ways);
        progressBar = (ProgressBarView) findViewById(R.id.pb);
        stateImage = (ImageView) findViewById(R.id.healthy_types);
        appraiseButton = (Button) findViewById(R.id.btn_apraise);
        applyStateFromIntent();
        bindClicks();
    }

    /**
     * 解析intent中传入的健康状态，根据状态设置进度及状态图片
     */
    private void applyStateFromIntent() {
        // 获取传入的健康状态
        String state = this.getIntent().getStringExtra("state");
        // 疾病, 健康, 良好 and 亚健康 map to 11/12, 1/12, 3/12 and 8/12 of the bar. An unknown or missing
        // state sets no background and leaves progress at its current value.
        if ("疾病".equals(state)) {
            progress = 0.916666666666666666667f;
            // 设置图片背景
            stateImage.setBackgroundResource(stateIcons[3]);
        } else if ("健康".equals(state)) {
            progress = 0.08333333333333f;
            stateImage.setBackgroundResource(stateIcons[0]);
        } else if ("良好".equals(state)) {
            progress = 0.25f;
            stateImage.setBackgroundResource(stateIcons[1]);
        } else if ("亚健康".equals(state)) {
            progress = 0.666666666666666666667f;
            stateImage.setBackgroundResource(stateIcons[2]);
        }
        // Must run after progress is assigned, because animateProgress reads that field.
        animateProgress();
        // 请求用户的健康状态信息
        healthApi.getHealthInfo("gethealthInfo");
    }

    /**
     * 设置动画显示控制图片移动进度开始移动
     */
    private void animateProgress() {
        // Offset = (screen width − 46 dp in px) × progress − 20 px. For example, a screen 1080 px
        // wide at density 3 with progress 0.25 gives (1080 − 138) × 0.25 − 20 = 215.5 px. With
        // progress 0 the icon moves 20 px to the left.
        float width = (ScreenUtil
                .getScreenWidth((Context) MyHealthyStateActivity.this) - DensityUtils
                .dip2px(MyHealthyStateActivity.this, 46.0F)) * progress - 20;
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(stateImage, "translationX", new float[]{0f, width});
        // Waits 500 ms, then moves over 2000 ms; the icon is made visible straight away, before
        // the delay ends.
        animator.setStartDelay(500L);
        animator.setDuration(2000L).start();
        stateImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * 绑定事件监听
     */
    private void bindClicks() {
        appraiseButton.setOnClickListener(this);
    }

    /**
     * 事件处理
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Both ids open the same screen; only the appraise button is registered in bindClicks.
            case R.id.titlebar_right_view:
            case R.id.btn_apraise:
                // 启动问答页面
                ActivityNavigator.start(this, HealthyWenDaActivity.class);
                break;
            default:
                break;
        }
        // BaseActivity.onClick runs after the switch for every view.
        super.onClick(view);
    }

    @Override
    public void logVerbose(String tag, Object obj) {
        super.logVerbose(tag, obj);
        if (tag.equals("gethealthInfo")) {
            // The cast assumes the reply for this tag is a HealthyInfo; the three sections are
            // rebuilt from that object in this order.
            healthyInfo = (HealthyInfo) obj;
            // 处理疾病评估
            fillJudgeCauses();
            // 处理预测趋势
            fillTrends();
            // 处理干预方式
            fillNotices();
        }
    }

    /**
     * 处理干预方式
     */
    private void fillNotices() {
        // 获取干预方式数据
        List<Notice> notices = healthyInfo.getNotice();
        // 要添加前先删除内容
        waysLayout.removeAllViews();
        // Notice numbering starts at 1 and rises by one per notice.
        int tag = 1;
        for (Notice notice : notices) {
            View view = View
                    .inflate(this, R.layout.fragment_healthy_notic, null);
            // 序号
            TextView num = (TextView) ViewUtils.findChildView(view, R.id.tv_num);
            // 方式名称
            TextView des = (TextView) ViewUtils.findChildView(view, R.id.tv_data_name);
            //方式描述
            TextView dataDes = (TextView) ViewUtils.findChildView(view, R.id.tv_data_des);
            num.setText(tag + "");
            List<DataNotice> data = notice.getData();
            //方式描述
            StringBuilder sb = new StringBuilder();
            // Each description is followed by two CRLF pairs, so entries "a" and "b" give
            // "a\r\n\r\nb\r\n\r\n", with a blank line between and after them.
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).getDesc());
                sb.append("\r\n");
                sb.append("\r\n");
            }
            dataDes.setText(sb.toString());
            des.setText(notice.getDisease_name());
            waysLayout.addView(view);
            tag++;
        }
    }

    /**
     * 处理预测趋势
     */
    private void fillTrends() {
        // The index from 0 is stored as each row's tag, and every row's listener is given the
        // whole sickTende list.
        int tag = 0;
        List<SickTende> sickTende = healthyInfo.getSickTende();
        trendLayout.removeAllViews();
        for (SickTende trends : sickTende) {
            View view = View
                    .inflate(this, R.layout.fragment_healthy_info, null);
            // 图标
            ImageView Imagetrend = (ImageView) ViewUtils.findChildView(view,
                    R.id.iv_data_iconId);
            // 疾病
            TextView dis = (TextView) ViewUtils.findChildView(view, R.id.tv_data_name);
            // 趋势评估描述
            TextView evaltrend = (TextView) ViewUtils.findChildView(view,
                    R.id.tv_data_des);
            ImageLoader.getInstance(this).displayImage(Imagetrend, trends.getImageurl(), R.drawable.default_square_image);
            dis.setText(trends.getDisease_name());
            // trends.getData() must be non-null; an empty or null description shows the 暂无数据！
            // placeholder.
            if (TextUtils.isEmpty(trends.getData().getDesc())) {
                evaltrend.setText("暂无数据！");
            } else {
                evaltrend.setText(trends.getData().getDesc());
            }
            view.setTag(tag);
            view.setOnClickListener(new DiseaseTrendClickListener(this,
                    sickTende));
            trendLayout.addView(view);
            tag++;
        }
    }

    /**
     * 处理原因评估
     */
    private void fillJudgeCauses() {
        List<Judgecause> causes = healthyInfo.getJudgecause();
        // Cleared before adding so that a second reply replaces the rows rather than appending to
        // them.
        evaluationLayout.removeAllViews();
        for (Judgecause judgecause : causes) {
            View view = View
                    .inflate(this, R.layout.fragment_healthy_info, null);
            // 图标
            ImageView Imagetrend = (ImageView) ViewUtils.findChildView(view,
                    R.id.iv_data_iconId);
            // 因素
            TextView main_elements = (TextView) ViewUtils.findChildView(view,
                    R.id.tv_data_name);
            // 评估描述
            TextView evaelements = (TextView) ViewUtils.findChildView(view,
                    R.id.tv_data_des);
            // Unlike the trend rows, these rows get no tag and no click listener.
            ImageLoader.getInstance(this).displayImage(Imagetrend, judgecause.getImageurl(), R.drawable.default_square_image);
            main_elements.setText(judgecause.getName());
            if (TextUtils.isEmpty(judgecause.getDesc())) {
                evaelements.setText("暂无数据！");
            } else {
                evaelements.setText(judgecause.getDesc());
            }
            evaluationLayout.addView(view);
        }
    }

}
