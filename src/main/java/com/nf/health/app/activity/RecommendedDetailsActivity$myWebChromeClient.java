package com.nf.health.app.activity;

import android.webkit.WebChromeClient;

/**
 * Holds the owning activity and adds no behaviour of its own.
 */
public class RecommendedDetailsActivity$myWebChromeClient extends WebChromeClient {
  final RecommendedDetailsActivity activity;
  
  public RecommendedDetailsActivity$myWebChromeClient(RecommendedDetailsActivity activity) {
    super();
    this.activity = activity;
  }
}
