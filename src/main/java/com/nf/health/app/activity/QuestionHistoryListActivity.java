/*
 * Shows the consultation history screen with one ConsultListFragment per list type, each built
 * from a "type" argument of "2", "1" or "3". Only the first of them is attached at start. Tab
 * changes go to QuestionHistoryTabListener, which is given this activity.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.nf.health.app.R;
import com.nf.health.app.fragment.ConsultListFragment;
import com.nf.health.app.util.ViewUtils;

public class QuestionHistoryListActivity extends BaseActivity {

	Fragment[] fragments;

	int currentIndex;
	int previousIndex;
	private RadioGroup historyGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_consultlist);

		/**
		 * title build
		 */
		ViewUtils.setText(this, R.id.titlebar_title_tv, "在线咨询记录");

		ConsultListFragment myQuestionFragment = new ConsultListFragment();
		Bundle myQuestionBundle = new Bundle();
		myQuestionBundle.putString("type", "2");
		myQuestionFragment.setArguments(myQuestionBundle);

		ConsultListFragment waitingFragment = new ConsultListFragment();
		Bundle waitingFragmentBundle = new Bundle();
		waitingFragmentBundle.putString("type", "1");
		waitingFragment.setArguments(waitingFragmentBundle);

		ConsultListFragment topicFragment = new ConsultListFragment();
		Bundle topicFragmentBundle = new Bundle();
		topicFragmentBundle.putString("type", "3");
		topicFragment.setArguments(topicFragmentBundle);

		// Index 0 is the type "2" list, index 1 the type "1" list and index 2 the type "3" list.
		fragments = new Fragment[] { myQuestionFragment, waitingFragment,
				topicFragment };
		FragmentManager fm = getSupportFragmentManager();
		Fragment restored;
		// Any fragment already in the container, such as one the FragmentManager restored after
		// recreation, is removed first. executePendingTransactions makes each removal take effect,
		// so the loop can end and fragments are not stacked.
		while ((restored = fm.findFragmentById(R.id.ii_middle)) != null) {
			fm.beginTransaction().remove(restored).commit();
			fm.executePendingTransactions();
		}
		fm.beginTransaction()
				.add(R.id.ii_middle, fragments[0]).show(fragments[0]).commit();

		historyGroup = (RadioGroup) ViewUtils.findView(this, R.id.rg_history);

		historyGroup.setOnCheckedChangeListener(new QuestionHistoryTabListener(this));
	}

}
