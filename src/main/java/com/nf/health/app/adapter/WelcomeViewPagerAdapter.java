/*
 * Serves a fixed list of fragments to a ViewPager, page i being element i of the list.
 */
package com.nf.health.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class WelcomeViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * Leaves the list null, so getCount and getItem only work after the two-argument constructor.
     */
    public WelcomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public WelcomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
