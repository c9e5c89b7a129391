/*
 * Shows assessment records on three fragment pages switched by a radio-group tab bar. Only the
 * first page is attached at start. Tab changes go to PraiseTabCheckListener, which gets this
 * activity and so can reach the fragments array and the two index fields.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.nf.health.app.R;
import com.nf.health.app.fragment.PraiseGoingOnFragment;
import com.nf.health.app.fragment.PraiseSuccessFragment;
import com.nf.health.app.fragment.PraiseWaitFragment;
import com.nf.health.app.util.ViewUtils;

public class MyPraiseActivity extends BaseActivity implements View.OnClickListener {

	private RadioGroup praiseTabGroup;// tab
	/**
	 * The three pages, held in tab order so a tab position can index them.
	 */
	Fragment[] fragments;// 要显示的碎片页

	/**
	 * Neither index is assigned in this class, so both start at 0, matching the first page shown.
	 */
	int lastCheckedIndex;
	int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_my_praise);
		initViews();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 设置标题
		ViewUtils.setText(this, R.id.titlebar_title_tv, "评估记录");
		praiseTabGroup=(RadioGroup)ViewUtils.findView(this, R.id.rg_my_praise);
		
		PraiseWaitFragment  praiseWaitFragment=new PraiseWaitFragment();
		PraiseGoingOnFragment praiseGoingOnFragment=new PraiseGoingOnFragment();
		PraiseSuccessFragment praiseSuccessFragment=new PraiseSuccessFragment();
		fragments=new Fragment[]{praiseWaitFragment,praiseGoingOnFragment,praiseSuccessFragment};
		
		 // Only the waiting page is added to the R.id.ii_middle container here. The other two are
		 // created but not attached.
		 getSupportFragmentManager( ) .beginTransaction( ) . add ( R.id.ii_middle ,  praiseWaitFragment ). show (  praiseWaitFragment ). commit ( );
		
		praiseTabGroup.setOnCheckedChangeListener(new PraiseTabCheckListener(this));
	}
}
