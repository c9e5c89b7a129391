/*
 * Callback that receives a single int position through onPositionChanged.
 */
package com.nf.health.app.callback;

public interface ItemPositionListener {
    void onPositionChanged(int position);
}
