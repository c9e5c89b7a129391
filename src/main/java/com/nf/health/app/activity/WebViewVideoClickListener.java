/*
 * Opens the activity's media through an ACTION_VIEW intent, using mediaPath as the URI and
 * "video/" plus mediaType as the MIME type, e.g. mp4 gives video/mp4.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebViewVideoClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	WebViewVideoClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(activity.mediaPath);
		
		// 调用系统自带的播放器
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "video/"+activity.mediaType);
		
		activity.startActivity(intent);

	}

}
