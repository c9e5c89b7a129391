/*
 * Shows the user's points and grade. onCreate finds the views, caps the progress bar at 2000 and
 * calls loadUserInfo. loadUserInfo requests the score with the tag "myScore" and fills the avatar
 * and nickname from stored preferences. logVerbose parses the Score strings to show the grade, the
 * points, the points still needed and the bar position. It then gives icons 0 up to the current
 * grade their lit drawables.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Score;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;

/**
 * 
 *         我的积分
 */

public class MyIntegrationActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView rankText;
	private TextView scoreText;
	/**
	 * 距下一等级的分数
	 */
	private TextView nextScoreText;
	/**
	 * 头像
	 */
	private ImageView avatarImage;
	/**
	 * 用户昵称
	 */
	private TextView nickText;
	/**
	 * 进度条
	 */
	private ProgressBar scoreBar;
	/**
	 * 等级图标
	 */
	private ImageView gradeIcon1, gradeIcon2, gradeIcon3, gradeIcon4,
			gradeIcon5, gradeIcon0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置Titlebar
		setTitleBarById(R.layout.titlebar_base);
		// 初始化页面
		inflateContent(R.layout.activity_my_interation);
		nickText = (TextView) ViewUtils.findView(this, R.id.user_nick_name);
		avatarImage = (ImageView) ViewUtils.findView(this, R.id.iv_user_head_icon);
		rankText = (TextView) ViewUtils.findView(this, R.id.tv_rank);
		scoreText = (TextView) ViewUtils.findView(this, R.id.tv_score);
		nextScoreText = (TextView) ViewUtils.findView(this, R.id.tv_next_score);
		scoreBar = (ProgressBar) ViewUtils.findView(this, R.id.home_seekbar);
		// Progress is the raw current score, so any score of 2000 or more shows a full bar.
		scoreBar.setMax(2000);
		gradeIcon0 = (ImageView) ViewUtils.findView(this, R.id.vp_0);
		gradeIcon1 = (ImageView) ViewUtils.findView(this, R.id.vp_1);
		gradeIcon2 = (ImageView) ViewUtils.findView(this, R.id.vp_2);
		gradeIcon3 = (ImageView) ViewUtils.findView(this, R.id.vp_3);
		gradeIcon4 = (ImageView) ViewUtils.findView(this, R.id.vp_4);
		gradeIcon5 = (ImageView) ViewUtils.findView(this, R.id.vp_5);

		loadUserInfo();
	}

	private void loadUserInfo() {
		healthApi.getMyScore("myScore");
		ImageLoader.getInstance(MyIntegrationActivity.this).displayHeadIcon(avatarImage,
				PrefsUtil.getString("usericon", ""));
		// Falls back to "用户昵称" when no nickname is stored.
		nickText.setText(PrefsUtil.getString("usernick", "用户昵称"));
	}

	@Override
	public void logVerbose(String tag, Object data) {
		// Every reply is treated as a Score, whatever its tag. The grade and both score fields
		// must be decimal integer strings, otherwise Integer.parseInt throws
		// NumberFormatException.
		Score score = (Score) data;
		rankText.setText("等级:" + score.getCurrent_grade());
		scoreText.setText("积分:" + score.getCurrent_score());
		int next = Integer.parseInt(score.getNext_score());
		int cut = Integer.parseInt(score.getCurrent_score());
		// Points still needed = next − current; for example, next "500" and current "320" show
		// 180.
		nextScoreText.setText((next - cut) + "");
		scoreBar.setProgress(Integer.parseInt(score.getCurrent_score()));
		//改变等级
		switch (Integer.parseInt(score.getCurrent_grade())) {
		case 0:
			gradeIcon0.setBackgroundResource(R.drawable.ic_grade_01);
			break;
		case 1:
			gradeIcon0.setBackgroundResource(R.drawable.ic_grade_01);
			gradeIcon1.setBackgroundResource(R.drawable.ic_grade_11);
			break;
		case 2:
			gradeIcon0.setBackgroundResource(R.drawable.ic_grade_01);
			gradeIcon1.setBackgroundResource(R.drawable.ic_grade_11);
			gradeIcon2.setBackgroundResource(R.drawable.ic_grade_21);
			break;
		case 3:
			gradeIcon0.setBackgroundResource(R.drawable.ic_grade_01);
			gradeIcon1.setBackgroundResource(R.drawable.ic_grade_11);
			gradeIcon2.setBackgroundResource(R.drawable.ic_grade_21);
			gradeIcon3.setBackgroundResource(R.drawable.ic_grade_31);
			break;
		case 4:
			gradeIcon0.setBackgroundResource(R.drawable.ic_grade_01);
			gradeIcon1.setBackgroundResource(R.drawable.ic_grade_11);
			gradeIcon2.setBackgroundResource(R.drawable.ic_grade_21);
			gradeIcon3.setBackgroundResource(R.drawable.ic_grade_31);
			gradeIcon4.setBackgroundResource(R.drawable.ic_grade_41);
			break;
		case 5:
			gradeIcon0.setBackgroundResource(R.drawable.ic_grade_01);
			gradeIcon1.setBackgroundResource(R.drawable.ic_grade_11);
			gradeIcon2.setBackgroundResource(R.drawable.ic_grade_21);
			gradeIcon3.setBackgroundResource(R.drawable.ic_grade_31);
			gradeIcon4.setBackgroundResource(R.drawable.ic_grade_41);
			gradeIcon5.setBackgroundResource(R.drawable.ic_grade_51);
			break;
		}
	}
}
