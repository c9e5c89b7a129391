package com.nf.health.app.activity;

import android.webkit.WebViewClient;

public class RecommendedDetailsActivity$myWebViewClient extends WebViewClient {
  final RecommendedDetailsActivity activity;
  
  public RecommendedDetailsActivity$myWebViewClient(RecommendedDetailsActivity activity) {
    super();
    this.activity = activity;
  }
  
  /**
   * Takes the decoded text after the first '?' up to its first '='. For "...?isMark=1" that is
   * "isMark", and the load is swallowed. Any other URL loads in place. Without a '?', the whole
   * URL is used.
   */
  public boolean shouldOverrideUrlLoading(android.webkit.WebView view,java.lang.String url) {
    try {
      url = java.net.URLDecoder.decode(url,"utf-8");
    }catch(java.io.UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    java.lang.String sp1 = "";
    java.lang.String aIndex = url.substring(url.indexOf("?") + 1).toString();
    java.lang.String[] aIndexArr = aIndex.split("=");
    for(int i = 0;i < 1;i++) {
      sp1 = aIndexArr[i].toString();
    }
	android.util.Log.v("tag","should Url:" + url + "  sp1:" + sp1);
	if("isMark".equals(sp1.toString())) {
      return true;
    }else {
      return false;
    }
  }
}
