/*
 * Base class for pagers whose pages are fragments held in the public fragments list, with page
 * titles read by position from the parallel titles list. Subclasses fill both lists. The
 * constructor is protected, so instances come from subclasses or from code in the same package.
 */
package com.nf.health.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public  class BasePageAdapter extends FragmentStatePagerAdapter {
	public ArrayList<Fragment> fragments;
	public List<String> titles;
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	public int getCount() {
		return fragments.size();
	}
	public Fragment getItem(int position) {
        return fragments.get(position);
    }
	public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so pages are rebuilt from the current list.
        return POSITION_NONE;
    }
	@Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

	protected BasePageAdapter(FragmentManager fm) {
		super(fm);
	}
}
