/*
 * Shows recommended doctors and, as the user types, doctor search results in a second list that
 * replaces the first. Requests go out through healthApi, and replies return to logVerbose by key.
 * Following or unfollowing from the search list re-runs the search to refresh it. The "1" variants
 * from the recommended list update one row in place.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.DoctorAdapter;
import com.nf.health.app.adapter.DoctorSearchAdapter;
import com.nf.health.app.customview.ClearEditText;
import com.nf.health.app.models.DoctorSerach;
import com.nf.health.app.models.MyDoctor;

import java.util.List;

/**
 * 添加医生的界面
 */
public class AddDoctorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_add_doctor);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the recommended list is fetched again (page 1, 30 per page)
        // each time the screen returns to the front.
        healthApi.getRecommendedDoctors(String.valueOf(page), String.valueOf(pageSize), "recommend");
    }

    private void initViews() {
        searchEdit = (ClearEditText) findViewById(R.id.et_search);
        recommendListView = (ListView) findViewById(R.id.lv_recommend_doctor);
        ((TextView) findViewById(R.id.titlebar_title_tv)).setText("添加医生");
        searchListView = (ListView) findViewById(R.id.add_doctor_listview);
        searchEdit.addTextChangedListener(new DoctorSearchTextWatcher(this));
        searchListView.setOnItemClickListener(new DoctorSearchItemClickListener(this));
    }

    ListView searchListView;

    DoctorSearchAdapter searchAdapter;

    List<DoctorSerach> searchResults;

    ClearEditText searchEdit;

    List<MyDoctor> recommendDoctors;

    private ListView recommendListView;

    private DoctorAdapter recommendAdapter;

    private int page = 1;

    private int pageSize = 30;

    @Override
    public void logVerbose(String url, Object result) {
        super.logVerbose(url, result);
        if (url.equals("searchDoctor")) {

            searchResults = (List<DoctorSerach>) result;

            // An empty result hides the search list and brings back the recommended one; otherwise
            // the search list takes its place.
            if (searchResults.size() <= 0) {
                searchListView.setVisibility(View.GONE);
                recommendListView.setVisibility(View.VISIBLE);
            } else {
                searchListView.setVisibility(View.VISIBLE);
                recommendListView.setVisibility(View.GONE);
            }

            searchAdapter = new DoctorSearchAdapter(this, searchResults);
            searchListView.setAdapter(searchAdapter);
            searchAdapter.setItemClickListener(new DoctorSearchAttentionListener(this));
        } else if ("attention".equals(url)) {
            // Searching again with the current text refreshes the follow states; the new list
            // arrives under "searchDoctor".
            healthApi.searchDoctors(searchEdit.getText().toString(), "searchDoctor");
            showToast("关注成功");
        } else if ("cancelAttention".equals(url)) {
            healthApi.searchDoctors(searchEdit.getText().toString(), "searchDoctor");
            showToast("已取消关注");
        } else if ("attention1".equals(url)) {
            // position must hold the index of the tapped doctor in recommendDoctors; only that row
            // is updated and redrawn.
            recommendDoctors.get(position).setIsstore(true);
            recommendAdapter.notifyDataSetChanged();
            attentionState = true;
            showToast("关注成功");
        } else if ("cancelAttention1".equals(url)) {
            recommendDoctors.get(position).setIsstore(false);
            recommendAdapter.notifyDataSetChanged();
            attentionState = false;
            showToast("已取消关注");
        } else if ("recommend".equals(url)) {
            recommendDoctors = (List<MyDoctor>) result;

            if (recommendDoctors.size() <= 0) {
                recommendListView.setVisibility(View.GONE);
            } else {
                recommendListView.setVisibility(View.VISIBLE);
            }

            // A new adapter is built for each reply, replacing the list contents and its
            // listeners.
            recommendAdapter = new DoctorAdapter(this, recommendDoctors);
            recommendListView.setAdapter(recommendAdapter);

            recommendListView.setOnItemClickListener(new MyDoctorItemClickListener(this));

            recommendAdapter.setListener(new MyDoctorAttentionListener(this));
        }
    }

    int position;

    /**
     * Mirrors the outcome of the latest follow or unfollow on the recommended list.
     */
    Boolean attentionState = true;
}
