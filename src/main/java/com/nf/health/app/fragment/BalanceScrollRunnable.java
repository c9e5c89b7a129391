/*
 * Finishes a snap on the height ruler that BalanceTouchListener2 posts: it scrolls hsvLow to the
 * chosen mark, then records the resulting height and shows it.
 */
package com.nf.health.app.fragment;

class BalanceScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BalanceTouchListener2 listener;

    BalanceScrollRunnable(BalanceTouchListener2 listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        // This inverts the listener's position formula: index 72, unit width 10, a center line at
        // 200 and delay 20 give scrollX 720 - 200 + 20 = 540.
        this.listener.fragment.hsvLow.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerLow.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerLow.getDelay()), this.listener.fragment.hsvLow.getScrollY());
        // The stored height is the mark index plus the ruler's start value, so index 72 on a ruler
        // starting at 100 gives 172.
        this.listener.fragment.height = this.centralIndex + this.listener.fragment.rulerLow.getStartValue();
        this.listener.fragment.tvLowBlood.setText("身高:" + this.listener.fragment.height + "cm");
    }
}
