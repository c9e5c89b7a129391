/*
 * Lists the user's linked family accounts and opens the screens that bind or unbind them. onResume
 * asks healthApi for the family index under the tag "myFamily". The reply arrives in logVerbose,
 * which stores it in families and then sizes and fills the member grid. The four option rows open
 * AccountBindingActivity with type 0, 1 or 2, or open CancelBindingActivity. A RESULT_OK reply to
 * request 100 requests the list again.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.FamilyAdapter;
import com.nf.health.app.customview.CircleImageView;
import com.nf.health.app.models.Family;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class MyFamilyActivity extends BaseActivity implements View.OnClickListener {
	private View healthyDeviceRow;
	private View oldAgeAccountRow;
	private View appAccountRow;
	private View cancelBindRow;
	int selectedIndex = -1;
	GridView memberGrid;
	/**
	 * Latest member list set by logVerbose; refreshGallery reads it, so it must be assigned before
	 * that method runs.
	 */
	List<Family> families;
	LinearLayout moreLayout;
	ImageView addButton;
	LinearLayout galleryLayout;
	/**
	 * Loop counter of refreshGallery, kept as a field; each item view stores the index it had when
	 * built as its tag.
	 */
	int galleryIndex;
	View itemView;

	private LayoutInflater layoutInflater;
	TextView tipText;
	/**
	 * Set by refreshGallery: true for one to three members or more than four, false for none, and
	 * left unchanged for exactly four.
	 */
	Boolean hasFamily;
	public static final String TYPE_FAMILY = "family";
	public static final String TYPE_SIMPLE = "simple";
	public static final String KEY_OLD_MOBILE = "oldMobile";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_my_family);
		// 初始化页面标题
		ViewUtils.setText(this, R.id.titlebar_title_tv, "我的家人");
		healthyDeviceRow = ViewUtils.findView(this, R.id.rl_healthy_device);
		oldAgeAccountRow = ViewUtils.findView(this, R.id.rl_old_age_account);
		appAccountRow = ViewUtils.findView(this, R.id.rl_app_account);
		cancelBindRow = ViewUtils.findView(this, R.id.rl_cancel_bind);
		addButton = (ImageView) findViewById(R.id.image_btn);
		memberGrid = (GridView) ViewUtils.findView(this, R.id.gridview);
		moreLayout = (LinearLayout) findViewById(R.id.linearLayout);
		tipText = (TextView) findViewById(R.id.textview_tishi);
		layoutInflater = LayoutInflater.from(this);
		bindListeners();
	}

	/**
	 * 刷新数据
	 */
	private void refreshGallery() {
		// Visibility depends on the member count. One to three shows the gallery and hides the
		// more layout. Zero hides both. More than four shows the more layout, the add button and
		// the tip. With exactly four, no branch runs and the views keep their previous state.
		galleryLayout = (LinearLayout) findViewById(R.id.id_gallery);
		// Cleared first so that a repeat call does not stack duplicate items.
		galleryLayout.removeAllViews();
		if (families.size() > 0 && families.size() < 4) {
			hasFamily = true;
			galleryLayout.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
		} else if (families.size() == 0) {
			hasFamily = false;
			moreLayout.setVisibility(View.GONE);
			galleryLayout.setVisibility(View.GONE);
		} else if (families.size() > 4) {
			moreLayout.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
			hasFamily = true;
		}
		// Builds one item per member; it is inflated with attachToRoot false and added explicitly
		// once its listener is set.
		for (galleryIndex = 0; galleryIndex < families.size(); galleryIndex++) {
			// 循环加载
			itemView = layoutInflater.inflate(
					R.layout.activity_index_gallery_item, galleryLayout, false);
			// 分别获取对象
			CircleImageView discount_img = (CircleImageView) itemView
					.findViewById(R.id.id_index_gallery_item_image);
			TextView text = (TextView) itemView
					.findViewById(R.id.id_index_gallery_item_text);
			// 设置图片资源
			if (TYPE_SIMPLE.equals(families.get(galleryIndex).getType())) {
				discount_img.setImageResource(R.drawable.my_family_icon);
			} else if (TYPE_FAMILY.equals(families.get(galleryIndex).getType())) {
				discount_img.setImageResource(R.drawable.myfamily_equip);
			} else {
				discount_img.setImageResource(R.drawable.myfamily_oldphone);
			}
			// The label falls back to the account when the nickname is null or empty.
			if (TextUtils.isEmpty(families.get(galleryIndex).getNick())) {
				text.setText(families.get(galleryIndex).getAccount());
			} else {
				text.setText(families.get(galleryIndex).getNick());
			}
			// The tag carries the member's position in families for FamilyMemberClickListener.
			itemView.setTag(galleryIndex);
			itemView.setOnClickListener(new FamilyMemberClickListener(
					MyFamilyActivity.this));
			galleryLayout.addView(itemView);
		}
		// Set once per refresh, after the items are built, replacing any earlier listener.
		addButton.setOnClickListener(new FamilyExpandToggleListener(
				MyFamilyActivity.this));
	}

	@Override
	public void logVerbose(String tag, Object obj) {
		// Grid height is rows × 95 dp with rows = ceil(size / 5), converted to pixels. For
		// example, 7 members give 7 / 5 = 1 with remainder 2, so 2 rows and 190 dp. An empty list
		// keeps height 0.
		families = (List<Family>) obj;
		int memberGridHeihgt = 0;
		if (families.size() > 0) {
			int rowCount = families.size() / 5;
			if (families.size() % 5 == 0) {
				memberGridHeihgt = DensityUtils.dip2px(this, rowCount * 95);
			} else {
				rowCount++;
				memberGridHeihgt = DensityUtils.dip2px(this, rowCount * 95);
			}
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, memberGridHeihgt);
		memberGrid.setLayoutParams(layoutParams);
		// A new adapter is built on every reply rather than refreshing an existing one.
		memberGrid.setAdapter(new FamilyAdapter(families));
	}

	private void bindListeners() {
		healthyDeviceRow.setOnClickListener(this);
		oldAgeAccountRow.setOnClickListener(this);
		appAccountRow.setOnClickListener(this);
		cancelBindRow.setOnClickListener(this);
		memberGrid.setOnItemClickListener(new FamilyMemberItemClickListener2(
				this));
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Types 0 and 2 and the cancel row use startForResult with code 100, so an OK return
		// reloads the list through onActivityResult. Type 1 uses a plain start and never reaches
		// that reload.
		switch (v.getId()) {
		case R.id.rl_healthy_device:
			// 启动智能设备账号绑定页面
			bundle.putInt("type", 0);
			ActivityNavigator.startForResult(this, AccountBindingActivity.class,
					bundle, 100);
			break;
		case R.id.rl_old_age_account:
			// 启动老人账号绑定页面
			bundle.putInt("type", 1);
			ActivityNavigator.start(this, AccountBindingActivity.class,
					bundle);
			break;
		case R.id.rl_app_account:
			// 启动应用账号绑定页面
			bundle.putInt("type", 2);
			ActivityNavigator.startForResult(this, AccountBindingActivity.class,
					bundle, 100);
			break;
		case R.id.rl_cancel_bind:
			// 启动解除绑定页面
			ActivityNavigator.startForResult(this, CancelBindingActivity.class,
					100);
			break;
		default:
			break;
		}
		// Every click is also passed to BaseActivity.onClick after the switch.
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 绑定或解绑操作完成
		if (requestCode == 100
				&& resultCode == RESULT_OK) {
			// Only request code 100 with RESULT_OK reloads; any other result is ignored.
			healthApi.getFamilyIndex("myFamily");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新家人数据
		healthApi.getFamilyIndex("myFamily");
	}
}
