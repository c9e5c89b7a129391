/*
 * Handles the retry button: it hides the fragment's error view first, then asks the fragment to
 * retry.
 */
package com.nf.health.app.fragment;

import android.view.View;

class BaseFragmentClickListener implements View.OnClickListener {
  final IBaseFragment fragment;

  BaseFragmentClickListener(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.hideErrorView();
    fragment.onRetry();
  }
}
