package com.nf.health.app.customview.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

/**
 * 无限滚动adapter
 *        
 */
public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    public InfinitePagerAdapter() {
        // Do nothing.
    }

    /**
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public final int getCount() {
        // Each item is repeated five times, e.g. 3 items give 15 pages. No items gives 0 pages.
        return getItemCount() * 5;
    }

    /**
     * Return the number of views available.
     * 
     * @return The number of views available.
     */
    public abstract int getItemCount();

    /**
     * @see com.nf.health.app.customview.infiniteviewpager.RecyclingPagerAdapter#getViewInternal(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    @Deprecated
    protected View getViewInternal(int position, View convertView, ViewGroup container) {
        // Maps a page back to its item, e.g. page 7 of 3 items gives item 1.
        return getView(position % getItemCount(), convertView, container);
    }

    /**
     * @see com.nf.health.app.customview.infiniteviewpager.RecyclingPagerAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        return null;
    }
}
