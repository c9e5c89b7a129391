/*
 * Tests the doctor details page, reached by tapping a followed doctor's row. It checks the profile
 * fields and toggles follow, reading the server's state back through MyDoctorTest.myDoctors. It
 * also checks the dial intent or the no-number toast, and buying the evaluation service through
 * the agreement popup into the order page.
 */
package com.nf.health.app.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nf.health.app.R;
import com.nf.health.app.activity.DoctorDetailsActivity;
import com.nf.health.app.activity.MyDoctorActivity;
import com.nf.health.app.activity.OrderDetailActivity;
import com.nf.health.app.models.Praise;

import org.junit.Test;

import java.util.List;

/** A doctor's page: profile, follow and unfollow, call, buy the evaluation service. */
public class DoctorDetailsTest extends DoctorTestBase {

	/** Opens the page of the first followed doctor from my doctors, as the user taps it. */
	static DoctorDetailsActivity openFollowed(String doctorid) {
		// Logs in and follows first so my doctors shows this doctor as row 0. Waiting for the name
		// means the profile has loaded before the caller reads it.
		loggedIn();
		follow(doctorid);
		MyDoctorActivity mine = launch(MyDoctorActivity.class);
		ListView lv = (ListView) mine.findViewById(R.id.listview);
		waitRows(lv, 1);
		row(lv, 0).findViewById(R.id.ll_content).performClick();
		DoctorDetailsActivity a = next(mine, DoctorDetailsActivity.class);
		waitUntil(() -> !text(a, R.id.doctor_name).isEmpty());
		return a;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void profileFollowCallAndBuyingTheServiceOpensTheOrder() {
		DoctorDetailsActivity a = openFollowed("201");
		assertEquals("李明", text(a, R.id.doctor_name));
		assertEquals("仁和中医院", text(a, R.id.doctor_hospital));
		assertEquals("200元", text(a, R.id.apraise_price));
		assertEquals("取消关注", text(a, R.id.btn_foucus));

		// The button text changes only when the server call returns, so each state is awaited
		// before the server list is read.
		click(a, R.id.btn_foucus);
		waitUntil(() -> "关注".equals(text(a, R.id.btn_foucus)));
		assertTrue(MyDoctorTest.myDoctors().isEmpty());
		click(a, R.id.btn_foucus);
		waitUntil(() -> "取消关注".equals(text(a, R.id.btn_foucus)));
		assertEquals(1, MyDoctorTest.myDoctors().size());

		click(a, R.id.ll_call);
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000201", dial.getDataString());

		// Buying before agreeing shows the agreement; agreeing there ticks the page's box.
		click(a, R.id.goods_buy);
		PopupWindow agreement = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(agreement.isShowing());
		((CheckBox) agreement.getContentView().findViewById(R.id.rb_buyGoods)).setChecked(true);
		// Because ticking the popup's box also dismisses it and ticks the page's box, the second
		// tap on buy starts the order instead of showing the popup again.
		assertTrue(!agreement.isShowing() && ((CheckBox) a.findViewById(R.id.cb_protocol)).isChecked());
		click(a, R.id.goods_buy);
		// The order page starts only after a server reply, so the test waits until an activity is
		// queued before taking it.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		OrderDetailActivity order = next(a, OrderDetailActivity.class);
		waitUntil(() -> !text(order, R.id.tv_doctor_name).isEmpty());
		assertEquals("李明", text(order, R.id.tv_doctor_name));
		assertEquals("专家评估服务", text(order, R.id.tv_order_name));
		assertEquals("200元", text(order, R.id.tv_price));
		Recorder r = new Recorder();
		// Reads back the waiting-order list to check that the server stored the new order.
		api(r).getMajorEvaluations("wait", "orders");
		assertEquals("4", ((List<Praise>) r.await("orders")).get(0).getIs_accept());
		assertEquals("共1件商品", text(order, R.id.tv_count));
	}

	@Test
	public void callingADoctorWithoutANumberDialsNothing() {
		DoctorDetailsActivity a = openFollowed("204");
		click(a, R.id.ll_call);
		assertEquals("暂无手机号", lastToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
