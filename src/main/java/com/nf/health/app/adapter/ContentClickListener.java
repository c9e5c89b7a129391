/*
 * Handles a tap on the content area of a regimen row. If any swipe menu is open, the tap only
 * closes the open swipes. Otherwise it opens WebViewActivity with the article's id, title, image,
 * description, a detail page address, and collect and share flags. The row index comes from the
 * tag that SwipeRegimenAdapter.getView puts on the content view.
 */
package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class ContentClickListener implements View.OnClickListener {
    final SwipeRegimenAdapter adapter;

    ContentClickListener(SwipeRegimenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A tap while a row is swiped open dismisses it instead of navigating, so the user needs a
        // second tap to open the article.
        if (adapter.openSwipeViews.size() > 0)
            adapter.closeOpenSwipes();
        else{
            int i = (Integer)v.getTag();
            Bundle extras = new Bundle();
            // The page address combines the article id with the user id stored in preferences,
            // using an empty string when no user id is saved.
            extras.putString("httpUrl", "http://app.example/store/docdetail.html?articleid="+adapter.contents.get(i).getDocid()+"&userid="+ PrefsUtil.getString("userid", ""));
            extras.putString("docid", adapter.contents.get(i).getDocid());
            extras.putString("title", adapter.contents.get(i).getTitle());
            extras.putBoolean("colection",true);
            extras.putString("imgurl", adapter.contents.get(i).getImg());
            extras.putString("content", adapter.contents.get(i).getDescs());
            extras.putBoolean("isshare", true);
            ActivityNavigator.startActivity(adapter.activity, WebViewActivity.class,extras);
        }
    }
}
