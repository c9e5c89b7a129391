/*
 * Opens the tapped banner's article in WebViewActivity, with sharing turned on. The page URL is
 * built from the banner's article id and the stored user id.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class MainBannerClickListener implements View.OnClickListener {
  final MainDataFragment.BannerAdapter adapter;
  private final int position;

  MainBannerClickListener(MainDataFragment.BannerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    Bundle bundle = new Bundle();
    // For example, article id 42 and stored user id 7 give ...articleid=42&userid=7. With no
    // stored user id, the userid value is empty.
    bundle.putString("httpUrl",
        "http://app.example/store/docdetail.html?articleid=" +
            adapter.fragment.banners.get(position).getArticleid() + "&userid=" +
            PrefsUtil.getString("userid", ""));
    bundle.putBoolean("isshare", true);
    ActivityNavigator.startActivity(adapter.fragment.getActivity(), WebViewActivity.class, bundle);
  }
}
