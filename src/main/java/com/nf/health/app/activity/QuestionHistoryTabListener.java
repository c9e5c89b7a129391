/*
 * Switches between three question-history fragments as the tab radio group changes. The fragments
 * are kept in the activity's fragments array, and the visible one is tracked through previousIndex
 * and currentIndex.
 */
package com.nf.health.app.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.nf.health.app.R;

class QuestionHistoryTabListener implements RadioGroup.OnCheckedChangeListener {

    QuestionHistoryTabListener(QuestionHistoryListActivity qhListActivity) {
        activity = qhListActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tabs map to fragment indexes 0, 1 and 2. An unknown id keeps the current index, so
        // nothing switches.
        switch (checkedId) {
        case R.id.rb_alreply:
            activity.currentIndex = 0;
            break;
        case R.id.rb_no_reply:
            activity.currentIndex = 1;
            break;
        case R.id.rb_finish:
            activity.currentIndex = 2;
            break;
        default:
            break;
        }

        // Skipping when the index is unchanged avoids hiding and reshowing the same fragment.
        if (activity.previousIndex != activity.currentIndex) {
            FragmentTransaction ft = activity.getSupportFragmentManager()
                    .beginTransaction();
            ft.hide(activity.fragments[activity.previousIndex]);
            // Each fragment is added on its first selection and afterwards only hidden or shown,
            // so it keeps its state between tab switches.
            if (!activity.fragments[activity.currentIndex].isAdded())
                ft.add(R.id.ii_middle, activity.fragments[activity.currentIndex]);
            ft.show(activity.fragments[activity.currentIndex]).commit();
        }
        // Updated after the transaction, so the next change knows which fragment to hide.
        activity.previousIndex = activity.currentIndex;
    }
    
    final QuestionHistoryListActivity activity;
}
