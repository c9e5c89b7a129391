package com.nf.health.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

		fragments = new Fragment[] { myQuestionFragment, waitingFragment,
				topicFragment };
		getSupportFragmentManager().beginTransaction()
				.add(R.id.ii_middle, fragments[0]).show(fragments[0]).commit();

		historyGroup = (RadioGroup) ViewUtils.findView(this, R.id.rg_history);

		historyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_my_question:
					currentIndex=0;
					break;
				case R.id.radio_wating:
					currentIndex=1;
					break;
				case R.id.radio_topic:
					currentIndex=2;
					break;
				}

				if (currentIndex != previousIndex) {
					FragmentTransaction trx = getSupportFragmentManager()
							.beginTransaction();
					trx.hide(fragments[previousIndex]);
					if (!fragments[currentIndex].isAdded()) {
						trx.add(R.id.ii_middle, fragments[currentIndex]);
					}
					trx.show(fragments[currentIndex]).commit();
				}
				previousIndex=currentIndex;
			}
		});
	}

}
