/*
 * Binds SwipeLayout children inside BaseAdapter item views. Method a finds the child by the id
 * that d gives for the position, attaches new holder and listener objects, and stores them under
 * that same id as a tag. Method b looks up that tag again and moves its objects to the new
 * position, while c does nothing.
 */
package com.daimajia.swipe.a;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public class a_2 extends b {

    protected BaseAdapter a;

    public a_2(BaseAdapter adapter) {
        super(adapter);
        this.a = adapter;
    }

    @Override
    public void a(View view, int position) {
        int swipeLayoutId = d(position);
        b.a_2 listener = new b.a_2(position);
        SwipeLayout child = (SwipeLayout) view.findViewById(swipeLayoutId);
        if (child == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        b.b_2 holder = new b.b_2(position);
        child.a(holder);
        child.a(listener);
        b.c tag = new b.c(position, holder, listener);
        child.setTag(swipeLayoutId, tag);
        e.add(child);
    }

    @Override
    public void b(View view, int position) {
        int swipeLayoutId = d(position);
        SwipeLayout child = (SwipeLayout) view.findViewById(swipeLayoutId);
        if (child == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        b.c tag = (b.c) child.getTag(swipeLayoutId);
        // This relies on a having already tagged this child; for an untagged child the tag read
        // above is null.
        tag.b.a(position);
        tag.a.a(position);
        tag.c = position;
    }

    @Override
    public void c(View view, int position) {

    }
}
