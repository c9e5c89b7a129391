/*
 * Lists the user's doctors, a recommended list and live search results in three ListViews, each
 * filled by its own request. onCreate binds the views and attaches the listeners before sending
 * the requests. onResult tells the results apart by tag. Each row's view tag holds its MyDoctor,
 * which the click handlers read to open that doctor's page. For the my-doctor list, the "type"
 * extra can switch this to opening a chat.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.DoctorDetailItemAdapter;
import com.nf.health.app.adapter.SearchAdapter;
import com.nf.health.app.customview.ClearEditText;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.utils.DensityUtil;
import com.nf.health.app.utils.ViewUtil;

import java.util.List;

public class MyDoctorAppraiseActivity extends BaseActivity implements OnClickListener{
	private ListView doctorListView;
	private LinearLayout emptyLayout;
	private ListView recommendList;
	/**
	 * These paging values are only read in loadData, so each list fetches page 1 with 10 items.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int recommendPageIndex = 1 ;
	private int recommendPageSize = 10;
	ClearEditText searchInput;
	List<MyDoctor> recommendDoctors;
	List<MyDoctor> myDoctors;
	List<MyDoctor> searchResults;
	/**
	 * Defaults to 0 when the extra is missing; 0 opens the doctor detail page, and any other value
	 * opens a chat.
	 */
	int type;
	ListView searchList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = this.getIntent().getIntExtra("type", 0);
		setTitleLayout(R.layout.activity_title);
		setContentLayout(R.layout.activity_mydoctor);
		
		initViews();
		
		setListeners();
		
		loadData();
	}

	private void initViews() {
		
		((TextView)findViewById(R.id.title)).setText("我的医生");
		doctorListView = (ListView) findViewById(R.id.mydoctorlistView);
		searchInput = (ClearEditText) findViewById(R.id.filter_num);
		emptyLayout = ViewUtil.findView(this, R.id.empty);
		searchList  =  (ListView) findViewById(R.id.question_list);
		recommendList = ViewUtil.findView(this, R.id.recommend_list);
	}
	private void loadData() {
		apiClient.getMyDoctorList(pageIndex+"", pageSize+"", "MYDOCTORLIST");
		apiClient.getRecommendDoctors(String.valueOf(recommendPageIndex), String.valueOf(recommendPageSize), "recommend");
	}
	
	private void setListeners() {
		searchList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent =new Intent(MyDoctorAppraiseActivity.this, DoctorMeassageDetails.class);
				// Expects each row view's tag to be a MyDoctor; the uid becomes the doctorId the
				// detail page requests.
				intent.putExtra("doctorId",   ((MyDoctor)view.getTag()).getUid());
				startActivity(intent);
			}
		
		});
		doctorListView.setOnItemClickListener(new OnItemClickListener() {
	

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
				if(type == 0){ 
					Intent intent =new Intent(MyDoctorAppraiseActivity.this, DoctorMeassageDetails.class);
					intent.putExtra("doctorId",   ((MyDoctor)view.getTag()).getUid());
					startActivity(intent);
				}else{
					
					Intent intent1 = new Intent(MyDoctorAppraiseActivity.this,ChatActivity.class);
					// Passes the whole MyDoctor object, which this putExtra call only accepts if
					// the class is Serializable or Parcelable.
					intent1.putExtra("doctor", (MyDoctor)view.getTag());
					startActivity(intent1);
				}
			}
		
		
		
		});
		
		recommendList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) { 
				Intent intent =new Intent(MyDoctorAppraiseActivity.this, DoctorMeassageDetails.class);
				intent.putExtra("doctorId",   ((MyDoctor)arg1.getTag()).getUid());
				startActivity(intent);
			}
		
		});
		
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String key = s.toString(); 
				// Each non-empty edit sends its own search, so typing "abc" sends three. Results
				// are applied in the order they arrive. Clearing the field sends nothing and
				// leaves the last results showing.
				if(key != null && !"".equals(key)) {
					apiClient.searchDoctor(key, "searchDoctor");
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String type, Object result) {
		super.onResult(type, result);
		// Here type is the request tag parameter, which hides the field holding the intent extra.
		if(type.equals("MYDOCTORLIST")){
			myDoctors = (List<MyDoctor>) result;
			// Rows are taken as 60dp each and the list is capped at three rows. Five doctors give
			// 180dp in pixels, two give 120dp, and none gives height 0 and shows the empty layout.
			int height;
			int itemHeight = DensityUtil.dip2px(this,60);
			if(myDoctors.size()>=3){
			  height = itemHeight*3;
			 }else if(myDoctors.size()<=0){
				 height = 0;
				 emptyLayout.setVisibility(View.VISIBLE);
			 }else {
			  height = itemHeight*myDoctors.size();
			 }
			doctorListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
			DoctorDetailItemAdapter adapter = new DoctorDetailItemAdapter(this, myDoctors);
			doctorListView.setAdapter(adapter);
			
			
		} else if("recommend".equals(type)) {
			recommendDoctors = (List<MyDoctor>) result;
			DoctorDetailItemAdapter adapter = new DoctorDetailItemAdapter(this, recommendDoctors);
			recommendList.setAdapter(adapter);
		}else if("searchDoctor".equals(type)) {
			searchResults = (List<MyDoctor>) result;
			SearchAdapter adapter =new  SearchAdapter(searchResults);
			searchList.setAdapter(adapter);
		}
	}
}
