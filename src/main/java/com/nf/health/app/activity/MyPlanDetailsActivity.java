/*
 * Shows one plan's details for the "schemeid" intent extra and lets the user either cancel or add
 * that plan. onCreate binds views, gives the list an empty adapter, builds a sliding animation and
 * sends the detail request. The reply reaches logVerbose under the tag "SchemeDetails". It fills
 * the aim list, texts, slogan block and button, and stores the plan's del flag in delState. A
 * button click sends a delete or add request chosen by delState. Those replies set result 101 or
 * 102 and close the page, so delState must be set by the detail reply before a click can do
 * anything.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.SchemeDetailsAdapter;
import com.nf.health.app.models.SchemeDetails;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPlanDetailsActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Filled from the display metrics in initData; both animations measure their horizontal
	 * distance from it.
	 */
	private int screenWidth = 0;
	private TextView titleView;
	private TextView friendshipView;
	private View remindLayout;
	private ListView listView;
	private SchemeDetailsAdapter aimAdapter;
	private List<String> aimPersons;
	private Button cancelPlanButton;
	/**
	 * Holds "y" or "n" copied from the reply's del field. onClick reads it to pick between the
	 * delete and add requests.
	 */
	private String delState;
	/**
	 * Labels for the participant total, the user's own count and the optional description.
	 */
	private TextView totalNumView,totalCountView,describeView;
	ProgressBar proView;
	ImageView homePersonImage;
	private TranslateAnimation startAnimation;
	TranslateAnimation progressAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_my_plan_details);
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		titleView=(TextView)findViewById(R.id.titlebar_title_tv);
		totalNumView=(TextView)findViewById(R.id.total_num);
		totalCountView=(TextView)findViewById(R.id.total_count);
		describeView=(TextView)findViewById(R.id.tv_content);
		friendshipView=(TextView)findViewById(R.id.friendship_content);
		homePersonImage=(ImageView)findViewById(R.id.home_person);
		listView=(ListView)findViewById(R.id.lv_content);
		cancelPlanButton=(Button)findViewById(R.id.cancle_plan);
		proView=(ProgressBar)findViewById(R.id.pro_view);
	}

	private void initData() {
		aimPersons=new ArrayList<String>();
		aimAdapter=new SchemeDetailsAdapter(this, aimPersons);
		listView.setAdapter(aimAdapter);
		ScreenUtil.setListViewHeight(listView);
		//获取口号
		remindLayout=ViewUtils.findView(this, R.id.rl_remind);
		//------------------动画移动
		DisplayMetrics d=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(d);
		screenWidth=d.widthPixels;
		// Slides horizontally from 0 to the screen width less DensityUtils.dipToPx(this, 56). For
		// a width of 1080 where that call returns 168, it moves 912.
		startAnimation=new TranslateAnimation(0,screenWidth-DensityUtils.dipToPx(this, 56), 0, 0);
		startAnimation.setDuration(3000);
		startAnimation.setRepeatCount(0);
		
		// With no id, only a toast is shown and no request is sent, so every field keeps its
		// layout default.
		String schemeid=getIntent().getStringExtra("schemeid");
		if(TextUtils.isEmpty(schemeid)){
			showToast("请求数据失败!");
		}else{
			// The second argument is the tag that routes the reply to the matching branch of
			// logVerbose.
			healthApi.getSchemeDetail(schemeid, "SchemeDetails");
		}
	}
	
	private void setListeners() {
		cancelPlanButton.setOnClickListener(this);
		//动画监听
		startAnimation.setAnimationListener(new PlanAnimationListener(this));
	}
	
	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		// Replies are dispatched by the tag passed with each request: detail data, a finished
		// delete, or a finished add.
		if(tag.equals("SchemeDetails")){
			SchemeDetails schemeDetails=(SchemeDetails)data;
			// Each aim entry contributes its aim_person string to the list the adapter reads.
			if(schemeDetails.getAim().size()>0){
				for(int i=0;i<schemeDetails.getAim().size();i++){
					aimPersons.add(schemeDetails.getAim().get(i).getAim_person());
				}
			}
			// Progress is fixed at half of the bar's maximum rather than taken from the reply.
			proView.setProgress(proView.getMax()/2);
			// Starts where startAnimation ends. It ends at (width − dip24) × progress / 100 −
			// dip24. With width 1080, dip24 = 72 and progress 50, that is 1008 × 50 / 100 − 72 =
			// 432. It is only built and stored here; this method starts startAnimation alone.
			progressAnimation=new TranslateAnimation(screenWidth-DensityUtils.dipToPx(this, 56)
					,(screenWidth-DensityUtils.dipToPx(this, 24))*proView.getProgress()/100-DensityUtils.dipToPx(this, 24),0,0);
			progressAnimation.setDuration(3000);
			progressAnimation.setRepeatCount(0);
			progressAnimation.setFillAfter(true);
			//------房子执行动画
			homePersonImage.startAnimation(startAnimation);
			
			titleView.setText(schemeDetails.getDetail());
			totalNumView.setText("总共"+schemeDetails.getNum()+"人参加");
			totalCountView.setText("我参加了"+schemeDetails.getPerson_num()+"次");
			// A null or empty description hides its view so no blank gap is left.
			if(schemeDetails.getDescribe()==null||schemeDetails.getDescribe().equals("")){
				describeView.setVisibility(View.GONE);
			}else{
				describeView.setVisibility(View.VISIBLE);
				describeView.setText(schemeDetails.getDescribe());
			}
			// The list is re-measured after new rows, so its height fits them inside the page.
			if(aimPersons.size()>0){
				aimAdapter.notifyDataSetChanged();
				ScreenUtil.setListViewHeight(listView);
			}
			//根据口号是否为空，显示隐藏口号模块
			if(TextUtils.isEmpty(schemeDetails.getFriendship())){
				remindLayout.setVisibility(View.GONE);
			}else{
				remindLayout.setVisibility(View.VISIBLE);
				friendshipView.setText(schemeDetails.getFriendship());
			}
			
			// Any del value other than "y" or "n" leaves the button as the layout set it and
			// delState unchanged.
			if("y".equals(schemeDetails.getDel())){
				cancelPlanButton.setVisibility(View.VISIBLE);
				cancelPlanButton.setText("取消计划");
				delState="y";
			}else if(schemeDetails.getDel().equals("n")){
				cancelPlanButton.setVisibility(View.VISIBLE);
				cancelPlanButton.setText("添加计划");
				delState="n";
			}
		}else if(tag.equals("delSchemeById")){
			// 101 reports a removed plan and 102 an added one to the activity that opened this
			// page.
			setResult(101);
			this.finish();
		}else if(tag.equals("addToUser")){
			setResult(102);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_plan:
			if(delState.equals("y")){
				healthApi.deleteUserScheme(getIntent().getStringExtra("schemeid"), "delSchemeById");
			}else if(delState.equals("n")){
				healthApi.addSchemeToUser(getIntent().getStringExtra("schemeid"), "addToUser");
			}
			break;
		default:
			break;
		}
		// The base class gets every click after the plan button branch has run.
		super.onClick(v);
	}

	
}
