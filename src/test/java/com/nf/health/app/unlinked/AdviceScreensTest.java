/*
 * Launches DADetailsActivity and MyRemindListActivity directly and checks what they show. Before
 * that, the logged-in account is given an advice by posting its QR address. The detail screen
 * shows the person, constitution, diet, the medicine line with a count badge, and a two-item list
 * whose rows expand on click. An advice the account does not hold is refused by toast. The
 * reminder list shows the advice's doses and recovers from a failed load through a tap on its
 * error page once the login ticket is back.
 */
package com.nf.health.app.unlinked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DADetailsActivity;
import com.nf.health.app.activity.MyRemindListActivity;
import com.nf.health.app.customview.BadgeView;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.LoadingView;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The doctor's-advice screens nothing starts: DADetailsActivity (extra autoid) and MyRemindListActivity. */
public class AdviceScreensTest extends AppTest {

	/** Gives the logged-in account an advice by its QR code, as the scanner posts it. */
	static void receiveAdvice(String autoid) {
		Recorder r = new Recorder();
		api(r).postToUrl("http://mbank.service.example/m/qrcode/advice.action?autoid=" + autoid);
		// Awaits the post's answer under the empty tag, so the advice exists before any screen
		// loads it.
		r.await("");
	}

	static DADetailsActivity openAdvice(String autoid) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DADetailsActivity.class).putExtra("autoid", autoid);
		return launch(DADetailsActivity.class, i);
	}

	@Test
	public void anAdviceShowsTheRecordMedicationWithItsBadgeAndItems() {
		loggedIn();
		receiveAdvice("301");
		DADetailsActivity a = openAdvice("301");
		// The name view starts empty, so once it is filled the advice has loaded.
		waitUntil(() -> !text(a, R.id.tv_dadetails_nameId).isEmpty());
		assertEquals("姓名：张三", text(a, R.id.tv_dadetails_nameId));
		assertEquals("气虚质", text(a, R.id.tv_dadetails_tizhiId));
		assertEquals("宜食：山药、大枣、小米", text(a, R.id.tv_dadetails_yishi));
		assertEquals("补中益气丸，8粒，4天用完，2次/天，8粒/次，饭后服用，温水送服为主   ",
				text(a, R.id.tv_details_titleMedicine));
		ViewGroup badged = (ViewGroup) a.findViewById(R.id.iv_da_yaoId).getParent();
		// The BadgeView is the second child of the medicine icon's parent, and it shows a count of
		// 1.
		BadgeView badge = (BadgeView) badged.getChildAt(1);
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		View note = a.findViewById(R.id.tv_details_medicineId);
		// The medicine note is opened from tv_details_medicine and closed from the title line, so
		// together the two clicks test both directions.
		click(a, R.id.tv_details_medicine);
		assertEquals(View.VISIBLE, note.getVisibility());
		click(a, R.id.tv_details_titleMedicine);
		assertEquals(View.GONE, note.getVisibility());

		ListView items = (ListView) a.findViewById(R.id.lv_common_deseases);
		assertEquals(2, items.getCount());
		// Rows are read through getChildAt only after the list has been laid out.
		com.nf.health.app.messages.Layouts.layout(items);
		View first = items.getChildAt(0);
		assertEquals("体质", ((TextView) first.findViewById(R.id.tv_details_name)).getText().toString());
		assertTrue(first.performClick());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_details_content).getVisibility());
	}

	@Test
	public void anExpandedItemsRowReusedForTheOtherItemShowsItCollapsed() {
		loggedIn();
		receiveAdvice("301");
		DADetailsActivity a = openAdvice("301");
		ListView items = (ListView) a.findViewById(R.id.lv_common_deseases);
		waitUntil(() -> items.getCount() == 2);
		com.nf.health.app.messages.Layouts.layout(items);
		View first = items.getChildAt(0);
		assertTrue(first.performClick());
		// The expanded first row is passed as convertView for position 1. The reused row must be
		// relabelled for the second item and reset to collapsed.
		View reused = items.getAdapter().getView(1, first, items);
		assertEquals("证候", ((TextView) reused.findViewById(R.id.tv_details_name)).getText().toString());
		assertEquals(View.GONE, reused.findViewById(R.id.tv_details_content).getVisibility());
	}

	@Test
	public void anAdviceNotGivenToTheAccountIsRefused() {
		loggedIn();
		// Advice 302 was never posted for this account, so the screen shows the refusal toast and
		// leaves the name empty.
		DADetailsActivity a = openAdvice("302");
		waitUntil(() -> "医嘱不存在".equals(lastToast()));
		assertEquals("", text(a, R.id.tv_dadetails_nameId));
	}

	@Test
	public void remindersListEachDoseOfTheAdvices() {
		loggedIn();
		receiveAdvice("301");
		MyRemindListActivity a = launch(MyRemindListActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listview);
		// The one advice yields four list entries. Child 1 is the 08:00 dose dated today, and
		// child 2 is the 18:00 dose.
		waitUntil(() -> list.getAdapter().getCount() == 4);
		com.nf.health.app.messages.Layouts.layout(list);
		View first = list.getChildAt(1);
		assertEquals("08:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
		assertEquals("补中益气丸 温水送服 每次8粒", ((TextView) first.findViewById(R.id.tv_remind)).getText().toString());
		assertEquals("18:00", ((TextView) list.getChildAt(2).findViewById(R.id.tv_time)).getText().toString());
		// The loading view is hidden again once the first page has loaded.
		assertEquals(View.GONE, a.findViewById(R.id.activity_load_view).getVisibility());

		// Load-more at the end asks for page 2, which is empty, and the footer reads "加载更多" again.
		((DragListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The footer is the list's last child, and the text checked here is that footer's first
		// child.
		TextView footer = (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
		waitUntil(() -> "加载更多".equals(footer.getText().toString()));
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void aFailedLoadShowsTheErrorPageAndATapLoadsAgain() {
		String phone = newPhone();
		loggedIn(phone, "abc123", "老赵");
		receiveAdvice("302");
		// Blanking NF_USER_INFO makes the load fail with the login toast. The ticket is saved
		// first so it can be put back before the retry.
		String ticket = PrefsUtil.getString("NF_USER_INFO", "");
		PrefsUtil.putString("NF_USER_INFO", "");
		MyRemindListActivity a = launch(MyRemindListActivity.class);
		LoadingView loading = (LoadingView) a.findViewById(R.id.activity_load_view);
		waitUntil(() -> loading.getState() == LoadingView.LoadState.STATE_ERROR);
		assertEquals("请先登录", lastToast());
		assertEquals(View.VISIBLE, loading.getVisibility());

		PrefsUtil.putString("NF_USER_INFO", ticket);
		// The tap target that reloads is the error page's second child.
		assertTrue(loading.getChildAt(1).performClick());
		ListView list = (ListView) a.findViewById(R.id.listview);
		// With advice 302 posted, this account's list holds five entries once the reload succeeds.
		// The loading view is then hidden and the screen stays open.
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals(View.GONE, loading.getVisibility());
		assertFalse(a.isFinishing());
		com.nf.health.app.messages.Layouts.layout(list);
		// The fourth row's time-and-date strip must have the colour three from the app's
		// resources.
		assertEquals(a.getResources().getColor(R.color.three),
				((ColorDrawable) list.getChildAt(3).findViewById(R.id.layout_time_and_date).getBackground()).getColor());
	}
}
