/*
 * Checks the evaluation record screen, whose three tabs hold orders waiting, going on and done,
 * each page a list under a header. The test makes an unpaid risk order, a paid check order and an
 * assigned risk order, then checks which tab shows each one, that a reused row view resets its pay
 * button, that only the unpaid order offers deletion on a long press, and, through the API, that
 * the deleted order is gone.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.MyPraiseActivity;
import com.nf.health.app.models.Praise;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** My evaluations: orders waiting, going on and done, and deleting one with a long press. */
public class MyPraiseTest extends AppTest {

	/** The page of tab i (pages are added in the order they are first shown). */
	static View page(MyPraiseActivity praise, int i) {
		// Child i exists only once tab i has been shown, so page(praise, 2) is null until the done
		// tab is opened.
		return ((ViewGroup) praise.findViewById(R.id.ii_middle)).getChildAt(i);
	}

	static String rowText(ListView list, int p, int id) {
		// p + 1 skips the header.
		View row = list.getAdapter().getView(p + 1, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void longPress(ListView list, int position) {
		// Calls the listener directly with a null view; position counts the header, so data row 0
		// is position 1.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
	}

	@Test
	public void tabsShowOrdersByStateAndLongPressDeletes() {
		loggedIn();
		String unpaid = Orders.risk();
		Orders.pay(Orders.check());
		Orders.assign(Orders.risk());

		MyPraiseActivity praise = launch(MyPraiseActivity.class);
		assertEquals("评估记录", text(praise, R.id.titlebar_title_tv));
		ListView waiting = page(praise, 0).findViewById(R.id.listview);
		// Only the paid check order and the unpaid risk order are waiting; the assigned order is
		// going on.
		waitUntil(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 4);
		assertEquals("中医体检", rowText(waiting, 0, R.id.tv_project_name));
		assertEquals("已支付，待指定医生", rowText(waiting, 0, R.id.tv_pay_type));
		assertEquals("待支付", rowText(waiting, 1, R.id.tv_pay_type));
		View unpaidRow = waiting.getAdapter().getView(2, null, waiting);
		// Only the unpaid row shows the pay button.
		assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.tv_pay).getVisibility());
		// a row scrolled out and reused for the paid order
		View reused = waiting.getAdapter().getView(1, unpaidRow, waiting);
		// Passing the unpaid row as the view to reuse checks that binding the paid order hides the
		// button again.
		assertEquals(View.GONE, reused.findViewById(R.id.tv_pay).getVisibility());

		// Position 1 is the paid check order, and its long press asks nothing.
		longPress(waiting, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Position 2, the unpaid order, asks first; the positive button deletes it.
		longPress(waiting, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "删除成功！".equals(lastToast()));
		assertEquals(3, waiting.getAdapter().getCount());

		praise.findViewById(R.id.rb_going_on).performClick();
		settle();
		// The going-on page is added as child 1 when its tab is first shown.
		ListView going = page(praise, 1).findViewById(R.id.listview);
		waitUntil(() -> going.getAdapter() != null && going.getAdapter().getCount() == 3);
		assertEquals("李明", rowText(going, 0, R.id.doctor_name));
		assertEquals("评估中", rowText(going, 0, R.id.tv_pay_type));

		praise.findViewById(R.id.rb_success).performClick();
		settle();
		// The done tab has no orders, so its no-data view shows, and the waiting page is hidden.
		waitUntil(() -> page(praise, 2) != null && page(praise, 2).findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page(praise, 0).getVisibility());

		Recorder r = new Recorder();
		// The server's waiting list has one order left, and it is not the deleted unpaid one.
		api(r).getMajorEvaluations("wait", "orders");
		@SuppressWarnings("unchecked")
		List<Praise> left = (List<Praise>) r.await("orders");
		assertEquals(1, left.size());
		assertNotEquals(unpaid, left.get(0).getMajor_id());
	}
}
