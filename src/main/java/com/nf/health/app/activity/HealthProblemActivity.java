/*
 * Shows a follow-up questionnaire. The doctor name and hospital come straight from intent extras,
 * while the time and questions come from a request keyed by the "id" extra. onResult casts every
 * result to RemindDetail without checking its tag, so that request is the only one whose result it
 * expects.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.QuestionAdapter;
import com.nf.health.app.models.RemindDetail;
import com.nf.health.app.utils.ViewUtil;

public class HealthProblemActivity extends BaseActivity {
	private TextView      doctorNameView;
	private TextView      hospitalView;
	private TextView      timeView;
	private ListView      questionList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String remindId = getIntent().getStringExtra("id");
		String doctorName = getIntent().getStringExtra("doctorName");
		String hospital = getIntent().getStringExtra("hospital");
		setTitleLayout(R.layout.activity_title);
		setContentLayout(R.layout.activity_health_problem);
		ViewUtil.setText(this, R.id.title, "健康追踪问卷");
		doctorNameView = ViewUtil.findView(this, R.id.doctor_name);
		hospitalView   = ViewUtil.findView(this, R.id.hospital);
		timeView       = ViewUtil.findView(this, R.id.time);
		
		doctorNameView.setText(doctorName);
		hospitalView.setText(hospital);
		questionList = ViewUtil.findView(this, R.id.question_list);
		
		apiClient.getRemindDetail(remindId, "getRemindDetail");
	}

	@Override
	public void onResult(String type, Object result) {
		RemindDetail rd = (RemindDetail) result;
		timeView.setText(rd.getTime());
		// A new adapter is built for each result, replacing the previous list contents.
		QuestionAdapter adapter = new QuestionAdapter(rd.getQuestion());
		questionList.setAdapter(adapter);
	}
}
