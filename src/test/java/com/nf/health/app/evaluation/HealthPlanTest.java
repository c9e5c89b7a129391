/*
 * Checks the health plan screen: its list of recommended sports under a header, the done button of
 * a sport, whose image changes once the sport is marked done and which does nothing on a second
 * tap, and the detail screen that a tapped row opens. doneImage builds a fresh row view and reads
 * which drawable resource its background was created from.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.MyHealthyPlanActivity;
import com.nf.health.app.activity.SportInfosActivity;

import org.junit.Test;

/** Health plan: the recommended sports, marking one done, and a sport's details. */
public class HealthPlanTest extends AppTest {

	/** The done-button image of sport p (row p + 1, under the list's header). */
	static int doneImage(ListView list, int p) {
		// Position p + 1 skips the header, and no view is reused, so the image follows the
		// adapter's data.
		View done = list.getAdapter().getView(p + 1, null, list).findViewById(R.id.hold_finish);
		return shadowOf(done.getBackground()).getCreatedFromResId();
	}

	@Test
	public void sportIsMarkedDoneOnceAndOpensItsSteps() {
		loggedIn();
		MyHealthyPlanActivity plan = launch(MyHealthyPlanActivity.class);
		assertEquals("医嘱计划", text(plan, R.id.titlebar_title_tv));
		ListView list = plan.findViewById(R.id.lv_healthy_plan);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertEquals(R.drawable.new_hold_finish, doneImage(list, 0));

		list.getAdapter().getView(1, null, list).findViewById(R.id.hold_finish).performClick();
		// Marking sport 0 done swaps its image, while sport 1 keeps the not-done image.
		waitUntil(() -> doneImage(list, 0) == R.drawable.home_state_two);
		assertEquals(R.drawable.new_hold_finish, doneImage(list, 1));
		// a sport done today sends nothing: the list is not reloaded
		Object before = list.getAdapter();
		list.getAdapter().getView(1, null, list).findViewById(R.id.hold_finish).performClick();
		settle();
		assertEquals(null, lastToast());
		// The same adapter object shows that no reload replaced it.
		assertSame(before, list.getAdapter());

		// Position 2 is sport 1 once the header is counted; it opens its detail screen, which
		// holds two steps.
		list.performItemClick(null, 2, 2);
		SportInfosActivity sport = next(plan, SportInfosActivity.class);
		assertEquals("快走", text(sport, R.id.titlebar_title_tv));
		ListView steps = sport.findViewById(R.id.listview);
		waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
		assertEquals("热身", ((android.widget.TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.tv_name)).getText().toString());
	}
}
