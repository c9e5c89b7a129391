/*
 * Copies each page title the web view reports into the activity's title bar text view.
 */
package com.nf.health.app.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

class WebTitleChromeClient extends WebChromeClient {
    

    WebTitleChromeClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The superclass handling runs first, then the title bar text is replaced.
        super.onReceivedTitle(view, title);
        ViewUtils.setText(activity, R.id.titlebar_title_tv, title);
    }
    
    final WebViewActivity activity;
}
