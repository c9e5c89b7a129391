/*
 * Shows one article. It requests the article by the "url" extra and, once the TopicItem arrives,
 * loads its page in a WebView with session cookies set, plus a favourite toggle. isStored starts
 * from the "isStored" extra and flips after each add or delete response. The back key compares it
 * with the launch value to decide whether to return RESULT_OK. The favourite click reads topic,
 * which only the details result sets.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.MyApplication;
import com.nf.health.app.R;
import com.nf.health.app.models.TopicItem;
import com.nf.health.app.utils.ImageLoaderUtils;
import com.nf.health.app.utils.PreferenceHelper;

@SuppressLint("JavascriptInterface")
public class RecommendedDetailsActivity extends BaseActivity {

	private ImageView imageView;
	private TextView titleView;
	private TextView favoriteView;
	private WebView webView;
	private String type;
	TopicItem topic = null;
	/**
	 * The initial true is replaced in loadDetails before any result is handled.
	 */
	boolean isStored = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleLayout(R.layout.activity_title);
		setContentLayout(R.layout.activity_recommended_details);
		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText("宝盒内容");
		this.titleView = (TextView) findViewById(R.id.recommend_info_title);
		webView = (WebView) findViewById(R.id.recommend_info_webview);
		imageView = (ImageView) findViewById(R.id.recommend_info_image);
		favoriteView = (TextView) findViewById(R.id.favorite);
		favoriteView.setText("收藏");

		loadDetails();
		setListeners();
	}

	private void loadDetails() {
		apiClient.getRecommendedDetails(this.getIntent().getStringExtra(
				"url"), "requestRecommendedDetails");
		// Only the string "1" means stored; any other value, absent included, gives false.
		isStored = "1".equals(this.getIntent().getStringExtra("isStored"));
	}

	private void updateView() {
		// The button is shown only when the caller supplied the extra; otherwise it keeps the
		// visibility set by the layout.
		if (this.getIntent().hasExtra("isStored")) {
			favoriteView.setVisibility(View.VISIBLE);
		}
		if (isStored) {
			favoriteView.setText("取消收藏");
		} else {
			favoriteView.setText("收藏");
		}
		if (topic != null) {
			titleView.setText(topic.getTitle());
			// The title text is set, but the view is then hidden.
			titleView.setVisibility(View.GONE);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.setWebChromeClient(new myWebChromeClient(this));
			webView.setWebViewClient(new myWebViewClient(this));
			// createInstance must come before CookieSyncManager.getInstance, which throws
			// IllegalStateException otherwise. The cookies are written before loadUrl so the first
			// page request carries them.
			CookieSyncManager.createInstance(RecommendedDetailsActivity.this);               
			CookieManager cookieManager = CookieManager.getInstance();
			String CookieStr =  "KI4SO_CLIENT_EC="+PreferenceHelper.get("NF_USER_INFO", "") + ";domain=portal.example";
			cookieManager.setCookie("portal.example", CookieStr);
			CookieStr = "JSESSIONID="+PreferenceHelper.get("NF_USER_SESSION", "") + ";domain=portal.example";
			cookieManager.setCookie("portal.example", CookieStr);
			CookieSyncManager.getInstance().sync();
			type =  this.getIntent().getStringExtra("type");
			// The page is chosen by the article id and the current user id.
			webView.loadUrl("https://portal.example/store/docdetail.html?articleid="+topic.getId()+"&userid="+MyApplication.getUserId()+"");
			
			// Both branches hide the image view; the second still loads the picture into it.
			if (TextUtils.isEmpty(topic.getImg())) {
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setVisibility(View.GONE);
				ImageLoaderUtils.getInstance(this).showImage(imageView, topic.getImg());
			}
		}
	}

	private void setListeners() {

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		favoriteView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The state changes only in onResult, so isStored flips after the server answers,
				// not on the tap itself.
				if (isStored) {
					apiClient.deleteCollect(MyApplication.getUserId(), topic.getId(),"",
							"collectdelete");
				} else {

					apiClient.addCollect(MyApplication.getUserId(), topic.getId(),topic.getTitle(), topic
							.getImg(), "collectadd");
				}
			}
		});
	}

	@Override
	public void onResult(String type, Object result) {
		super.onResult(type, result);
		if ("requestRecommendedDetails".equals(type)) {
			topic = (TopicItem) result;
			updateView();
		} else if ("collectadd".equals(type)) {
			showToast("收藏成功");
			isStored = true;
			favoriteView.setText("取消收藏");
		} else if ("collectdelete".equals(type)) {
			showToast("取消收藏成功");
			isStored = false;
			favoriteView.setText("收藏");
		}
	}

	@Override
	public void onError(String type, Object error) {
		super.onError(type, error);
		afterError();
	}

	@Override
	public void onComplete(String type, Object result) {
		super.onComplete(type, result);
		afterComplete();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When isStored equals the launch value (true only for the string extra "1"), this sets
			// RESULT_OK and finishes. Otherwise the default back handling runs.
			if (isStored != "1".equals(this.getIntent().getStringExtra("isStored"))) {
				return super.onKeyDown(keyCode, event);
			} else {
				setResult(RESULT_OK);
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps a reference to the activity but overrides nothing, so it behaves like the default
	 * client.
	 */
	public static class myWebChromeClient extends WebChromeClient {
	  final RecommendedDetailsActivity activity;
  
	  public myWebChromeClient(RecommendedDetailsActivity activity) {
	    super();
	    this.activity = activity;
	  }
	}

	public static class myWebViewClient extends WebViewClient {
	  final RecommendedDetailsActivity activity;
  
	  public myWebViewClient(RecommendedDetailsActivity activity) {
	    super();
	    this.activity = activity;
	  }
  
	  /**
	   * Blocks navigation when the first query parameter name is "isMark". After decoding, the
	   * text after the first "?" is split at "=" and its first part is compared. For example,
	   * "a.html?isMark=1" gives "isMark", so the method returns true and the WebView does not load
	   * it. Any other name returns false and the WebView loads the URL. A URL with no "?" makes
	   * indexOf return -1, so the whole URL up to its first "=" is compared.
	   */
	  public boolean shouldOverrideUrlLoading(android.webkit.WebView view,java.lang.String url) {
	    try {
	      // If decoding fails, the stack trace is printed and the undecoded URL is used.
	      url = java.net.URLDecoder.decode(url,"utf-8");
	    }catch(java.io.UnsupportedEncodingException e) {
	      e.printStackTrace();
	    }
	    java.lang.String sp1 = "";
	    java.lang.String aIndex = url.substring(url.indexOf("?") + 1).toString();
	    java.lang.String[] aIndexArr = aIndex.split("=");
	    // The loop runs once and takes the first element, the parameter name.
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
}
