/*
 * Shows a full-width popup row of five share targets. Each button's tag is its index into two
 * parallel arrays, so a platform's name and its content class must sit at the same position in
 * both. A click looks up the latest content of the matching class already held by the social
 * service controller and posts it. It shows a toast when the post succeeds and dismisses the popup
 * in either case.
 */
package com.nf.health.app.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 底部弹出的分享面板。每个按钮取界面事先交给分享服务（"com.umeng.share"）的对应平台内容，
 * 交给分享服务分享到该平台，完成后提示。
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

	private static final String[] PLATFORM_NAMES = { "微信", "朋友圈", "QQ", "QQ空间", "新浪微博" };
	private static final Class<?>[] PLATFORM_CONTENTS = { WeiXinShareContent.class, CircleShareContent.class,
			QQShareContent.class, QZoneShareContent.class, SinaShareContent.class };

	private final Activity activity;
	private final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");

	public CustomShareBoard(Activity activity) {
		super(activity);
		this.activity = activity;
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setBackgroundColor(Color.WHITE);
		// Zero width with weight 1 makes the buttons share the row width equally.
		for (int i = 0; i < PLATFORM_NAMES.length; i++) {
			TextView button = new TextView(activity);
			button.setText(PLATFORM_NAMES[i]);
			button.setTextColor(Color.DKGRAY);
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, padding, 0, padding);
			button.setTag(i);
			button.setOnClickListener(this);
			root.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus a non-null background lets the popup close on a back press or on a touch
		// outside it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {
		// The constructor set the tag to the loop index, so this index selects the matching
		// entries of both arrays.
		int platform = (Integer) v.getTag();
		if (controller.postShare(PLATFORM_NAMES[platform], findContent(PLATFORM_CONTENTS[platform]))) {
			Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		}
		dismiss();
	}

	/** 该平台最后设置的分享内容 */
	private BaseShareContent findContent(Class<?> type) {
		// Scans from the end, so the most recently added content of that class wins. Returns null
		// when nothing matches.
		for (int i = controller.contents.size() - 1; i >= 0; i--) {
			if (type.isInstance(controller.contents.get(i))) {
				return controller.contents.get(i);
			}
		}
		return null;
	}
}
