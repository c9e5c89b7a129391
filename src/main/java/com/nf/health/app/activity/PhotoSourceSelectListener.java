/*
 * Starts picking a profile photo from the gallery (position 0, request 101) or from the camera
 * (position 1, request 100).
 */
package com.nf.health.app.activity;

import com.nf.health.app.AppPaths;
import com.nf.health.app.MyApplication;
import com.nf.health.app.callback.ItemPositionListener;
import com.nf.health.app.util.AppUtils;

import java.io.File;

class PhotoSourceSelectListener implements ItemPositionListener {
	
	final PersonalInforActivity activity;
	
	PhotoSourceSelectListener(PersonalInforActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int position) {
		switch (position) {
		case 0:
			// Both branches first build a timestamped .jpg path under IMAGE_CACHE_DIR and keep it
			// in the static MyApplication.userId. The camera branch then passes that same path as
			// the capture target file.
			MyApplication.userId = AppPaths.IMAGE_CACHE_DIR + System.currentTimeMillis() + ".jpg";
			AppUtils.startPhotoPicker(activity, 101);
			break;
		case 1:
			MyApplication.userId = AppPaths.IMAGE_CACHE_DIR + System.currentTimeMillis() + ".jpg";
			AppUtils.startPhotoCapture(activity, 100, new File(MyApplication.userId));
			break;

		default:
			break;
		}
	}

}
