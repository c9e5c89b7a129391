/*
 * Item-click handler for the detection result list. It acts only when the activity's type is 2,
 * opening WebViewActivity on the clicked item's URL; for any other type a tap does nothing.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class DetectionResultItemClickListener implements AdapterView.OnItemClickListener {
    final DetectionResultActivity activity;
    
    DetectionResultItemClickListener(final DetectionResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (this.activity.type == 2) {
            // These keys match what WebViewActivity reads: httpUrl is the page to load, and
            // isshare false keeps its title-bar menu button hidden.
            final Bundle data = new Bundle();
            data.putString("httpUrl", this.activity.items.get(position).getUrl());
            data.putBoolean("isshare", false);
            ActivityNavigator.startActivity(this.activity, WebViewActivity.class, data);
        }
    }
}
