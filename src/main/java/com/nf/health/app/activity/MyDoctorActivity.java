/*
 * Shows the doctors the user follows in a paged list with pull-to-refresh and load-more. Every
 * onResume sets page back to 1 and requests a "refresh". Further pages arrive as "more" results
 * that are appended, and a "cancelAttention" result removes the entry at selectedPosition. The
 * adapter is created on the first non-empty refresh and shown over the doctors list, which is
 * always changed in place before the adapter is notified.
 */
package com.nf.health.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.MyDoctorAdapter2;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医生
 */
public class MyDoctorActivity extends BaseActivity {

    private DragListView listView;

    private ImageView addButton;

    private TextView emptyView;

    /**
     * Index into doctors of the entry being unfollowed; the "cancelAttention" branch removes the
     * entry at this index.
     */
    protected int selectedPosition;

    Bitmap addIcon;

    /**
     * Page number sent as a string with pageSize (20); it goes back to 1 on each resume.
     */
    int page = 1;

    private int pageSize = 20;

    MyDoctorAdapter2 adapter;
    List<MyDoctor> doctors = new  ArrayList<MyDoctor>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_my_doctor);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        requestDoctors("refresh");
    }

    void requestDoctors(String tag) {
        healthApi.getMyDoctorList(page+"", pageSize+"", tag);
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.titlebar_title_tv);
        titleText.setText("我的医生");
        addButton = (ImageView) ViewUtils.findView(this, R.id.titlebar_right_view);
        addIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_add);
        addButton.setImageBitmap(addIcon);
        addButton.setVisibility(View.VISIBLE);

        listView = (DragListView) findViewById(R.id.listview);
        emptyView = (TextView) ViewUtils.findView(this, R.id.empty);
        // Both refresh and load-more are on; scrolling, refreshing and the add button are each
        // handled by a separate listener class given this activity.
        listView.setRefreshableAndLoadMoreable(true, true);
        listView.setOnScrollListener(new MyDoctorScrollListener(this));
        listView.setOnRefreshAndLoadMoreListener(new MyDoctorRefreshListener(this));
        addButton.setOnClickListener(new MyDoctorAddClickListener(this));
    }

    @Override
    public void logVerbose(String tag, Object o) {
        if ("refresh".equals(tag)) {
            listView.completeRefresh();
            List<MyDoctor> doctorlist = (List<MyDoctor>) o;
            // Cleared before the size check so an empty refresh leaves no old doctors; an existing
            // adapter is then notified and set again so the list redraws empty.
            doctors.clear();
            if (doctorlist.size() <= 0) {
                if(adapter!=null){
                	adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
                listView.setEmptyView(emptyView);

            } else {
                doctors.addAll(doctorlist);
                // The adapter is created once; later refreshes only notify it.
                if (adapter == null) {
					adapter = new MyDoctorAdapter2(this,doctors);
					listView.setAdapter(adapter);
					adapter.setActionListener(new MyDoctorCancelAttentionListener(this));
				} else {
					adapter.notifyDataSetChanged();
				}

            }

        } else if ("more".equals(tag)) {// list more
            listView.completeLoadMore();
            // An empty page shows a toast and keeps the list. A non-empty page is appended, so 20
            // existing plus 7 returned gives 27. This branch uses the adapter created by an
            // earlier non-empty refresh.
            List<MyDoctor> doctoList = (List<MyDoctor>) o;
            if (doctoList.size() <= 0) {
                showToast("没有更多数据了");
            } else {
                doctors.addAll(doctoList);
                adapter.notifyDataSetChanged();

            }

        } else if ("cancelAttention".equals(tag)) {
			showToast("取消关注成功");
			doctors.remove(selectedPosition);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Unfollowing the last doctor switches the list to the empty view.
			if (doctors.size() <= 0) {
				listView.setEmptyView(emptyView);
			}
		}
    }

}
