/*
 * RecyclerView counterpart of the same binding: all the work happens in c, while a and b stay
 * empty.
 */
package com.daimajia.swipe.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public class c extends b {

    protected RecyclerView.Adapter a;

    public c(RecyclerView.Adapter adapter) {
        super(adapter);
        this.a = adapter;
    }

    @Override
    public void c(View view, int position) {
        int swipeLayoutId = d(position);
        b.a_2 listener = new b.a_2(position);
        SwipeLayout child = (SwipeLayout) view.findViewById(swipeLayoutId);
        if (child == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // A missing tag means the child has not been set up yet, so it gets new holder and
        // listener objects and joins e once. A tagged child, as in a recycled view, only has its
        // stored objects and tag.c moved to the new position.
        if (child.getTag(swipeLayoutId) == null) {
            b.b_2 holder = new b.b_2(position);
            child.a(holder);
            child.a(listener);
            b.c tag = new b.c(position, holder, listener);
            child.setTag(swipeLayoutId, tag);
            e.add(child);
        } else {
            b.c tag = (b.c) child.getTag(swipeLayoutId);
            tag.b.a(position);
            tag.a.a(position);
            tag.c = position;
        }
    }

    @Override
    public void a(View view, int position) {

    }

    @Override
    public void b(View view, int position) {

    }
}
