package com.nf.health.app.messages;

import android.view.View;

/** A layout pass for lists under Robolectric, tall enough to show every row. */
public final class Layouts {
	private Layouts() {
	}

	public static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 4000);
	}
}
