/*
 * Shows a bottom-anchored, full-width, translucent menu. The dialog on screen is a separate inner
 * Dialog that this class builds, not this Dialog itself. createInqueryDialog shows a fixed layout
 * with two choices, and create() builds one row per entry of content. Each clickable view carries
 * an Integer tag, and onClick either dismisses the menu or passes that tag to the
 * ItemPositionListener before dismissing. Each build replaces customDialog, so onClick always
 * closes the most recently built dialog.
 */
package com.nf.health.app.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.callback.ItemPositionListener;

/**
 * 
 * 描述：自定义BottomSslideDialog
 */
public class BottomSslideDialog extends Dialog  implements android.view.View.OnClickListener{
    
	private Context context;
	/**
	 * The dialog actually shown. Each call to createInqueryDialog or create overwrites it.
	 */
	private Dialog customDialog;
	private ItemPositionListener OnItemClickListener;
	/**
	 * Index 0 is the title, and indexes 1 and up are the menu rows. Only the second constructor
	 * sets it.
	 */
	private String[] content;
    
	/**
	 * Builds and shows the fixed two-choice layout; the second constructor's content array plays
	 * no part here.
	 */
	public void createInqueryDialog(){
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = layoutInflater.inflate(R.layout.pop_ask_question, null);
	    DisplayMetrics dm = new DisplayMetrics();
	    
	    // The full screen width in pixels makes the content span the whole width at the bottom of
	    // the screen.
	    int dis = context.getResources().getDisplayMetrics().widthPixels;
	    customDialog = new Dialog(context, R.style.Dialog);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dis, LinearLayout.LayoutParams.WRAP_CONTENT);
	    customDialog.setContentView(view, params);
	    customDialog.setCanceledOnTouchOutside(true);
	    Window dialogWindow = customDialog.getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    // An alpha of 0.85 leaves the whole window slightly see-through.
	    lp.alpha=0.85f;
	    dialogWindow.setAttributes(lp);
	    dialogWindow.setGravity(Gravity.BOTTOM);
	    dialogWindow.setWindowAnimations(R.style.mystyle);
	    
	    View viewX = dialogWindow.findViewById(R.id.tv_ask_doctor);
	    // Tags 0 and 1 are the positions reported to the listener, and 100 marks the close button,
	    // which onClick treats as dismiss-only.
	    viewX.setTag(0);
	    viewX.setOnClickListener(this);

	    View viewY = dialogWindow.findViewById(R.id.tv_ask_public);
	    viewY.setTag(1);
	    viewY.setOnClickListener(this);

	    View viewZ = dialogWindow.findViewById(R.id.iv_del);
	    viewZ.setTag(100);
	    viewZ.setOnClickListener(this);
	    
	    customDialog.show();
	}
	
    /**
     * Overrides Dialog.create but builds and shows the inner dialog, leaving this Dialog's own
     * window unused.
     */
    @Override
    public void create() {
        LinearLayout msgLayout;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = layoutInflater.inflate(R.layout.bottom_dialog, null);
	    DisplayMetrics dm = new DisplayMetrics();

	    int dis = context.getResources().getDisplayMetrics().widthPixels;
	    customDialog = new Dialog(context, R.style.Dialog);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dis, LinearLayout.LayoutParams.WRAP_CONTENT);
	    customDialog.setContentView(view, params);
	    customDialog.setCanceledOnTouchOutside(true);

	    Window dialogWindow = customDialog.getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    lp.alpha=0.85f;
	    dialogWindow.setAttributes(lp);
	    dialogWindow.setGravity(Gravity.BOTTOM);
	    dialogWindow.setWindowAnimations(R.style.mystyle);

	    msgLayout=(LinearLayout) dialogWindow.findViewById(R.id.parentView);
		dialogWindow.findViewById(R.id.cancel_textview).findViewById(100);
		// The cancel view gets no tag, so onClick reads its null tag as 100 and only dismisses.
		dialogWindow.findViewById(R.id.cancel_textview).setOnClickListener(this);

		try {
			TextView titleView=(TextView)dialogWindow.findViewById(R.id.title_textview);
			titleView.setTextColor(Color.parseColor("#c2c0c0"));
			titleView.setText(content[0]);
        // An empty title hides both the title and its divider, leaving only the rows.
        if(content[0].equals("")){
        	dialogWindow.findViewById(R.id.dialog_line).setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
        }

		int length=content.length;
		// Row i is tagged i-1, so for content {"", "A", "B"} row A reports 0 and row B reports 1.
		for(int i=1;i<length;i++){//创建menu子项
			View messageView=layoutInflater.inflate(R.layout.dialog_text_item, null);
			TextView dialog_message=(TextView) messageView.findViewById(R.id.dialog_textview);
	        dialog_message.setText(content[i]);
			msgLayout.addView(messageView);
			// The last row's divider is hidden so no line trails below the final choice.
			if(i==length-1){
				messageView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
			}
			messageView.setTag(i-1);
			messageView.setOnClickListener(this);
		}
		}catch(Exception e){
			Log.e("BottomSslideDialog", "Failed to build menu dialog", e);
			return;
		}

	    customDialog.show();
    }


	public BottomSslideDialog(Context context, ItemPositionListener OnItemClickListener) {
        super(context);
        this.context = context;
        this.OnItemClickListener = OnItemClickListener;
    }
	
	public BottomSslideDialog(Context context, boolean cancelable, OnCancelListener cancelListener,String[] content,ItemPositionListener OnItemClickListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
        this.OnItemClickListener = OnItemClickListener;
        this.content=content;
	}


	@Override
	public void onClick(View v) {
		// A missing tag counts as the close marker 100.
		int position=(v.getTag()==null)? 100:(Integer)v.getTag();
		if(position==100){
			customDialog.dismiss();
		}else{
			if(this.OnItemClickListener!=null){
				this.OnItemClickListener.onPositionChanged((Integer)v.getTag());
			}
			customDialog.dismiss();
		}
	}

}
