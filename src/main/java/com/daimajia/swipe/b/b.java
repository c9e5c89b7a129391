/*
 * A contract made only of short-named members: overloads taking a position, a SwipeLayout or an
 * a_2.a_3 value, plus list getters.
 */
package com.daimajia.swipe.b;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.c.a_2;

import java.util.List;

public interface b {

    void a();

    void a(int position);

    void a(SwipeLayout layout);

    void a(a_2.a_3 value);

    List<Integer> b();

    void b(int position);

    void b(SwipeLayout layout);

    List<SwipeLayout> c();

    boolean c(int position);

    a_2.a_3 d();
}
