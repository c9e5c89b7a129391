/*
 * Keeps link navigation inside the activity's web view and shows a loading indicator from page
 * start until page finish.
 */
package com.nf.health.app.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
    

    WebViewPageClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the URL in the activity's own web view and returns true, so the system does not
        // hand it to another app.
        activity.webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();
    }
    
    final WebViewActivity activity;
}
