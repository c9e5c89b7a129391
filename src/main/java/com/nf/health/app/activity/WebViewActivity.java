/*
 * In-app browser page. It reads the URL and the share and collect details from intent extras,
 * shows a video preview when media extras are present, and loads the URL in a JavaScript-enabled
 * WebView. It also registers share content for several targets on one Umeng service and, for a
 * document id, asks whether the document is already collected. The title-bar menu offers collect
 * or uncollect plus share. Replies routed into logVerbose keep collected current, and the back key
 * and the back button step through WebView history before leaving.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.customview.BottomSslideDialog;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ShareUtil;
import com.nf.health.app.util.ViewUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.j;
import com.umeng.socialize.sso.v;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WebViewActivity extends BaseActivity {
	WebView webView;
	ImageView rightView;
	Bitmap collectIcon;

	String title,imgUrl,content;
	String httpUrl;
	boolean collection,collected;
	boolean isShare;
	String docId,mediaType,mediaPath;
	private View videoView;

	/**
	 * This one service instance holds all share content set in shareContent and initShare;
	 * onActivityResult and onDestroy use the same instance.
	 */
	private final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * This array is rebuilt each time the menu opens, so its second label reflects the current
	 * collected state.
	 */
	String[] menuItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpUrl = getIntent().getStringExtra("httpUrl");
		// The key read is spelled "colection"; a caller must use that exact key, or the value
		// stays false.
		collection = getIntent().getBooleanExtra("colection", false);
		docId = getIntent().getStringExtra("docid");
		title = getIntent().getStringExtra("title");
		imgUrl = getIntent().getStringExtra("imgurl");
		content = getIntent().getStringExtra("content");
		mediaPath = getIntent().getStringExtra("mediaPath");
		mediaType = getIntent().getStringExtra("mediaType");
		// isshare alone decides whether the title-bar menu button is shown; when the extra is
		// absent it is false and the button is hidden.
		isShare = getIntent().getBooleanExtra("isshare", false);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_doctor_advice_detail);
		// Order matters here. initVideo reads imgUrl and the media extras, and initWebView needs
		// httpUrl and creates rightView. The collection check comes last because its
		// "ifCollection" reply may set rightView's image.
		initVideo();
		initWebView();
		initShare();
		shareContent();
		// Without a docid no collection check is sent, so collected stays false until a
		// "CollectAdd" reply arrives.
		if(!TextUtils.isEmpty(docId)){
			healthApi.checkStored(docId, "ifCollection");
		}
	}
	
	private void shareContent() {
		socialService.c().a(new j());
		
		// With no image URL, the launcher icon becomes the shared picture.
		UMImage urlImage = TextUtils.isEmpty(imgUrl) ? new UMImage(this,
				R.drawable.ic_launcher) : new UMImage(this, imgUrl);
		//获取网址
		String httpurl = getIntent().getStringExtra("httpUrl");
		//获取文本信息
		String content = getIntent().getStringExtra("content");
		//获取标题
		String Title = getIntent().getStringExtra("title");
		
		// Each share target gets its own content object built from the same content, Title,
		// httpurl and image, and each one is registered on the same service.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d(content);
		// 设置title 标题
		weixinContent.a(Title);
		// 设置分享内容跳转URL
		weixinContent.b(httpurl);
		// 设置分享图片
		weixinContent.a((UMediaObject) urlImage);
		socialService.a(weixinContent);
		
		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		// 设置分享文字
		circleMedia.d(content);
		// 设置朋友圈title
		circleMedia.a(Title);
		circleMedia.a((UMediaObject) urlImage);
		// 设置朋友圈点击跳转
		circleMedia.b(httpurl);
		socialService.a(circleMedia);

		// QQ
		QQShareContent qqShare = new QQShareContent();
		qqShare.d(content);
		qqShare.a(Title);
		qqShare.a((UMediaObject) urlImage);
		// 点击图标后跳转的目标URL
		qqShare.b(httpurl);
		socialService.a(qqShare);
		
		// QQ空间
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.b(httpurl);
		qzone.d(content);
		qzone.a(Title);
		qzone.a((UMediaObject) urlImage);
		socialService.a(qzone);
		
		// 新浪微博
		SinaShareContent sinaContent = new SinaShareContent();
		// The Sina entry gets its text from the title and URL joined with no separator; title
		// "Diet" and URL "u" give "Dietu".
		sinaContent.d(Title + httpUrl);
		sinaContent.a(urlImage);
		socialService.a(sinaContent);
		
	}
	
	private void initShare() {

		socialService.c().a(new j());
		ShareUtil.shareQq(this);
		ShareUtil.shareWechat(this);
	}

	private void initWebView() {
		webView = (WebView) ViewUtils.findView(this, R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setLightTouchEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}
		// Both clients are given this activity, and they are attached before loadUrl so they see
		// the first page load.
		webView.setWebViewClient(new WebViewPageClient(this));
		webView.setWebChromeClient(new WebTitleChromeClient(this));
		webView.loadUrl(httpUrl);
		rightView = (ImageView) ViewUtils.findView(this,
				R.id.titlebar_right_view);
		collectIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.right_dian);
		// Clicks on the right view go to this activity's onClick, which opens the menu.
		rightView.setOnClickListener(this);
		rightView.setImageBitmap(collectIcon);
		if(!isShare){
			rightView.setVisibility(View.GONE);
		}else{
			rightView.setVisibility(View.VISIBLE);
		}
	}
	
	private void initVideo() {
		// Either extra alone is enough to show the video block; its preview image is loaded from
		// imgUrl, with default_image passed to the loader.
		if(!TextUtils.isEmpty(mediaType)||!TextUtils.isEmpty(mediaPath)){
			videoView = ViewUtils.findView(this, R.id.rl_video);
			ImageView imgView = (ImageView)ViewUtils.findView(this, R.id.iv_img);
			videoView .setVisibility(View.VISIBLE);
			ImageLoader.getInstance(this).display(imgView, imgUrl,R.drawable.default_image);
			videoView.setOnClickListener(new WebViewVideoClickListener(this));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_right_view:
			showMenu();
			break;
		case R.id.titlebar_back_view:
			// The title-bar back button acts like the system back key: it goes one step back in
			// WebView history, or finishes the activity when there is none.
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void showMenu() {
		// Index 0 is an empty label, index 1 is collect or uncollect depending on collected, and
		// index 2 is share; WebViewMenuListener receives the choice.
		if(collected){
			menuItems = new String[] { "", "取消收藏", "分享" };
		}else{
			menuItems = new String[] { "", "收藏", "分享" };
		}
		new BottomSslideDialog(this, true, null, menuItems,new WebViewMenuListener(this))
				.create();
	}

	/**
	 * This method is package-visible, so other classes in this package can call it. It passes the
	 * flag "CollectAdd", which logVerbose matches to set collected and show a toast.
	 */
	final void addCollection(){
		healthApi.addStore(docId, title,imgUrl, content,
				"CollectAdd");
	}

	@Override
	public void onBackPressed() {
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void logVerbose(String flag, Object json) {
		// The base handling runs first for every flag; the branches below only update collected
		// and the right icon.
		super.logVerbose(flag, json);
		if (flag.equals("CollectAdd")) {
			showToast("收藏成功");
			collected = true;
		} else if (flag.equals("ifCollection")) {
			// This is a substring test on the reply's text, so any reply whose toString contains
			// "true" counts as collected; only the not-collected branch resets the icon.
			if(json.toString().contains("true")){
				collected = true;
			}else{
				rightView.setImageBitmap(collectIcon);
				collected = false;
			}
		} else if (flag.equals("Delete_Collection")) {
			showToast("取消收藏成功！");
			collected = false;
			rightView.setImageBitmap(collectIcon);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	    v ssoHandler = socialService.c().a(requestCode);
	  if (ssoHandler != null) {
	  ssoHandler.a(requestCode, resultCode, data);
	  }

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		socialService.c().a();
	}
}
