/*
 * Tests the profile screen and each editor it opens, against the test server. openProfile builds
 * the activity through an ActivityController kept in the profile field, so backToProfile can take
 * that same instance through the lifecycle an editor's finishing causes and wait for the reloaded
 * row text. serverProfile writes fields through the app's update call before the screen opens,
 * while lift, animate and the two mark overloads drive the height and weight rulers by pixel
 * position. A plain test account shows 测试用户, 男, 172 cm, 65 kg and 1990-05-20, which is where the
 * editors start.
 */
package com.nf.health.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DiseaseHistoryActivity;
import com.nf.health.app.activity.ModifyNickNameActivity;
import com.nf.health.app.activity.NationActivity;
import com.nf.health.app.activity.PersonalInforActivity;
import com.nf.health.app.activity.RegisterBirthdayActivity;
import com.nf.health.app.activity.RegisterHeightActivity;
import com.nf.health.app.activity.RegisterNickActivity;
import com.nf.health.app.activity.RegisterWeightActivity;
import com.nf.health.app.customview.HorizontalListView;
import com.nf.health.app.customview.SlideRuler;
import com.nf.health.app.customview.VerticalSlideRuler;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The profile screen, as the mine tab opens it, and the editor behind each of its rows. */
public class PersonalInforTest extends AppTest {

	/**
	 * Set by openProfile and used by backToProfile, so a test must open the profile before coming
	 * back to it.
	 */
	private ActivityController<PersonalInforActivity> profile;

	/** Opens the profile with the Intent MainMineFragment builds, and waits for the server's profile. */
	private PersonalInforActivity openProfile() {
		// The Intent carries no extras, and setup takes the activity through create, start and
		// resume.
		profile = Robolectric.buildActivity(PersonalInforActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalInforActivity.class)).setup();
		PersonalInforActivity a = profile.get();
		waitUntil(() -> !text(a, R.id.iv_birthday).isEmpty());
		return a;
	}

	/** The editor has finished: the profile comes to the front again, reloads, and the test waits for expected. */
	private void backToProfile(int id, String expected) {
		// The profile reloads somewhere in this sequence; the wait then lets the new server data
		// reach the row, since the reload is not instant.
		profile.pause().stop().restart().start().resume();
		waitUntil(() -> expected.equals(text(profile.get(), id)));
	}

	/** Saves profile fields through the app's own call, as another device of the account would. */
	private static void serverProfile(String sex, String sickHistory, String cardId, String national) {
		Recorder r = new Recorder();
		// Only sex, sickHistory, cardId and national are passed, the other arguments are null; the
		// first test shows a null sex still reading 男.
		api(r).updateUser(null, sex, null, null, null, sickHistory, cardId, national, "save");
		r.await("save");
	}

	/** A finger lifted from a ruler or wheel. */
	private static void lift(View v) {
		// A single ACTION_UP at (10, 10) is enough to trigger the snap, and idling the looper runs
		// any work the lift queues.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheServersProfile() {
		loggedIn(newPhone(), "abc123", "小周");
		serverProfile(null, "高血压,糖尿病", "110105194912310021", "回族");
		PersonalInforActivity a = openProfile();
		assertEquals("个人资料", text(a, R.id.titlebar_title_tv));
		assertEquals("小周", text(a, R.id.iv_nickName));
		// Sex, height, weight and birthday come from the account's defaults, as serverProfile set
		// none of them.
		assertEquals("男", text(a, R.id.iv_sex));
		assertEquals("172 cm", text(a, R.id.iv_height));
		assertEquals("65 kg", text(a, R.id.iv_weight));
		assertEquals("1990-05-20", text(a, R.id.iv_birthday));
		assertEquals("回族", text(a, R.id.iv_nation));
		assertEquals("高血压,糖尿病", text(a, R.id.iv_illness));
		assertEquals("110105194912310021", text(a, R.id.iv_identity));
	}

	@Test
	public void sexOtherThanOneShowsWomanAndEmptyFieldsShowNoData() {
		loggedIn();
		// Sex "2" shows 女 and is also written to the usersex preference; null nation, history and
		// ID card show 暂无数据.
		serverProfile("2", null, null, null);
		PersonalInforActivity a = openProfile();
		assertEquals("女", text(a, R.id.iv_sex));
		assertEquals("暂无数据", text(a, R.id.iv_nation));
		assertEquals("暂无数据", text(a, R.id.iv_illness));
		assertEquals("暂无数据", text(a, R.id.iv_identity));
		assertEquals("2", PrefsUtil.getString("usersex", ""));
	}

	@Test
	public void nickAndIdCardEditorsSaveAndTheRowsShowTheChange() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.nick_rl);
		ModifyNickNameActivity nick = next(a, ModifyNickNameActivity.class);
		// The nick editor opens filled with the current nick, with its save button shown in the
		// title bar.
		assertEquals("测试用户", text(nick, R.id.ed_nickName));
		assertEquals(View.VISIBLE, nick.findViewById(R.id.titlebar_right_view).getVisibility());
		type(nick, R.id.ed_nickName, "新名字");
		click(nick, R.id.titlebar_right_view);
		waitUntil(nick::isFinishing);
		assertEquals("修改成功", lastToast());
		backToProfile(R.id.iv_nickName, "新名字");

		click(a, R.id.identity_rl);
		// The same activity serves the ID card editor, told apart by its title.
		ModifyNickNameActivity card = next(a, ModifyNickNameActivity.class);
		assertEquals("修改身份证号", text(card, R.id.titlebar_title_tv));
		// An 18-character number ending in X is accepted.
		type(card, R.id.ed_nickName, "11010519491231002X");
		click(card, R.id.titlebar_right_view);
		waitUntil(card::isFinishing);
		backToProfile(R.id.iv_identity, "11010519491231002X");
	}

	@Test
	public void nickAndIdCardChecksRefuseBadInputBeforeSending() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.nick_rl);
		ModifyNickNameActivity nick = next(a, ModifyNickNameActivity.class);
		// Each pair is an input and the toast refusing it: empty, 11 characters against a limit of
		// 10, and text with a space and punctuation.
		String[][] refused = {{"", "请输入昵称"}, {"一二三四五六七八九十一", "昵称不超过10个字"}, {"小 周!", "请输入昵称"}};
		for (String[] c : refused) {
			type(nick, R.id.ed_nickName, c[0]);
			click(nick, R.id.titlebar_right_view);
			assertEquals(c[1], lastToast());
		}
		click(a, R.id.identity_rl);
		ModifyNickNameActivity card = next(a, ModifyNickNameActivity.class);
		// 17 digits is one short of an 18-character ID number.
		for (String[] c : new String[][] {{"", "请输入身份证号"}, {"11010519491231002", "身份证号不正确"}}) {
			type(card, R.id.ed_nickName, c[0]);
			click(card, R.id.titlebar_right_view);
			assertEquals(c[1], lastToast());
		}
		settle();
		// Neither editor finished, and finishing is what follows a successful save.
		assertFalse(nick.isFinishing() || card.isFinishing());
	}

	@Test
	public void sexEditorStartsOnTheShownSexAndSavesTheOther() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.sex_rl);
		RegisterNickActivity sex = next(a, RegisterNickActivity.class);
		assertEquals("性别", text(sex, R.id.titlebar_title_tv));
		// The sex editor opens checked on the sex shown (男) and hides the nick field it shares a
		// layout with.
		assertTrue(((RadioButton) sex.findViewById(R.id.radio_man)).isChecked());
		assertEquals(View.INVISIBLE, sex.findViewById(R.id.edit_nickname).getVisibility());
		sex.findViewById(R.id.radio_woman).performClick();
		click(sex, R.id.next_btn);
		waitUntil(sex::isFinishing);
		// Woman is stored as "2", which the profile then shows as 女.
		assertEquals("2", PrefsUtil.getString("usersex", ""));
		backToProfile(R.id.iv_sex, "女");
	}

	/** Where the height ruler draws the mark of cm: delay + (total - cm + start) * unit. */
	private static float mark(VerticalSlideRuler v, int cm) {
		// Height values run downwards: with total T and start S, cm sits (T - cm + S) units below
		// the delay, so a taller value lies nearer the top of the scroll.
		return v.getDelay() + (v.getTotalCount() - cm + v.getStartValue()) * v.getUnitWidth();
	}

	/** Where the weight ruler draws the mark of kg: delay + (kg - start) * unit. */
	private static float mark(SlideRuler h, int kg) {
		// Weight values run to the right: kg equal to start sits at the delay, and each further kg
		// is one unitWidth along.
		return h.getDelay() + (kg - h.getStartValue()) * h.getUnitWidth();
	}

	/**
	 * Lets a ruler's smooth scroll run its course: the time passes, then a frame is drawn (Robolectric
	 * draws none itself, and a scroll view moves on in computeScroll, called while drawing).
	 */
	private static void animate(View scroller) {
		// Idling 300 ms of main-looper time is what this test allows for the smooth scroll to
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		scroller.computeScroll();
	}

	@Test
	public void heightAndWeightRulersStartOnTheProfileAndSaveTheMarkUnderTheCentreLine() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.height_rl);
		RegisterHeightActivity height = next(a, RegisterHeightActivity.class);
		ScrollView sv = (ScrollView) height.findViewById(R.id.sv);
		VerticalSlideRuler v = (VerticalSlideRuler) height.findViewById(R.id.v_slide_ruler);
		animate(sv);
		// The ruler opens centred on the profile's 172 cm: the centre line, scrollY plus half the
		// height, lies within one pixel of that mark.
		assertEquals(mark(v, 172), sv.getScrollY() + sv.getHeight() / 2, 1);
		// The finger stops 8 px past the 180 cm mark and lifts: the ruler snaps to 180.
		sv.scrollTo(0, (int) mark(v, 180) - sv.getHeight() / 2 + 8);
		lift(sv);
		click(height, R.id.next_btn);
		waitUntil(height::isFinishing);
		assertEquals("180", PrefsUtil.getString("userhight", ""));
		backToProfile(R.id.iv_height, "180 cm");

		click(a, R.id.weight_rl);
		RegisterWeightActivity weight = next(a, RegisterWeightActivity.class);
		HorizontalScrollView hsv = (HorizontalScrollView) weight.findViewById(R.id.hsv);
		SlideRuler h = (SlideRuler) weight.findViewById(R.id.ruler);
		animate(hsv);
		assertEquals(mark(h, 65), hsv.getScrollX() + hsv.getWidth() / 2, 1);
		// Here the 70 mark is 8 px to the right of the centre line, the opposite side, and it
		// still snaps to 70.
		hsv.scrollTo((int) mark(h, 70) - hsv.getWidth() / 2 - 8, 0);
		lift(hsv);
		click(weight, R.id.next_btn);
		waitUntil(weight::isFinishing);
		backToProfile(R.id.iv_weight, "70 kg");
	}

	@Test
	public void birthdayEditorStartsOnTheStoredDateAndSavesThePickedOne() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.birthday_rl);
		RegisterBirthdayActivity birthday = next(a, RegisterBirthdayActivity.class);
		DatePicker picker = (DatePicker) birthday.findViewById(R.id.datePicker);
		// DatePicker months count from 0, so 4 is May, matching 1990-05-20.
		assertEquals(1990, picker.getYear());
		assertEquals(4, picker.getMonth());
		assertEquals(20, picker.getDayOfMonth());
		// Month 2 is March; the stored text is 1985-3-14, without zero padding.
		picker.updateDate(1985, 2, 14);
		click(birthday, R.id.next_btn);
		waitUntil(birthday::isFinishing);
		assertEquals("1985-3-14", PrefsUtil.getString("birthday", ""));
		backToProfile(R.id.iv_birthday, "1985-3-14");
	}

	@Test
	public void nationIsSavedOnlyOnceTheWheelHasPickedOne() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.nation_rl);
		NationActivity nation = next(a, NationActivity.class);
		assertEquals("民族", text(nation, R.id.titlebar_title_tv));
		// Saving before the wheel has moved is refused.
		click(nation, R.id.next_btn);
		assertEquals("你还没有选中民族", lastToast());
		// The wheel starts on the middle name, 哈尼族; one row up brings the next, 傣族.
		View wheel = nation.findViewById(R.id.pv_card);
		// Dragging up a quarter of the wheel's height from its centre moves it by one row.
		float y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y - wheel.getHeight() / 4f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y - wheel.getHeight() / 4f, 0));
		click(nation, R.id.next_btn);
		waitUntil(nation::isFinishing);
		assertEquals("修改成功！", lastToast());
		backToProfile(R.id.iv_nation, "傣族");
	}

	private static void addFreeText(DiseaseHistoryActivity d, String text) {
		EditText input = (EditText) d.findViewById(R.id.input_disease);
		// The user taps the field: it takes the focus (Robolectric's activity reports it through its shadow).
		input.requestFocus();
		shadowOf(d).setCurrentFocus(input);
		input.setText(text);
		// IME_ACTION_DONE adds the typed text as an entry, and the field is cleared after a
		// successful add.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Test
	public void diseaseHistoryTakesPresetsAndFreeTextAndSavesTheList() {
		loggedIn();
		// Server history 哮喘 gives one entry, so the reminder text is hidden.
		serverProfile(null, "哮喘", null, null);
		PersonalInforActivity a = openProfile();
		click(a, R.id.history_rl);
		DiseaseHistoryActivity d = next(a, DiseaseHistoryActivity.class);
		HorizontalListView list = (HorizontalListView) d.findViewById(R.id.lv_disease);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.GONE, d.findViewById(R.id.tv_remind).getVisibility());
		// Given the final saved text, this preset adds 高血压; after the free text the list has three
		// entries.
		click(d, R.id.disease_one);
		addFreeText(d, "过敏性鼻炎");
		assertEquals("", text(d, R.id.input_disease));
		// Tapping the first entry takes it off the list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Removing 哮喘 leaves the preset and the free text.
		assertEquals(2, list.getAdapter().getCount());
		click(d, R.id.titlebar_right_tv);
		waitUntil(d::isFinishing);
		backToProfile(R.id.iv_illness, "高血压,过敏性鼻炎");
	}

	@Test
	public void diseaseHistoryRefusesDuplicatesEmptyTextAndAFifthEntry() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		click(a, R.id.history_rl);
		DiseaseHistoryActivity d = next(a, DiseaseHistoryActivity.class);
		HorizontalListView list = (HorizontalListView) d.findViewById(R.id.lv_disease);
		assertEquals(View.VISIBLE, d.findViewById(R.id.tv_remind).getVisibility());
		// Adding the same preset twice is refused, and so is typing a preset's own label.
		click(d, R.id.disease_two);
		click(d, R.id.disease_two);
		assertEquals("请勿重复添加！", lastToast());
		addFreeText(d, text(d, R.id.disease_two));
		assertEquals("已存在的病史....", lastToast());
		// Empty text is refused.
		addFreeText(d, "");
		assertEquals("不能添加空内容...", lastToast());
		click(d, R.id.disease_three);
		click(d, R.id.disease_four);
		addFreeText(d, "偏头痛");
		// Four entries, the limit: three presets and 偏头痛.
		assertEquals(4, list.getAdapter().getCount());
		// A fifth entry is refused both by preset and by free text, each with its own toast, and
		// the count stays at 4.
		click(d, R.id.disease_five);
		assertEquals("您最多只能添加四个病史...", lastToast());
		addFreeText(d, "贫血");
		assertEquals("只能添加四条病史...", lastToast());
		assertEquals(4, list.getAdapter().getCount());
	}
}
