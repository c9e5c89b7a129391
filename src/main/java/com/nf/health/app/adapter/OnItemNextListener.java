/*
 * Callback for an SOS row's next button, receiving the row position, the entered name and phone,
 * and an id string.
 */
package com.nf.health.app.adapter;

public interface OnItemNextListener {
    public void onItemNext(int position, String name, String phone, String pId);
}
