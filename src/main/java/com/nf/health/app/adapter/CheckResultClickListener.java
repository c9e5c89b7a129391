/*
 * Opens EvaluationActivity for the tapped result, passing the result's type as the evalFlag extra.
 * It starts the activity for result with request code 1 from the adapter's MainActivity, so the
 * reply arrives in that activity.
 */
package com.nf.health.app.adapter;

import android.content.Intent;
import android.view.View;

import com.nf.health.app.activity.EvaluationActivity;

class CheckResultClickListener implements View.OnClickListener {
    final CheckResultAdapter adapter;
    private final int position;

    CheckResultClickListener(CheckResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, EvaluationActivity.class);
        // The result is read at click time, so it is whatever sits at this index of the adapter's
        // list at that moment.
        intent.putExtra("evalFlag", adapter.results.get(position).getType());
        adapter.activity.startActivityForResult(intent, 1);


    }
}
