/*
 * Feeds a ViewPager from a replaceable list of fragments. setFragments removes the old fragments
 * from the FragmentManager and runs that removal at once, then swaps the list and notifies.
 * Because getItemPosition answers POSITION_NONE, the pager then discards every page and rebuilds
 * it from the new list.
 */
package com.nf.health.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    /**
     * Leaves the list null, so setFragments must be called before the pager asks for the count.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;

    }
    public NewsFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fgs) {
        super(fm);
        this.fragmentManager = fm;
        fragments=fgs;
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces re-instantiation on each notifyDataSetChanged,
        // instead of keeping pages by position.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }


    public void setFragments(ArrayList<Fragment> fragments) {
        if(this.fragments != null){
            // FragmentPagerAdapter finds existing fragments by a tag built from the pager id and
            // item id. Removing them and running executePendingTransactions synchronously means
            // instantiateItem no longer finds an old fragment and calls getItem for the new one
            // instead.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }



}
