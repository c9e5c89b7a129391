/*
 * Shows the result of a constitution evaluation using the extras EvaluationActivity puts in its
 * Intent: score, result text, question count, share url and a list of result entries. onCreate
 * binds the views, then calls showResult to fill the score ring, the summary text and the entry
 * list. It then calls bindListeners to wire the back controls and the title-bar right button. The
 * share helpers configure one social service instance with content for each platform, all built
 * from the same result text, url and image. onActivityResult forwards platform authorization
 * results to that service, and onDestroy recycles the decoded title-bar bitmap.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.EvalResultAdapter;
import com.nf.health.app.customview.BottomSslideDialog;
import com.nf.health.app.customview.CircleGradeProgress;
import com.nf.health.app.customview.MyListView;
import com.nf.health.app.util.ShareUtil;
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

import java.util.List;

/**
 * 测评结果界面
 *
 */
public class EndCheckActivity extends BaseActivity {

	/**
	 * Single social service used by both share helpers, onActivityResult and onDestroy, so all of
	 * them act on the same configured instance.
	 */
	private final UMSocialService shareController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Bitmap decoded in onCreate for the title-bar right button; onDestroy recycles it.
	 */
	Bitmap resultBitmap;
	private MyListView listView;
	private View backView;
	private TextView totalText;
	private TextView scoreText;
	private TextView resultLabel;
	private ImageView backButton;
	private ImageView rightButton;
	private CircleGradeProgress progressView;
	int score; 
	String resultText;
	String url; 
	String[] shareOptions;
	RelativeLayout avatarFrame;
	/**
	 * Image wrapped into every share content that shareToPlatforms builds; it is read at call
	 * time, so whatever it holds then is what gets shared.
	 */
	Bitmap shareBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_endcheck);
		TextView titleTv = (TextView) findViewById(R.id.titlebar_title_tv);
		titleTv.setText("检测结果");
		backView = findViewById(R.id.titlebar_back_view);
		// Share target url, read once here and reused by shareToPlatforms for every platform.
		url = getIntent().getStringExtra("url");
		// 显示得分圆饼
		progressView = (CircleGradeProgress) findViewById(R.id.progress);
		listView = (MyListView) findViewById(R.id.listview_bg);
		totalText = (TextView) findViewById(R.id.tv_endcheck_totalId);
		scoreText = (TextView) findViewById(R.id.tv_endcheck_scoreId);
		resultLabel = (TextView) findViewById(R.id.tv_endcheck_resultId);
		backButton = (ImageView) findViewById(R.id.btn_endcheck_backId);
		rightButton = (ImageView) findViewById(R.id.titlebar_right_view);
		avatarFrame = (RelativeLayout)findViewById(R.id.tuxiang_frame);
		
		resultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.right_dian);
		rightButton.setImageBitmap(resultBitmap);
		
		// showResult must run before bindListeners: it may set its own listener on rightButton,
		// and bindListeners then replaces that listener with the capture listener.
		showResult();
		bindListeners();
		
		
	}
	
	/**
	 * 分享内容自定义
	 */
	final void shareToPlatforms(){
		
		shareController.c()
			.a(new j());
		// Every platform content below gets this same image wrapper.
		UMImage image = new UMImage(this,shareBitmap);
		String weburl = url;
		String sex = getIntent().getStringExtra("result");
		// The title joins the result extra and the url; for example, result X and url U give
		// 我的体质是X质，快来测一测你属于哪种体质。U.
		String title = "我的体质是"+sex+"质，快来测一测你属于哪种体质。"+url;
		com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d(title);
		weixinContent.a("");
		weixinContent.b(weburl);
		weixinContent.a((UMediaObject) image);
		shareController.a(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.d(title);
		circleMedia.a("");
		circleMedia.a((UMediaObject) image);
		circleMedia.b(weburl);
		shareController.a(circleMedia);
		// 添加QQ支持, 并且设置QQ分享内容的target url
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.d(title);
		qqShareContent.a("");
		qqShareContent.a((UMediaObject) image);
		qqShareContent.b(weburl);
		shareController.a(qqShareContent);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.b(weburl);
		qzone.d(title);
		qzone.a("");
		qzone.a((UMediaObject) image);
		shareController.a(qzone);
		SinaShareContent sina = new SinaShareContent();
		// Sina content gets only the url as text, plus the image, without the title used for the
		// other platforms.
		sina.d("" + weburl);
		sina.a(image);
		shareController.a(sina);
	}
	/**
	 * 让某个界面授权
	 */
	final void authorizeShare(){
		shareController.c()
				.a(new j());
		
		ShareUtil.shareQq(
				this);// QQ平台
		ShareUtil.shareWechat(
				this);// 微信平台
	}
	/**
	 * 显示评估结果
	 */
	private void showResult() {
		
		// Result entries passed by EvaluationActivity as a Serializable list.
		List resultList = (List) getIntent().getSerializableExtra("list");
		// Decides by the list's string form: an empty list prints as [] and hides both the list
		// and the right button.
		if((""+resultList).contains("[]")){
			listView.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}else{
			rightButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			EvalResultAdapter adapter  = new EvalResultAdapter(this, resultList);			
		    listView.setAdapter(adapter);
		    
		    rightButton.setOnClickListener(new EndCheckNoOpClickListener(this));
		}
		String tip = getResources().getString(R.string.check_result);
		
		// If the count or score extra is missing, it falls back to -1, and that value appears in
		// the formatted summary and the score label.
		int totalNum = getIntent().getIntExtra("count", -1);
		int totalScore = getIntent().getIntExtra("score", -1);
		// The check_result string resource takes the question count and the total score, in that
		// order, and may contain HTML, which fromHtml renders below.
		tip = String.format(tip, totalNum,totalScore);
		
		
		final String result = getIntent().getStringExtra("result"); // 检测结果字符串
		totalText.setText(Html.fromHtml(tip));
		resultLabel.setText(result);
		scoreText.setText(getIntent().getIntExtra("score", -1)+"分");
		
		
		// The score is stored in the field as well, so the progress ring uses the same value as
		// the label.
		score = getIntent().getIntExtra("score", -1);
		progressView.setProgress(score);
	}
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// 点击返回一级备案菜单
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back in the title bar opens MyHealthyCheckedActivity and closes this screen,
				// rather than only finishing.
				startActivity(new Intent(EndCheckActivity.this,
						MyHealthyCheckedActivity.class));

				finish();
			}

		});
		
		backButton.setOnClickListener(new FinishClickListener(this));
		
		rightButton.setOnClickListener(new CaptureClickListener(this));
	}
	
	@SuppressLint("NewApi")
	final void showShareDialog(){
		// Option array handed to the bottom dialog; ShareMenuCallback receives the user's choice.
		shareOptions = new String[]{"","分享"};
		
		new BottomSslideDialog(this, true, null, shareOptions, new ShareMenuCallback(this)).create();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SSO授权回调
		super.onActivityResult(requestCode, resultCode, data);
		// Looks up the authorization handler for this request code; the result is passed on only
		// when one exists, so other activity results are ignored here.
		v ssoHandler = shareController.c().a(
				requestCode);
		if(ssoHandler != null){
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Recycles the title-bar bitmap only if onCreate decoded it.
		if(resultBitmap != null){
			resultBitmap.recycle();
		}
		shareController.c().a();
		super.onDestroy();
	}
}
