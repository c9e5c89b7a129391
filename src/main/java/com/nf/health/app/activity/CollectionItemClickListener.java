/*
 * Opens a tapped collection item in WebViewActivity, passing its detail page URL, document id,
 * title, image, description and the collection and share flags in a Bundle.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final CollectionActivity activity;
	CollectionItemClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are read at position-1, so a tap at list position 1 maps to collections index 0;
		// the guard skips the work only when the list is null or empty.
		if (this.activity.collections != null
				&& this.activity.collections.size() > 0) {
			Bundle bundle = new Bundle();
			// The URL carries the document id and the saved user id as query parameters, with ""
			// passed as the fallback user id.
			bundle.putString("httpUrl",
					"http://www.health-app.example/store/docdetail.html?articleid="
							+ this.activity.collections.get(position-1) .getDocid()
							+ "&userid="
							+ PrefsUtil.getString("userid", ""));
			bundle.putString("docid", this.activity.collections.get(position-1).getDocid());
			bundle.putString("title", this.activity.collections.get(position-1).getTitle());
			bundle.putBoolean("colection", true);
			bundle.putString("imgurl", this.activity.collections.get(position-1).getImg());
			bundle.putString("content", this.activity.collections.get(position-1).getDescs());
			bundle.putBoolean("isshare", true);
			ActivityNavigator.startActivity(this.activity,
					WebViewActivity.class, bundle);
		}
	}

}
