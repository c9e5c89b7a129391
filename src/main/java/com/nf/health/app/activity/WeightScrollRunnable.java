/*
 * Scrolls the horizontal weight ruler so the activity's stored weight sits under the centre line.
 */
package com.nf.health.app.activity;

class WeightScrollRunnable implements Runnable {
    
    WeightScrollRunnable(RegisterWeightActivity registerWeightActivity) {
        activity = registerWeightActivity;
    }

    public void run() {
        scrollToWeight(activity.weight);
    }

    private void scrollToWeight(int currentWeight) {
        // The tick index is weight - startValue. For example, weight 60, start 30, unit width 10,
        // view width 400 and delay 20 give 300 - 200 + 20 = 120.
        int toX = (int) ((currentWeight - activity.ruler.getStartValue())
                * activity.ruler.getUnitWidth() - activity.scrollView.getWidth()
                / 2 + activity.ruler.getDelay());
        activity.scrollView.smoothScrollTo(toX, activity.scrollView.getScrollY());
    }
    
    final RegisterWeightActivity activity;
}
