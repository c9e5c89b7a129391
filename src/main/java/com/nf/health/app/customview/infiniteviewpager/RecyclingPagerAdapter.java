/*
 * Keeps a stack of removed page Views. destroyItem detaches a page and pushes it onto the stack.
 * instantiateItem pops the most recent one, or passes null when the stack is empty, and hands it
 * to getView through getViewInternal. instantiateItem returns the View itself, so isViewFromObject
 * compares by identity.
 */
package com.nf.health.app.customview.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收页面的PagerAdapter：移出的页面View留着，下一次生成页面时作为 convertView 交给子类重用，
 * 用法和 BaseAdapter.getView 一样。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final List<View> scrapViews = new ArrayList<View>();

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
		View view = getViewInternal(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		scrapViews.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 生成第 position 页的View，默认交给 getView。
	 */
	protected View getViewInternal(int position, View convertView, ViewGroup container) {
		return getView(position, convertView, container);
	}

	/**
	 * convertView may be any earlier page. The returned View is added to container, so it must not
	 * already have a parent.
	 */
	public abstract View getView(int position, View convertView, ViewGroup container);
}
