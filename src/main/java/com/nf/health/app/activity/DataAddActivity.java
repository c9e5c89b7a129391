/*
 * Hosts a two-tab screen for adding one kind of health data. The type extra picks a pair of
 * fragments: index 0 for the auto tab and index 1 for the manual tab. onClick swaps them with hide
 * and show transactions and tells the shake-capable fragments to update or disable shaking. Only
 * the first fragment is added at start; the second is added on the first switch and is afterwards
 * only hidden and shown, so both keep their state.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nf.health.app.R;
import com.nf.health.app.fragment.BalanceDataFragment;
import com.nf.health.app.fragment.BloodPressureDataFragment;
import com.nf.health.app.fragment.BloodSugarFragment;
import com.nf.health.app.fragment.BraceletDataFragment;
import com.nf.health.app.fragment.HealthyBalanceFragment;
import com.nf.health.app.fragment.HealthyBraceletFragment;
import com.nf.health.app.fragment.HealthyDataFragment;
import com.nf.health.app.fragment.UrineDataFragment;
import com.nf.health.app.util.ViewUtils;

/**
 * 数据添加
 */
public class DataAddActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Must be bloodsugar, blood, urine, balance or bracelet; any other value leaves fragments
	 * null, and the first transaction in onCreate throws NullPointerException.
	 */
	private String type;
	public String title;
	private FrameLayout fragment_container;

	private Fragment[] fragments;
	/**
	 * lastTab is the index currently shown and selectedTab is the one just clicked; both start at
	 * 0 to match the fragment added in onCreate.
	 */
	private int lastTab = 0;
	private int selectedTab = 0;
	
	private LinearLayout ll_auto;
	private LinearLayout ll_oper;
	private View autoView;
	private View operView;

	private HealthyDataFragment dataFragment;
	private HealthyBraceletFragment bracelet;
	private HealthyBalanceFragment balance;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		title = intent.getStringExtra("title");
		// Built for every type, but it is placed in fragments only for bloodsugar, blood and
		// urine. onClick still calls updateShakeState and disableShake on it for the other types.
		dataFragment = HealthyDataFragment.newInstance(type);
		if ("bloodsugar".equals(type)) {
			fragments = new Fragment[] { dataFragment, new BloodSugarFragment() };
		} else if ("blood".equals(type)) {
			fragments = new Fragment[] { dataFragment, new BloodPressureDataFragment() };
		} else if ("urine".equals(type)) {
			fragments = new Fragment[] { dataFragment, new UrineDataFragment() };
		}else if ("balance".equals(type)) {
			 balance = new HealthyBalanceFragment();
			fragments = new Fragment[] { balance, new BalanceDataFragment() };
		}
		else if ("bracelet".equals(type)) {
			bracelet = new HealthyBraceletFragment();
			fragments = new Fragment[] { bracelet, new BraceletDataFragment() };
		}
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_data_add);

		ViewUtils.setText(this, R.id.titlebar_title_tv, "添加" + title);

		autoView = findViewById(R.id.auto_view);
		operView = findViewById(R.id.oper_view);
		fragment_container = (FrameLayout) findViewById(R.id.fl_container);

		ll_auto = (LinearLayout) findViewById(R.id.ll_auto);
		ll_oper = (LinearLayout) findViewById(R.id.ll_oper);

		fragment_container.setVisibility(View.VISIBLE);
		// Only fragments[0] is added here; fragments[1] stays detached until the manual tab is
		// chosen for the first time.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragments[0]).show(fragments[0]).commit();
		
		bindingListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_auto:
			autoView.setVisibility(View.VISIBLE);
			operView.setVisibility(View.INVISIBLE);
			selectedTab = 0;
			// Choosing the automatic tab calls updateShakeState on whichever of the three fragments
			// exist. Choosing the manual tab cancels it through disableShake.
			if(bracelet!=null){
				bracelet.updateShakeState();				
			}
			if(balance!=null){
				balance.updateShakeState();				
			}
			if(dataFragment!=null){
				dataFragment.updateShakeState();				
			}
			break;

		case R.id.ll_oper:
			operView.setVisibility(View.VISIBLE);
			autoView.setVisibility(View.INVISIBLE);
			selectedTab = 1;
			if(bracelet!=null){
				bracelet.disableShake();				
			}
			if(balance!=null){
				balance.disableShake();				
			}
			if(dataFragment!=null){
				dataFragment.disableShake();				
			}
			break;
		default:
			break;
		}

		// Clicking the tab already shown, such as ll_auto while on tab 0, makes no transaction. A
		// switch hides the old fragment instead of removing it.
		if (lastTab != selectedTab) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.hide(fragments[lastTab]);
			// isAdded keeps the same fragment from being added twice when the user returns to a
			// tab.
			if (!fragments[selectedTab].isAdded()) {
				ft.add(R.id.fl_container, fragments[selectedTab]);
			}
			ft.show(fragments[selectedTab]).commit();
		}
		this.lastTab = selectedTab;
		super.onClick(v);
	}

	private void bindingListener() {
		ll_auto.setOnClickListener(this);
		ll_oper.setOnClickListener(this);
	}

	
}
