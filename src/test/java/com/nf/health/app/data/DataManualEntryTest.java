/*
 * Drives DataAddActivity's manual tab. Each test opens the screen for one data type through
 * DataDeviceTest.openDataAdd and switches tabs. It then sets values by dragging rulers, typing, or
 * picking spinner entries, commits, and reads the data tab item back with DataItems. drag places a
 * ruler value under the scroll view's centre line and releases it, which is how the screen picks
 * the value up. The rejection test checks each error toast and that the urine item gets no result.
 */
package com.nf.health.app.data;

import static com.nf.health.app.data.DataDeviceTest.openDataAdd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DataAddActivity;
import com.nf.health.app.customview.SlideRuler;
import com.nf.health.app.models.DataDetailExtra;
import com.nf.health.app.models.UserInfo;

import org.junit.Before;
import org.junit.Test;

/** DataAddActivity's "手动" tab: a measurement entered by hand reaches the stand-in and the data tab. */
public class DataManualEntryTest extends AppTest {

	@Before
	public void user() {
		loggedIn();
	}

	/** DataAddActivity of type, switched to its manual tab. */
	private static DataAddActivity manual(String type) {
		DataAddActivity a = openDataAdd(type);
		click(a, R.id.ll_oper);
		return a;
	}

	/**
	 * The screen finishes only on a successful save, so a form that rejects its input would keep
	 * waitUntil waiting; rejections are tested with a plain click instead.
	 */
	private static void commit(DataAddActivity a, int button) {
		click(a, button);
		waitUntil(a::isFinishing);
	}

	/** The user drags ruler (in scroll view hsv) until value sits under the centre line, and lets go. */
	private static void drag(DataAddActivity a, int hsv, int ruler, int value) {
		HorizontalScrollView view = (HorizontalScrollView) a.findViewById(hsv);
		SlideRuler r = (SlideRuler) a.findViewById(ruler);
		// Value v lies (v - start) unit widths along the ruler. Subtracting half the view's width
		// brings that point under the centre, and the ruler's delay offset is added back.
		view.scrollTo((int) ((value - r.getStartValue()) * r.getUnitWidth() - view.getWidth() / 2 + r.getDelay()), 0);
		long now = SystemClock.uptimeMillis();
		// The release at the centre is what makes the screen read the ruler's value; idle then
		// runs the label update.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, 10f, 0));
		Devices.idle();
	}

	@Test
	public void bloodSugarIsFiledAsFastingOrAfterAMealByTheChosenButton() {
		DataAddActivity a = manual("bloodsugar");
		assertEquals("血糖值为:5.0mmol/L", text(a, R.id.tv_after_blood_sugar));
		drag(a, R.id.hsv1, R.id.ruler1, 62);
		// Ruler value 62 reads as 6.2, so this ruler counts tenths of a mmol/L.
		assertEquals("血糖值为:6.2mmol/L", text(a, R.id.tv_after_blood_sugar));
		commit(a, R.id.blood_commit);
		assertEquals("保存成功！血糖空腹血糖偏高", lastToast());
		assertEquals("空腹血糖 6.2mmol/L", DataItems.of("bloodsugar").today);

		DataAddActivity after = manual("bloodsugar");
		// A radio button has no click listener of its own: the tap checks it, the group hears it.
		after.findViewById(R.id.rb_after).performClick();
		commit(after, R.id.blood_commit);
		// The untouched ruler keeps its default of 5.0, now filed as after a meal.
		assertEquals("餐后血糖 5.0mmol/L", DataItems.of("bloodsugar").today);
	}

	@Test
	public void bloodPressureRulersGiveTheValuesSent() {
		DataAddActivity a = manual("blood");
		assertEquals("高压:110mmHg", text(a, R.id.tv_hight_blood));
		drag(a, R.id.hsv1, R.id.ruler1, 150);
		assertEquals("高压:150mmHg", text(a, R.id.tv_hight_blood));
		commit(a, R.id.blood_commit);
		assertEquals("保存成功！血压收缩压偏高", lastToast());
		DataItems.Item item = DataItems.of("blood");
		// Only the high ruler was moved, so low pressure and heart rate keep their defaults of 70
		// and 60.
		assertEquals("收缩压 150mmHg 舒张压 70mmHg 心率 60次/分", item.today);
	}

	@Test
	public void urineFormSendsEachGradeAsChosen() {
		DataAddActivity a = manual("urine");
		// These three fields take typed text; the grades below come from spinners.
		type(a, R.id.sp_scale, "1.020");
		type(a, R.id.sp_ph, "6.5");
		type(a, R.id.sp_niaojian_niaodanId, "1");
		// Bilirubin offers - + ++ +++, nitrite - +: the second grade of each is "+".
		((Spinner) a.findViewById(R.id.sp_niaojian_danhongId)).setSelection(1);
		((Spinner) a.findViewById(R.id.sp_niaojian_yaxiaosuanId)).setSelection(1);
		((Spinner) a.findViewById(R.id.sp_niaojian_tangId)).setSelection(2);
		// idle lets the spinners' selection callbacks run before the commit reads them.
		Devices.idle();
		commit(a, R.id.btn_commit);
		assertEquals("添加成功！", lastToast());
		assertEquals("葡萄糖 + 胆红素 + 酮体 - 比重 1.020 隐血 - pH值 6.5 蛋白质 - 尿胆原 1 亚硝酸盐 + 白细胞 -",
				DataItems.of("urine").today);
	}

	@Test
	public void urineFormRefusesEmptyMalformedAndOutOfRangeValues() {
		DataAddActivity a = manual("urine");
		type(a, R.id.sp_scale, "1.020");
		type(a, R.id.sp_ph, "6.5");
		// Each case fails at urobilinogen before the other fields are checked: an empty value, one
		// that is not a number, one above the range, and one below it.
		String[][] cases = {
				{"", "尿胆原值不可为空"},
				{"1..2", "尿胆原值格式不正确"},
				{"8.5", "尿胆原值不在范围之内"},
				{"0.1", "尿胆原值不在范围之内"}};
		for (String[] c : cases) {
			type(a, R.id.sp_niaojian_niaodanId, c[0]);
			click(a, R.id.btn_commit);
			assertEquals(c[1], lastToast());
		}
		// 8 is accepted, so the next toast comes from the specific gravity check, and the one
		// after that from pH.
		type(a, R.id.sp_niaojian_niaodanId, "8");
		type(a, R.id.sp_scale, "1.04");
		click(a, R.id.btn_commit);
		assertEquals("比重值不在范围之内", lastToast());
		type(a, R.id.sp_scale, "1.005");
		type(a, R.id.sp_ph, "4.9");
		click(a, R.id.btn_commit);
		assertEquals("PH原值不在范围之内", lastToast());
		settle();
		// No commit went through, so the screen stays open and the urine item has no result.
		assertFalse(a.isFinishing());
		assertEquals("", DataItems.of("urine").result);
	}

	@Test
	public void weightAndHeightByHandReachTheStandIn() {
		DataAddActivity a = manual("balance");
		drag(a, R.id.hsv1, R.id.ruler1, 63);
		drag(a, R.id.hsv2, R.id.ruler2, 168);
		assertEquals("体重:63kg", text(a, R.id.tv_hight_blood));
		assertEquals("身高:168cm", text(a, R.id.tv_low_blood));
		commit(a, R.id.balance_commit);
		assertEquals("保存成功！体重正常", lastToast());
		assertEquals("体重 63kg", DataItems.of("balance").today);
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		// The height entered by hand goes to the user's profile rather than the data item.
		assertEquals("168", ((UserInfo) r.await("info")).getHeight());
		api(r).getDataDetail("balance", "detail");
		// Only weight is stored with the measurement; the detail's second entry has no y value.
		assertTrue(((DataDetailExtra) r.await("detail")).getDeviceData().get(1).getyValue().isEmpty());
	}

	@Test
	public void braceletDistanceAndSleepAreSentInTheirOwnFields() {
		DataAddActivity a = manual("bracelet");
		drag(a, R.id.hsv2, R.id.ruler2, 6);
		assertEquals("睡眠:6小时", text(a, R.id.tv_low_blood));
		commit(a, R.id.brancelet_commit);
		assertEquals("添加成功", lastToast());
		// Distance stays at its default of 5 km.
		assertEquals("距离 5km 睡眠 6小时", DataItems.of("bracelet").today);
	}
}
