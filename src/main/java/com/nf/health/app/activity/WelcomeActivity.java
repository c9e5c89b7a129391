/*
 * Welcome pager that places three fragments, in the order one, two, three, into a
 * WelcomeViewPagerAdapter on the activity's ViewPager. The activity registers itself with
 * AppManager in onCreate and calls removeCurrent in onDestroy.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.nf.health.app.R;
import com.nf.health.app.adapter.WelcomeViewPagerAdapter;
import com.nf.health.app.fragment.WelcomeOneFragment;
import com.nf.health.app.fragment.WelcomeThreeFragment;
import com.nf.health.app.fragment.WelcomeTwoFragment;
import com.nf.health.app.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends FragmentActivity {

	private ViewPager pager;
	private WelcomeViewPagerAdapter pagerAdapter;
	/**
	 * The fragment instances are created with the activity but added to this list only in
	 * initPager. onCreate calls it once; a second call would add each fragment again.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private WelcomeOneFragment oneFragment = new WelcomeOneFragment();
	private WelcomeTwoFragment twoFragment = new WelcomeTwoFragment();
	private WelcomeThreeFragment threeFragment = new WelcomeThreeFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_welcome);
		pager = (ViewPager) findViewById(R.id.vp_welcomeId);
		initPager();
	}

	private void initPager() {
		fragments.add(oneFragment);
		fragments.add(twoFragment);
		fragments.add(threeFragment);
		pagerAdapter = new WelcomeViewPagerAdapter(getSupportFragmentManager(),
				fragments);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onDestroy() {
		// removeCurrent runs before the base onDestroy, pairing with the addActivity call in
		// onCreate.
		AppManager.getInstance().removeCurrent();
		super.onDestroy();
	}
}
