/*
 * Confirm button of the delete prompt. It removes the evaluation whose major id belongs to praises
 * at selectedPosition, tagged "delPraise", and relies on that index having been set by the long
 * click.
 */
package com.nf.health.app.fragment;

import android.content.DialogInterface;

class PraiseWaitDeleteListener implements DialogInterface.OnClickListener {

	final PraiseWaitLongClickListener longClickListener;

	PraiseWaitDeleteListener(PraiseWaitLongClickListener longClickListener) {
		super();
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		longClickListener.fragment.loadHelper.removeMajorEvaluation(longClickListener.fragment.praises.get(longClickListener.fragment.selectedPosition)
				.getMajor_id(), "delPraise");
	}

}
