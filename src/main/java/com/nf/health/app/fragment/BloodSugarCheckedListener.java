/*
 * Keeps the fragment's isBeforeMeal flag in step with the meal radio buttons: rb_before sets it
 * true, rb_after sets it false, and any other checked id leaves it unchanged.
 */
package com.nf.health.app.fragment;

import android.widget.RadioGroup;

import com.nf.health.app.R;

class BloodSugarCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BloodSugarFragment fragment;

    BloodSugarCheckedListener(BloodSugarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_before:
                this.fragment.isBeforeMeal = true;
                break;
            case R.id.rb_after:
                this.fragment.isBeforeMeal = false;
                break;
            default:
                return;
        }
    }
}
