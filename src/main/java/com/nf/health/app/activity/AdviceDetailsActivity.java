/*
 * Shows one health article. The "id" extra is sent to getBannerById, and when the reply arrives
 * under "GetBannerById" its time, title, image and body fill the views found in onCreate.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.AdviceBanner;
import com.nf.health.app.util.ImageLoader;

public class AdviceDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_advice_details);

        ((TextView) findViewById(R.id.titlebar_title_tv)).setText("健康详情");
        titleText = (TextView) findViewById(R.id.tv_title);
        imageView = (ImageView) findViewById(R.id.iv_image);
        favoriteText = (TextView) findViewById(R.id.titlebar_right_tv);
        contentText = (TextView) findViewById(R.id.tv_txt);
        timeText = (TextView) findViewById(R.id.tv_title_time);
        // The right-hand title bar text is labelled as a favourite action.
        favoriteText.setText("收藏");
        adviceId = getIntent().getStringExtra("id");

        healthApi.getBannerById(adviceId, "GetBannerById");
    }

    private TextView titleText;

    private TextView favoriteText;

    private TextView contentText;

    private TextView timeText;

    private ImageView imageView;

    private String adviceId;

    @Override
    public void logVerbose(String url, Object result) {
        super.logVerbose(url, result);
        // The result for this key is cast to AdviceBanner, so the views are filled only after the
        // request completes.
        if (url.equals("GetBannerById")) {
            AdviceBanner banner = (AdviceBanner) result;
            timeText.setText(banner.getPost_time());
            titleText.setText(banner.getB_name());
            // The default square image is the placeholder, and the corner radius comes from
            // img_corners.
            ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, banner.getB_image(),
                R.drawable.default_square_image, getResources().getDimensionPixelSize(R.dimen.img_corners));
            contentText.setText(banner.getB_content());
        }
    }

}
