/*
 * Callback for a row action. It receives the row position and an id string; callers in this
 * package pass either an empty string or an answer code.
 */
package com.nf.health.app.adapter;

public interface OnItemDeleteListener {
    /**
     * @param position    item的索引
     */
    public void onItemDelete(int position,String pId);
}
