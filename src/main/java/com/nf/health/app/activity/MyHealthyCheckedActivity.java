package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CheckItemAdapter;
import com.nf.health.app.models.CheckItem;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the assessment items, fetched again on every resume.
 */
public class MyHealthyCheckedActivity extends BaseActivity {
    private ListView listView;
    private CheckItemAdapter checkAdapter;
    List<CheckItem> checkItems;

    /**
     * The list is created once so that the adapter built in onCreate wraps the same instance.
     * logVerbose must refill it with clear/addAll; assigning a new list would leave the adapter
     * showing the old one.
     */
    public MyHealthyCheckedActivity() {
        checkItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Titlebar
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.fragment_base);
        // 初始化页面
        ViewUtils.setText(this, R.id.titlebar_title_tv, "测评");
        listView = (ListView) ViewUtils.findView(this, R.id.listview);
        checkAdapter = new CheckItemAdapter(this, checkItems);
        listView.setAdapter(checkAdapter);
        listView.setOnItemClickListener(new HealthyCheckItemClickListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void logVerbose(String tag, Object obj) {
        super.logVerbose(tag, obj);
        // 获取了测评数据
        if (tag.equals("checklist")) {
            List<CheckItem> data = (List<CheckItem>) obj;
            // 清除已经加载的数据
            checkItems.clear();
            // 加入当前获取到的数据
            checkItems.addAll(data);
        }
        // 刷新数据
        checkAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取测评信息
        healthApi.getEvaluation("checklist");
    }
}
