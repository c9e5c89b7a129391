/*
 * Shows one static text page chosen by the "type" intent extra. The values "privacy", "known" and
 * "function" each set the title and load the matching string resource into contentView. Any other
 * type leaves the title and text as the layout defines them.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

/**
 * 用户须知、隐私条款与功能介绍
 *
 */
public class IntroductionActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView contentView;
	
    private String type;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_my_privacy);
        contentView = (TextView)findViewById(R.id.tv_content);
        if(type.equals("privacy")){
        	ViewUtils.setText(this, R.id.titlebar_title_tv, "隐私条款");
        	contentView.setText(R.string.my_privacy);
        }else if(type.equals("known")){
        	ViewUtils.setText(this, R.id.titlebar_title_tv, "用户须知");
        	contentView.setText(R.string.my_known);
        }else if(type.equals("function")){
        	ViewUtils.setText(this, R.id.titlebar_title_tv, "功能介绍");
        	contentView.setText(R.string.function);
        }
    }
	
}
