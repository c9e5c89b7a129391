/*
 * Opens the details screen for one banner page. The position is fixed when the listener is
 * created, but the banner is read from the activity's banners list at click time, so that index
 * must still be valid then.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.models.BannerList;
import com.nf.health.app.util.ActivityNavigator;

class MyDocAdviceBannerClickListener
    implements android.view.View.OnClickListener
{
    final MyDocAdviceActivity.BannerPagerAdapter adapter;
    private final int position;

    MyDocAdviceBannerClickListener(MyDocAdviceActivity.BannerPagerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        BannerList banner = adapter.activity.banners.get(position);
        Bundle bundle = new Bundle();
        // "url" carries the banner's b_image value.
        bundle.putString("url", banner.getB_image());
        // The numeric id is sent as a string, so a b_id of 42 becomes "42".
        bundle.putString("id", (new StringBuilder(String.valueOf(banner.getB_id()))).toString());
        bundle.putString("type", banner.getType());
        ActivityNavigator.startActivity(adapter.activity, AdviceDetailsActivity.class, bundle);
    }
}
