/*
 * Forwards a yes/no radio choice on a question row to the adapter's itemDeleteListener. It sends
 * the one-based question number, with "1" for the yes button and "2" for the no button.
 */
package com.nf.health.app.adapter;

import android.widget.RadioGroup;

import com.nf.health.app.R;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
    final QuestionAdapter adapter;

    CheckedChangeListener(QuestionAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId){
        if(checkedId == R.id.yes_radio){
            // Position is zero-based, so row 0 is reported as question 1. Any other checked id,
            // such as -1 from clearCheck, matches neither branch and sends nothing.
            adapter.itemDeleteListener.onItemDelete(position + 1,"1");
        }
        if(checkedId == R.id.no_radio){
            adapter.itemDeleteListener.onItemDelete(position + 1,"2");
        }
    }
}
