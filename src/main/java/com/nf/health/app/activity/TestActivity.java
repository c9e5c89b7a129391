package com.nf.health.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView showView = new TextView(this);
		showView.setText("用户自定义打开的Activity");
		// The placeholder text is shown only when there is no intent or it has no extras. Otherwise
		// it shows the notification title and alert text.
		if (null != getIntent() && null != getIntent().getExtras()) {
			Bundle bundle = getIntent().getExtras();
			showView.setText("Title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) + 
				"  Content : " + bundle.getString(JPushInterface.EXTRA_ALERT));
		}
		// The text view is added on top of the window, since no layout is set with setContentView.
		addContentView(showView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	
	
}
