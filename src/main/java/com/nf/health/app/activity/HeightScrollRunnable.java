/*
 * Scrolls the vertical height ruler so the activity's stored height sits on the centre line.
 */
package com.nf.health.app.activity;

class HeightScrollRunnable implements Runnable {
    
    HeightScrollRunnable(RegisterHeightActivity registerHeightActivity) {
        activity = registerHeightActivity;
    }

    public void run() {
        scrollToHeight(activity.height);
    }

    private void scrollToHeight(int currentHeight) {
        // The ruler counts downward, so the tick index is totalCount - height + startValue. For
        // example, total 200, start 50 and height 170 give index 80; that is multiplied by unit
        // width, half the view height is subtracted and the delay added.
        int toX = (int) ((activity.ruler.getTotalCount() - currentHeight + activity.ruler
                .getStartValue())
                * activity.ruler.getUnitWidth()
                - activity.scrollView.getHeight()
                / 2 + activity.ruler.getDelay());
        activity.scrollView.smoothScrollTo(activity.scrollView.getScrollX(), toX);
    }
    
    final RegisterHeightActivity activity;
}
