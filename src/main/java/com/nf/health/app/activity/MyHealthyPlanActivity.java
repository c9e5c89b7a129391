/*
 * Shows recommended sports in a list with a fixed header and lets the user mark one as done.
 * onCreate builds the list, requests recommendations with the tag "recommendSportList" and sets
 * the item click listener. logVerbose binds each reply to a new HealthyPlanAdapter, which reports
 * item actions back through onItemDelete. onItemDelete sends completeSport for an unfinished item,
 * and the "completeSport" reply reloads the list so the new status appears.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.HealthyPlanAdapter;
import com.nf.health.app.adapter.OnItemDeleteListener;
import com.nf.health.app.adapter.RecommendAdapter;
import com.nf.health.app.models.RecommendList;
import com.nf.health.app.models.RecommendSport;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

/**
 *
 * 我的医嘱页面
 */
@SuppressLint("NewApi")
public class MyHealthyPlanActivity extends BaseActivity implements
        View.OnClickListener, OnItemDeleteListener {
    protected static final int REQUEST_CODE_FIRST = 100;
    protected static final int REQUEST_CODE_SECOND = 101;
    protected static final int REQUEST_CODE_THIRD = 102;
    private ListView planList;
    private RecommendAdapter planAdapter;
    private HealthyPlanAdapter sportAdapter;
    private View headerView;

    private List<RecommendList> recommendLists;
    List<RecommendSport> sports;

    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置公共的Titlebar
        setTitleBarById(R.layout.titlebar_base);
        // 添加布局
        inflateContent(R.layout.activity_my_healthy_home);
        initViews();
        // 加载运动数据
        loadSportList();
        bindItemClick();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.titlebar_title_tv)).setText("医嘱计划");
        planList = (ListView) findViewById(R.id.lv_healthy_plan);
        // The header is added before any adapter is set; ListView counts it as position 0 in item
        // click callbacks.
        View headLayout = View.inflate(this, R.layout.lv_head_health_paln, null);
        planList.addHeaderView(headLayout);

        // 显示没有数据的UI
        emptyView = ViewUtils.findView(this, R.id.ll_default_ui);
    }

    // 获取医嘱计划
    private void loadScheme() {
        healthApi.getUserSchemes("GetSchemeByUser");
    }

    // 获取运动推荐列表
    private void loadSportList() {
        healthApi.getRecommendedSportList("recommendSportList");
    }

    private void bindItemClick() {
        planList.setOnItemClickListener(new HealthyPlanItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public void logVerbose(String tag, Object obj) {
        super.logVerbose(tag, obj);
        // 获取推荐运动列表
        if (tag.equals("recommendSportList")) {
            // Unchecked cast: the reply for this tag must be a List of RecommendSport.
            sports = (List<RecommendSport>) obj;
            // An empty list shows the empty view and removes the previous adapter. Nothing here
            // hides the empty view again.
            if (sports.size() > 0) {
                sportAdapter = new HealthyPlanAdapter(this, sports);
                // The adapter sends item actions back to this activity through onItemDelete.
                sportAdapter.setItemClickListener(this);
                planList.setAdapter(sportAdapter);
            } else {
                planList.setAdapter(null);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else if (tag.equals("addToUser")) {
            // 无需处理
        }
        // 点击完成训练的状态
        else if (tag.equals("UpdatePlanFinish")) {
            showToast("今天这个计划已经完成了啦！");
        }
        // 完成运动后刷新页面
        else if (tag.equals("completeSport")) {
            loadSportList();
        }
    }

    @Override
    public void onItemDelete(int position, String fromMonitor) {
        // position indexes sports directly, so it must not count the list header. Only a non-empty
        // status equal to "n" starts completion; any other status does nothing.
        RecommendSport sport = sports.get(position);
        if (!TextUtils.isEmpty(sport.getStatus())
                && sport.getStatus().equals("n")) {
            // 完成运动的操作
            healthApi.completeSport(sport.getId(), "completeSport");
        }
    }

}
