/*
 * Maps star ratings on the question detail screen to text labels in the activity's appraisal
 * field.
 */
package com.nf.health.app.activity;

import android.widget.RatingBar;

/**
 * Shows a text label for the star rating. Ratings below one star are raised to one.
 */
class QuestionRatingListener implements RatingBar.OnRatingBarChangeListener {
    
    QuestionRatingListener(QuestionDetailsActivity activity) {
        this.activity = activity;
    }
    
    public void onRatingChanged(RatingBar parent, float rating,
            boolean fromUser) {
        parent.setRating(rating);
        // Truncates toward zero, so 2.5 stars counts as 2 and gets the second label.
        int ratings = (int) rating;

        if (ratings < 1) {
            parent.setRating(1.0f);
            ratings = 1;
        }

        switch (ratings) {
        case 1:
            activity.appraiseContent.setText("不满意");
            break;
        case 2:
            activity.appraiseContent.setText("一般");
            break;
        case 3:
            activity.appraiseContent.setText("满意");
            break;
        case 4:
        // Four and five stars share the top label. Values that match no case leave the text
        // unchanged.
        case 5:
            activity.appraiseContent.setText("非常满意");
            break;
        }
    }
    
    final QuestionDetailsActivity activity;
}
