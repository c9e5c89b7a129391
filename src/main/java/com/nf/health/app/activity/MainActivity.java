/*
 * Host screen with a bottom radio menu that switches between four fragments: home, regimen, data
 * and mine. initFragments creates the cache directories, builds the fragment array in menu order
 * and adds only the home fragment at first. onCheckedChanged later adds the others when first
 * needed and hides the one shown before. lastIndex remembers the fragment on screen; it is used to
 * hide that fragment and to restore the radio selection when the "mine" tab is refused for a
 * logged-out user. Pressing back twice within two seconds closes all activities, and a new intent
 * with a "msg" extra shows one dialog.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nf.health.app.AppPaths;
import com.nf.health.app.R;
import com.nf.health.app.fragment.MainDataFragment;
import com.nf.health.app.fragment.MainMedicineFragment;
import com.nf.health.app.fragment.MainMineFragment;
import com.nf.health.app.fragment.MainRegimenFragment;
import com.nf.health.app.response.HealthApi;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.AppManager;
import com.nf.health.app.util.FileUtils;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/** RadioGroup, 底部Menu */
	private RadioGroup navGroup;
	
	/** 首页主菜单 */
	private RadioButton homeRadio;
	
	/** 数据主菜单 */
	private RadioButton dataRadio;
	
	/** 选中的菜单 */
	private int selectedIndex;
	
	/** 上次选中的菜单 */
	private int lastIndex;
	
	/** 上次返回事件 */
	private long lastBackTime;
	
	/** 中间界面碎片 */
	private Fragment[] fragments;
	
	/**
	 * This fragment is kept in its own field as well as at index 2 of fragments.
	 */
	private MainDataFragment dataFragment;
	
	int tabIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		inflateContent(R.layout.activity_main);
		initFragments();
		initNavigation();
	}
	
	/**
	 * 初始化Fragments
	 */
	private void initFragments() {
		FileUtils.makeDirs(AppPaths.APP_ROOT_DIR);
		FileUtils.makeDirs(AppPaths.FILE_CACHE_DIR);
		FileUtils.makeDirs(AppPaths.IMAGE_CACHE_DIR);
		FileUtils.makeDirs(AppPaths.DOWNLOAD_DIR);
		/** 首页界面 */
		Fragment tab0 = new MainMedicineFragment();
		/** 养生界面 */
		Fragment tab1 = new MainRegimenFragment();
		/** 数据界面 */
		dataFragment = new MainDataFragment();
		/** 我的界面 */
		Fragment tab3 = new MainMineFragment();
		
		/** 碎片数组 */
		fragments = new Fragment[] { tab0, tab1, dataFragment, tab3 };
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Only the home fragment is added at start. The others are added the first time their tab
		// is chosen.
		transaction.add(R.id.ii_middle, tab0).show(tab0).commit();
		healthApi = new HealthApi(this, this);
	}
	
	/**
	 * Holds the last message dialog, so a newer message can dismiss it before showing its own.
	 */
	private AlertDialog dialog;
	
	/**
	 * 底部菜单
	 */
	private void initNavigation() {
		navGroup = (RadioGroup) findViewById(R.id.rg_footer_navigator);
		homeRadio = (RadioButton) findViewById(R.id.rb_footer_home);
		dataRadio = (RadioButton) findViewById(R.id.rb_footer_data);
		/** 设置监听器 */
		navGroup.setOnCheckedChangeListener(this);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's down event is handled here. The up event and every other key go to
		// the default dispatch.
		boolean dispatched = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			/** 这次返回时间 */
			long currentBackTime = System.currentTimeMillis();
			
			/** 判断是否是刚启动或者超过两秒了,是的话提示 */
			if (lastBackTime == 0 || (lastBackTime != 0 && currentBackTime - lastBackTime > 2 * 1000)) {
				lastBackTime = currentBackTime;
				showToast("再按一次返回将退出程序");
			} else {
				// 第二次同一个操作，退出程序
				MainMedicineFragment.recommendInfo = null;
				AppManager.getInstance().finishAllActivity();
			}
		} else {
			dispatched = super.dispatchKeyEvent(event);
		}
		return dispatched;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			/** 首页 */
			case R.id.rb_footer_home:
				selectedIndex = 0;
				break;
			/** 养生 */
			case R.id.rb_footer_regimen:
				selectedIndex = 1;
				break;
			/** 数据 */
			case R.id.rb_footer_data:
				selectedIndex = 2;
				break;
			/** 我的 */
			case R.id.rb_footer_my:
				// When the user is not logged in, isLoggedIn opens LoginActivity and the radio
				// check goes back to the tab still shown. selectedIndex and the fragments stay
				// unchanged.
				if(!isLoggedIn()) {
					syncNavChecked();
					return;
				}
				selectedIndex = 3;
				break;
		}
		// The transaction runs only when the index changes. Each fragment is added to the
		// container once, then only shown or hidden.
		if (lastIndex != selectedIndex) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.hide(fragments[lastIndex]);
			if (!fragments[selectedIndex].isAdded()) {
				transaction.add(R.id.ii_middle, fragments[selectedIndex]);
			}
			transaction.show(fragments[selectedIndex]).commit();
		}
		lastIndex = selectedIndex;
	}
	
	/**
	 * 是否登录了 
	 * @return
	 */
	public boolean isLoggedIn() {
		// Login is refused, and LoginActivity is opened, when the saved username is empty, fails
		// Validator.isValidUsername, or the isLogin flag is false. A missing isLogin flag counts
		// as logged in.
		boolean isLogin = false;
		String username = PrefsUtil.getString("username", "");
		if(TextUtils.isEmpty(username)) {
			ActivityNavigator.startActivity(this, LoginActivity.class);
		} else {
			if(!Validator.isValidUsername(username)) {
				ActivityNavigator.startActivity(this, LoginActivity.class);
			} else {
				isLogin = PrefsUtil.getBoolean("isLogin", true);
				if(!isLogin) {
					ActivityNavigator.startActivity(this, LoginActivity.class);
				}
			}
			
		}
		return isLogin;
	}
	
	/**
	 * 同步底部菜单的选中状态
	 */
	private void syncNavChecked() {
		// Checking a button here fires onCheckedChanged again. That call finds selectedIndex equal
		// to lastIndex, so no fragment transaction runs.
		switch (lastIndex) {
			case 0:
				homeRadio.setChecked(true);
				break;
			case 1:
				navGroup.check(R.id.rb_footer_regimen);
				break;
			case 2:
				dataRadio.setChecked(true);
				break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this new intent instead of the one that started the
		// activity.
		setIntent(intent);
		String msg = getIntent().getStringExtra("msg");
		if (!TextUtils.isEmpty(msg)) showMessageDialog(msg);
	}
	
	/**
	 * 展示信息对话框
	 */
	private void showMessageDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The previous dialog is dismissed first, so at most one message dialog stays open.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = builder.setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new MainDialogDismissListener(this))
				.show();
	}
	
}
