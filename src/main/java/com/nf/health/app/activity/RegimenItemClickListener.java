/*
 * Opens a tapped search result in the in-app web view. It packs the article id, title, image and
 * description, along with the flags the web screen reads for collecting and sharing.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class RegimenItemClickListener implements AdapterView.OnItemClickListener {
    
    RegimenItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Nothing happens while results is null or empty.
        if (activity.results != null && activity.results.size() > 0) {

            Bundle b = new Bundle();
            // The list position is shifted by one relative to results, so a tap at position 3
            // opens results.get(2). The page address joins the item's data id with the stored user
            // id, which falls back to an empty string.
            b.putString("httpUrl",
                    "http://docs.example/store/docdetail.html?articleid="
                            + activity.results
                                    .get(position - 1)
                                    .getDataid()
                            + "&userid="
                            + PrefsUtil.getString(
                                    "userid", ""));
            b.putString("docid", activity.results
                    .get(position - 1).getDataid());
            b.putString(
                    "title",
                    activity.results.get(position - 1)
                            .getTitle());
            // Both boolean flags are set to true for every result.
            b.putBoolean("colection", true);
            b.putString("imgurl",
                    activity.results.get(position - 1).getImg());
            b.putString("content",
                    activity.results.get(position - 1).getDescription());
            b.putBoolean("isshare", true);
            ActivityNavigator.startActivity(activity,
                    WebViewActivity.class, b);
        }
    }
    
    final SearchActivity activity;
}
