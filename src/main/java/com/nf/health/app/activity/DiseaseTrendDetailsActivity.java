/*
 * Shows reference text for one disease named by the "disease_name" intent extra. It requests the
 * data with healthApi.getSickInfo, and when the "getSickTrendInfor" result reaches logVerbose it
 * fills the definition view and three numbered lists of causes, clinical signs and related
 * diseases. The extra must be present, since onCreate calls toString on it and requestTrendInfo
 * reads its bytes.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.DiseaseTrend;

import java.io.UnsupportedEncodingException;

public class DiseaseTrendDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView defineView;
	private TextView causeView;
	private TextView clinicalView;
	private TextView diseaseView;
	private String diseaseName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_disease_trent_details);
		((TextView) findViewById(R.id.titlebar_title_tv)).setText(getIntent().getStringExtra("disease_name").toString());
		defineView = (TextView) findViewById(R.id.tv_title);
		causeView = (TextView) findViewById(R.id.tv_one);
		clinicalView = (TextView) findViewById(R.id.tv_two);
		diseaseView = (TextView) findViewById(R.id.tv_three);
		requestTrendInfo();
	}

	private void requestTrendInfo() {
		String tempName = getIntent().getStringExtra("disease_name");
		try {
			// Re-reads the UTF-8 bytes as ISO-8859-1, one char per byte, and sends that string as
			// the name; both charsets are standard, so the catch only satisfies the checked
			// exception.
			diseaseName = new String(tempName.getBytes("utf-8"),"iso-8859-1");
			healthApi.getSickInfo(diseaseName, "getSickTrendInfor");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logVerbose(String tag, Object model) {
		super.logVerbose(tag, model);
		if (tag.equals("getSickTrendInfor")) {
			DiseaseTrend info = (DiseaseTrend) model;
			if (info.getDefine() != null) {
				defineView.setText(info.getDefine().getDesc().toString());
			} else {
				defineView.setText("暂无数据!");
			}
			// Each list is hidden when empty; otherwise entries are numbered from 1 and each ends
			// with a newline, e.g. two causes give "1.  x\n2.  y\n".
			if (info.getCause().size()>0) {
				causeView.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < info.getCause().size(); i++) {
					sb.append(String.valueOf(i+1) +".  "+info.getCause().get(i).getDesc());
					sb.append('\n');
				}
				causeView.setText(sb.toString());
			} else {
				causeView.setVisibility(View.GONE);
			}
			if (info.getClinical().size()>0) {
				clinicalView.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < info.getClinical().size(); i++) {
					sb.append(String.valueOf(i+1) +".  "+info.getClinical().get(i).getDesc());
					sb.append('\n');
				}
				clinicalView.setText(sb.toString());
			} else {
				clinicalView.setVisibility(View.GONE);
			}
			if (info.getDisease().size()>0) {
				diseaseView.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				// Each related disease takes two lines: its numbered name, then its description.
				for (int i = 0; i < info.getDisease().size(); i++) {
					sb.append(String.valueOf(i+1) +".  "
							+info.getDisease().get(i).getDisease_name());
					sb.append('\n');
					sb.append(info.getDisease().get(i).getDesc());
					sb.append('\n');
				}
				diseaseView.setText(sb.toString());
			} else {
				diseaseView.setVisibility(View.GONE);
			}
		}
	}


}
