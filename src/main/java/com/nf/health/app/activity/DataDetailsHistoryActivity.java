/*
 * Shows a time and value history passed in by intent: the xValues and yValues lists become two
 * parallel columns, each headed by a label row, which are fed to a TimelineAdapter.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.TimelineAdapter;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;

/**
 * 历史记录
 */
public class DataDetailsHistoryActivity extends BaseActivity{

	private ListView lv_datadetails_historyId;
	private TimelineAdapter mTimelineAdapter;
	private ArrayList<String> listText=new ArrayList<String>();
	public ArrayList<String> listTime=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_datadetailshistory);
		TextView barTitleTextView = ((TextView) findViewById(R.id.titlebar_title_tv));
		barTitleTextView.setText("健康数据");
		lv_datadetails_historyId = (ListView) findViewById(R.id.lv_datadetails_historyId);
		// The fixed title set above is then set again from the title extra.
		ViewUtils.setText(this,R.id.titlebar_title_tv,getIntent().getStringExtra("title"));
		
		ArrayList<String> xValue=getIntent().getStringArrayListExtra("xValues");
		ArrayList<String> yValue=getIntent().getStringArrayListExtra("yValues");
		// If either list is missing, no adapter is set and the list stays empty.
		if((xValue!=null) && (yValue!=null)){
			listTime.add("时间");
			listTime.addAll(xValue);
			
			String unit =getIntent().getStringExtra("unit");
			// The header shows the unit when one is given, for example unit "mmol/L" gives
			// "数据(mmol/L)". Header rows sit at index 0, so row i+1 pairs xValue i with yValue i.
			if (TextUtils.isEmpty(unit)) {
				listText.add("数据");
			}else{
				listText.add("数据("+unit+")");
			}
			listText.addAll(yValue);
			
			mTimelineAdapter = new TimelineAdapter(this, listText,listTime);
			lv_datadetails_historyId.setAdapter(mTimelineAdapter);
		}
	}

}
