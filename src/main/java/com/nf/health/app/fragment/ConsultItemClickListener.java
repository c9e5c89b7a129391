/*
 * Opens QuestionDetailsActivity for a tapped consultation row, passing the item id as "mainid" and
 * the fragment's type as the integer "flag".
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.activity.QuestionDetailsActivity;
import com.nf.health.app.models.ConsultHistoryItem;
import com.nf.health.app.util.ActivityNavigator;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {
  final ConsultListFragment fragment;

  ConsultItemClickListener(ConsultListFragment owner) {
    fragment = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // List positions count header views first, so they are subtracted. With one header, position 3
    // maps to items index 2.
    ConsultHistoryItem item = fragment.items.get(position - fragment.listView.getHeaderViewsCount());

    Bundle bundle = new Bundle();
    bundle.putInt("mainid", item.getId());
    // type must hold a decimal integer string, or parseInt throws NumberFormatException.
    bundle.putInt("flag", Integer.parseInt(fragment.type));
    ActivityNavigator.startActivity(fragment.getActivity(), QuestionDetailsActivity.class, bundle);
  }
}
