/*
 * Splash screen that shows a full-screen drawable built in code, with no layout file. One second
 * after creation it posts message 100 to a SplashRouteHandler bound to this activity. JPush is
 * told of every pause and resume.
 */
package com.nf.health.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.nf.health.app.R;

public class SplashActivity extends Activity {

	private Handler handler = new SplashRouteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.bk_splash);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		setContentView(imageView);

		// The 1000 ms delay is how long the image is up before message 100 can be handled.
		handler.sendEmptyMessageDelayed(100, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
