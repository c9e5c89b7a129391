/*
 * Switches between three fragments when a tab radio button is checked. currentIndex keeps the
 * index of the fragment that is visible.
 */
package com.nf.health.app.activity;

import android.widget.RadioGroup;

import com.nf.health.app.R;

class PraiseTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final MyPraiseActivity activity;
	
	PraiseTabCheckListener(MyPraiseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the three tabs leaves lastCheckedIndex unchanged, so no switch
		// happens.
		switch (checkedId) {
		case R.id.rb_not_success:
			activity.lastCheckedIndex = 0;
			break;
		case R.id.rb_going_on:
			activity.lastCheckedIndex = 1;
			break;
		case R.id.rb_success:
			activity.lastCheckedIndex = 2;
			break;
		}
		// Example: moving from tab 0 to tab 2 hides fragments[0], adds fragments[2] into ii_middle
		// on its first visit only, then shows it and commits.
		if (activity.currentIndex != activity.lastCheckedIndex) {
			android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			transaction.hide(activity.fragments[activity.currentIndex]);
			if (!activity.fragments[activity.lastCheckedIndex].isAdded()) {
				transaction.add(R.id.ii_middle,activity.fragments[activity.lastCheckedIndex]);
			}
			transaction.show(activity.fragments[activity.lastCheckedIndex]).commit();
		}
		activity.currentIndex = activity.lastCheckedIndex;
	}

}
