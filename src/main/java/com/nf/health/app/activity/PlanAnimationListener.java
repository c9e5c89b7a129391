/*
 * Chains two animations: when the animation it listens to ends, it starts the activity's
 * progressAnimation on homePersonImage. Start and repeat events are ignored.
 */
package com.nf.health.app.activity;

import android.view.animation.Animation;

/**
 * 房子移到最右端后，再移到进度条的位置
 */
class PlanAnimationListener implements Animation.AnimationListener {

	final MyPlanDetailsActivity activity;

	PlanAnimationListener(MyPlanDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.homePersonImage.startAnimation(activity.progressAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
