/*
 * Opens SearchActivity for the tag's keyword from the ReContentAdapter's context, passing the
 * keyword as the Search_name extra and setting the Search extra to the string true.
 */
package com.nf.health.app.adapter;

import android.content.Intent;
import android.view.View;

import com.nf.health.app.activity.SearchActivity;

class TagClickListener implements View.OnClickListener {
    private final String keyword;
    final ReContentAdapter adapter;

    TagClickListener(ReContentAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        Intent searchIntent = new Intent(adapter.context, SearchActivity.class);
        searchIntent.putExtra("Search_name", keyword);
        searchIntent.putExtra("Search", "true");
        adapter.context.startActivity(searchIntent);
    }
}
