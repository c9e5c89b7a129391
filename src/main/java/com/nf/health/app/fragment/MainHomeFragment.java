/*
 * Home dashboard. Each resume requests the health index under the tag "indext", and logVerbose
 * turns the answer into a completion bar and count, a message icon, a recommendation list, a
 * rotating tip line, a thumb animation, a health-state ring and a score. Recommendations are split
 * in two: entries with values go to the list, while entries without values become tips, flipped
 * every three seconds by a timer task. Tapping the delete icon sets showRecommends to false, after
 * which every later answer shows the full, unsplit list. Clicks on the entry views open other
 * screens through ActivityNavigator, some only once data has loaded or the login check passes.
 */
package com.nf.health.app.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.DataAddActivity;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.MessageCenterActivity;
import com.nf.health.app.activity.MyHealthyCheckedActivity;
import com.nf.health.app.activity.MyHealthyInqueryActivity;
import com.nf.health.app.activity.MyHealthyPlanActivity;
import com.nf.health.app.activity.MyHealthyStateActivity;
import com.nf.health.app.adapter.RecommendAdapter2;
import com.nf.health.app.customview.CircleProgress;
import com.nf.health.app.models.HealthyIndext;
import com.nf.health.app.models.Recommend;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ScreenUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainHomeFragment extends IBaseFragment implements View.OnClickListener {

	private ListView listView;
	private View planEntry;
	private ImageView remindIcon;
	private View checkEntry;
	private View inqueryEntry;
	private View stateEntry;
	private RelativeLayout scrollLayout;
	private ImageView deleteButton;
	ProgressBar progressBar;
	HealthyIndext healthyIndex;
	/**
	 * Recommendations that have at least one value; the adapter is built over this list and then
	 * updated in place.
	 */
	List<Recommend> recommends = new ArrayList<Recommend>();
	/**
	 * Recommendations with no values, copied with a shortened name, that feed the rotating tip
	 * line.
	 */
	List<Recommend> tipRecommends = new ArrayList<Recommend>();
	private RecommendAdapter2 adapter;
	/**
	 * Parsed from the index's score string in loadScore; it is left unchanged when parsing fails.
	 */
	int score;
	CircleProgress circleProgress;
	private TextView recommendTitle;
	ImageView thumbImage;
	/**
	 * Index into tipRecommends for the tip being shown. It is -1 until set, and the tip click does
	 * nothing while it is -1.
	 */
	int selectedIndex = -1;
	TextView scrollText;
	TextView scrollTextEnd;
	Timer timer;
	/**
	 * Guards startScrollTimer so that repeated resumes create only one Timer.
	 */
	private boolean timerStarted = false;
	/**
	 * Once false, it stays false for the life of this fragment, and each refresh binds the full
	 * recommend list instead of splitting it.
	 */
	boolean showRecommends = true;
	View scrollTextContainer;
	int scrollOffset = 0;
	private TextView progressText;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_mainhome);
		listView = (ListView) contentView
				.findViewById(R.id.home_view_lietView);
		planEntry = contentView.findViewById(R.id.enter_myPlan);
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.home_seekbar);
		thumbImage = (ImageView) contentView
				.findViewById(R.id.seekbar_thumb);
		deleteButton = (ImageView) contentView
				.findViewById(R.id.iv_delete);
		recommendTitle = (TextView) contentView
				.findViewById(R.id.recomend_title);
		progressText = (TextView) contentView
				.findViewById(R.id.head_progress);
		scrollLayout = (RelativeLayout) contentView
				.findViewById(R.id.ll_scrol);
		scrollTextContainer = contentView
				.findViewById(R.id.ll_scroll_text);
		scrollText = (TextView) contentView
				.findViewById(R.id.scrol_content);
		scrollTextEnd = (TextView) contentView
				.findViewById(R.id.scrol_content_end);
		// Underlines the tip text so it reads as tappable.
		TextPaint paint = scrollText.getPaint();
		paint.setAntiAlias(true);
		paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

		remindIcon = (ImageView) contentView
				.findViewById(R.id.home_icon_remind);
		checkEntry = contentView.findViewById(R.id.ll_check);
		inqueryEntry = contentView.findViewById(R.id.ll_inquery);
		stateEntry = contentView.findViewById(R.id.iv_health_state);
		circleProgress = (CircleProgress) contentView
				.findViewById(R.id.cicleProgress);
		// Initial state: the tip strip is shown and the recommendation title is hidden, until
		// logVerbose or the delete icon switches them.
		recommendTitle.setVisibility(View.GONE);
		scrollLayout.setVisibility(View.VISIBLE);
		bindClicks();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests on every resume, so returning to the screen refreshes all dashboard values.
		DataRequester.requestHealthyIndex("indext");
	}

	private void bindClicks() {
		remindIcon.setOnClickListener(this);
		planEntry.setOnClickListener(this);
		scrollTextContainer.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		checkEntry.setOnClickListener(this);
		inqueryEntry.setOnClickListener(this);
		stateEntry.setOnClickListener(this);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
		scrollTextContainer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			// Swaps the tip strip for the title. Because showRecommends becomes false, later
			// refreshes also show the full list.
			recommendTitle.setVisibility(View.VISIBLE);
			scrollLayout.setVisibility(View.GONE);
			showRecommends = false;
			// Nothing is rebound before the first index has loaded; the next logVerbose then binds
			// the full list.
			if (healthyIndex != null) {
				adapter = new RecommendAdapter2(getActivity(),
						healthyIndex.getRecommend());
				listView.setAdapter(adapter);
				ScreenUtil.setListViewHeight(listView);
			}
			break;
		case R.id.home_icon_remind:
			// 跳到消息提醒中心
			ActivityNavigator.startActivity(getActivity(),
					MessageCenterActivity.class);
			break;
		// 我的健康--我的计划
		case R.id.enter_myPlan:
			ActivityNavigator.startActivity(getActivity(),
					MyHealthyPlanActivity.class);
			break;
		case R.id.ll_check:
			// 体查信息
			ActivityNavigator.startActivity(getActivity(),
					MyHealthyCheckedActivity.class);
			break;
		case R.id.ll_inquery:
			// 咨询列表
			if (isLoggedIn()) {
				ActivityNavigator.startActivity(getActivity(),
						MyHealthyInqueryActivity.class);
			}
			break;
		case R.id.iv_health_state:// 健康状态
			// Passes the health string under the key "state", and only once the index has loaded.
			if (healthyIndex != null) {
				Bundle bundle = new Bundle();
				bundle.putString("state", healthyIndex.getHealth());
				ActivityNavigator.startActivity(getActivity(),
						MyHealthyStateActivity.class, bundle);
			}
			break;
		case R.id.ll_scroll_text:
			// Both checks are needed: tipRecommends is cleared on each refresh, while
			// selectedIndex may already hold an index.
			if (selectedIndex != -1 && tipRecommends.size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putString("type",
						tipRecommends.get(selectedIndex).getType());
				ActivityNavigator.startActivity(getActivity(),
						DataAddActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}

	public boolean isLoggedIn() {
		// Reads the stored "username", defaulting to "". An empty value means not logged in. A
		// value of 11 characters or fewer counts as logged in; a 12-character value opens
		// LoginActivity and returns false.
		String phoneNumber = PrefsUtil.getString(
				"username", "");
		if (!TextUtils.isEmpty(phoneNumber)) {
			// 用户名超过11位时需要重新登录
			if (phoneNumber.length() > 11) {
				ActivityNavigator.startActivity(getActivity(),
						LoginActivity.class);
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void logDebug(String tag, Object valueObject) {
		super.logDebug(tag, valueObject);
		// Every debug callback shows the failure text, whatever the tag.
		scrollTextEnd.setText("初始化失败~");
	}

	@Override
	public void logVerbose(String tag, Object valueObject) {
		super.logVerbose(tag, valueObject);
		if (tag.equals("indext")) {
			// Both lists are cleared first so a refresh does not append to the previous answer's
			// entries.
			recommends.clear();
			tipRecommends.clear();
			healthyIndex = (HealthyIndext) valueObject;
			// A total of zero would divide by zero, so the bar is set to 0. Otherwise it is
			// integer percent; for example, 3 done of 8 gives 300 / 8 = 37.
			if (healthyIndex.getTotal() == 0) {
				progressBar.setProgress(0);
			} else {
				progressBar.setProgress(healthyIndex.getComplete() * 100
						/ healthyIndex.getTotal());
			}
			// Shows the raw counts, for example "3/8".
			progressText.setText(new StringBuilder(String
					.valueOf(healthyIndex.getComplete())).append("/")
					.append(healthyIndex.getTotal()).toString());
			// Any pending notice switches to the icon variant with the extra mark.
			if (healthyIndex.getNotice() > 0) {
				remindIcon.setImageResource(R.drawable.home_message_more);
			} else {
				remindIcon.setImageResource(R.drawable.home_message);
			}
			if (showRecommends) {
				List<Recommend> recommendList = healthyIndex.getRecommend();
				for (int i = 0; i < recommendList.size(); i++) {
					// substring(2) drops the first two characters of the name. A name shorter than
					// two characters throws StringIndexOutOfBoundsException.
					if (recommendList.get(i).getValue().size() > 0) {
						recommends.add(recommendList.get(i));
					} else {
						Recommend r = new Recommend();
						r.setName(recommendList.get(i).getName()
								.substring(2));
						r.setType(recommendList.get(i).getType());
						tipRecommends.add((r));
					}
				}
				// The adapter is created once over recommends; later refreshes only notify,
				// because the list was refilled in place.
				if (adapter == null) {
					adapter = new RecommendAdapter2(getActivity(),
							recommends);
					listView.setAdapter(adapter);
					ScreenUtil.setListViewHeight(listView);
				} else {
					adapter.notifyDataSetChanged();
					ScreenUtil.setListViewHeight(listView);
				}
				// With any tip present, the strip is shown and the flip timer starts (only once);
				// otherwise the title replaces the strip.
				if (tipRecommends != null && tipRecommends.size() > 0) {
					scrollLayout.setVisibility(View.VISIBLE);
					startScrollTimer();
				} else {
					scrollLayout.setVisibility(View.GONE);
					recommendTitle.setVisibility(View.VISIBLE);
				}
			} else {
				// After delete, the adapter is rebuilt over the index's full recommend list on
				// every refresh.
				adapter = new RecommendAdapter2(getActivity(),
						healthyIndex.getRecommend());
				listView.setAdapter(adapter);
				ScreenUtil.setListViewHeight(listView);
			}
			startThumbAnimation();
			circleProgress.setHealthState(healthyIndex.getHealth());
			loadScore();
		}
	}

	private void startThumbAnimation() {
		// Travel distance is the screen width minus 100 dp in pixels. For example, 1080 px at
		// density 3 gives 1080 - 300 = 780 px.
		int distance = ScreenUtil.getScreenWidth((Context) getActivity())
				- DensityUtils.dip2px(getActivity(), 100.0F);
		ObjectAnimator animator = ObjectAnimator.ofFloat(thumbImage, "translationX",
				new float[] { 0.0F, distance });
		animator.setDuration(3000L).start();
		// The listener receives the same distance used for the slide.
		animator.addListener(new HomeTranslateAnimatorListener(this, distance));
	}

	private void loadScore() {
		try {
			// A null or non-numeric score throws; the empty catch then skips the progress thread,
			// and score keeps its old value.
			score = Integer.parseInt(healthyIndex.getScore());
			new Thread(new HomeProgressRunnable(this)).start();
		} catch (Exception e) {

		}

	}

	/**
	 * 开始计时器
	 */
	private void startScrollTimer() {
		// Only the first call creates the Timer; later calls return at once.
		if (!timerStarted) {
			timerStarted = true;
			RecommendFlipTimerTask timerTask = new RecommendFlipTimerTask(this);
			timer = new Timer();
			// First run after 3000 ms, then every 3000 ms. The task runs on the Timer's own
			// background thread, not the UI thread.
			timer.schedule(timerTask, 3000L, 3000L);
		}
	}
}
