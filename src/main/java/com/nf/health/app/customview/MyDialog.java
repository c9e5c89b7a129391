/*
 * Builds a title-less dialog whose rounded white card holds a title, a message, a divider and up
 * to two buttons. The Builder only records texts and listeners. create() reads them once, so later
 * setter calls do not change a dialog already created. Each button calls its listener with the
 * dialog and its button constant, or dismisses the dialog when no listener was given.
 */
package com.nf.health.app.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题、内容和两个按钮的提示框，由 Builder 组装。按钮的监听器收到对话框，自己决定是否关闭。
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context);
		// Must run before setContentView, which create() calls later, because window features
		// cannot be requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
		}

		public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
		}

		public MyDialog create() {
			final MyDialog dialog = new MyDialog(context);
			float density = context.getResources().getDisplayMetrics().density;
			int padding = (int) (16 * density);

			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			// The card is at least 280dp wide; e.g. 840px at density 3.
			root.setMinimumWidth((int) (280 * density));
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(Color.WHITE);
			bg.setCornerRadius(8 * density);
			root.setBackgroundDrawable(bg);

			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(18);
			titleView.setTextColor(Color.BLACK);
			titleView.setGravity(Gravity.CENTER);
			titleView.setPadding(padding, padding, padding, 0);
			root.addView(titleView);

			TextView messageView = new TextView(context);
			messageView.setText(message);
			messageView.setTextSize(15);
			messageView.setTextColor(Color.DKGRAY);
			messageView.setGravity(Gravity.CENTER);
			messageView.setPadding(padding, padding, padding, padding);
			root.addView(messageView);

			View line = new View(context);
			line.setBackgroundColor(Color.LTGRAY);
			root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			// A button appears only when its text is non-null. The negative button is added first,
			// so it sits on the left. Both take equal weight, so a single button spans the full
			// width.
			if (negativeText != null) {
				buttons.addView(createButton(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, padding),
						new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			if (positiveText != null) {
				buttons.addView(createButton(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, padding),
						new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			root.addView(buttons);

			dialog.setContentView(root);
			// The transparent window background lets the card's rounded corners show instead of
			// the default dialog frame.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			return dialog;
		}

		private TextView createButton(final MyDialog dialog, String text, final DialogInterface.OnClickListener listener,
				final int which, int padding) {
			TextView button = new TextView(context);
			button.setText(text);
			button.setTextSize(16);
			button.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? 0xff2196f3 : Color.GRAY);
			button.setGravity(Gravity.CENTER);
			// Vertical padding is three quarters of 16dp by integer division; e.g. padding 32
			// gives 16 + 8 = 24px.
			button.setPadding(0, padding / 2 + padding / 4, 0, padding / 2 + padding / 4);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// With a listener, the dialog stays open unless the listener dismisses it.
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			return button;
		}
	}
}
