/*
 * Start screen for an evaluation. It shows the title and description passed in the intent and
 * draws a circular progress view fixed at 75. That view acts as the button, starting the
 * evaluation through StartEvaluationClickListener.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.CircleGradeProgress;
import com.nf.health.app.util.ViewUtils;

public class StartCheckActivity extends BaseActivity {
	private TextView descView;
	private CircleGradeProgress progressView;
	String evalFlag;
	private String desc;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_startcheck);
		TextView titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		descView = (TextView) findViewById(R.id.tv_startcheckId);
		progressView = (CircleGradeProgress) ViewUtils.findView(this,
				R.id.progress);
		// A missing extra leaves these fields null; TextView.setText(null) then shows empty text.
		evalFlag = getIntent().getStringExtra("evalFlag");
		desc = getIntent().getStringExtra("desc");
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
		descView.setText(desc);
		bindClickListener();
		// The ring is always drawn at 75; no intent value changes it.
		progressView.setProgress(75);

	}

	private void bindClickListener() {
		progressView.setOnClickListener(new StartEvaluationClickListener(this));
	}
}
