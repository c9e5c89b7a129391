/*
 * Opens a tapped news item in WebViewActivity with sharing on. It builds the page address from the
 * item's data id and the userid stored in PrefsUtil. It passes the id, title, image and
 * description as extras, plus the media path and type when both are present.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final NewsFragment fragment;

	NewsItemClickListener(NewsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 打开webView
		if (null == fragment.contents || fragment.contents.size() <= 0) {
			return;
		}
		Bundle webViewBundle = new Bundle();
		webViewBundle.putString("httpUrl",
				"http://portal.example/store/docdetail.html?articleid="
						+ fragment.contents.get(position).getDataid()
						+ "&userid="
						+ PrefsUtil.getString("userid", ""));
		webViewBundle.putString("docid", fragment.contents.get(position)
				.getDataid());
		webViewBundle.putString("title", fragment.contents.get(position)
				.getTitle());
		String img = fragment.contents.get(position).getImg();
		webViewBundle.putString("imgurl", img);
		String content = fragment.contents.get(position).getDescription();
		String mediaPath = fragment.contents.get(position).getMediaPath();
		String mediaType = fragment.contents.get(position).getMediaType();
		webViewBundle.putString("content", content);
		// Both media fields must be non-empty for the media extras to be sent, and then colection
		// is false; if either is null or empty, for example a path with a null type, colection is
		// true and no media keys are added.
		if (TextUtils.isEmpty(mediaPath) || TextUtils.isEmpty(mediaType)) {
			webViewBundle.putBoolean("colection", true);
		} else {
			webViewBundle.putBoolean("colection", false);
			webViewBundle.putString("mediaPath", mediaPath);
			webViewBundle.putString("mediaType", mediaType);
		}
		webViewBundle.putBoolean("isshare", true);
		ActivityNavigator.startActivity(fragment.getActivity(),
				WebViewActivity.class, webViewBundle);
	}
}
