/*
 * Tests my doctors and the add-doctor screen. It covers the followed doctors' rows, unfollowing by
 * swiping a row open and tapping delete, and a tap on an open row closing it. It also covers the
 * recommended list and search on the add screen, and the refresh on resume after a load-more.
 * myDoctors reads the followed list from the server so each screen change is checked against
 * stored state, and openAddDoctor waits for the three recommended rows that every add test starts
 * from.
 */
package com.nf.health.app.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.AddDoctorActivity;
import com.nf.health.app.activity.MyDoctorActivity;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.MyDoctor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** My doctors (from the mine tab): the followed doctors, swipe to unfollow, + to add doctors. */
public class MyDoctorTest extends DoctorTestBase {

	/**
	 * Asks for page 1 with up to 20 followed doctors and waits for the reply under its key. The
	 * result of await is cast, hence the suppression.
	 */
	@SuppressWarnings("unchecked")
	static List<MyDoctor> myDoctors() {
		Recorder r = new Recorder();
		api(r).getMyDoctorList("1", "20", "mine");
		return (List<MyDoctor>) r.await("mine");
	}

	/** Add doctors, opened with the + of my doctors, once its three recommended doctors show. */
	static AddDoctorActivity openAddDoctor() {
		MyDoctorActivity mine = launch(MyDoctorActivity.class);
		click(mine, R.id.titlebar_right_view);
		AddDoctorActivity a = next(mine, AddDoctorActivity.class);
		waitRows((ListView) a.findViewById(R.id.lv_recommend_doctor), 3);
		return a;
	}

	@Test
	public void listsFollowedDoctorsAndSwipeUnfollows() {
		loggedIn();
		follow("201", "202");
		MyDoctorActivity a = launch(MyDoctorActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listview);
		// follow adds 201 and then 202, and the list shows 201 first, so unfollowing row 0 must
		// leave only 202.
		waitRows(lv, 2);
		assertEquals("李明", ((TextView) row(lv, 0).findViewById(R.id.doctor_name)).getText().toString());

		SwipeView first = (SwipeView) row(lv, 0);
		swipeOpen(first);
		// Checking Open first makes a failed swipe show up here rather than as a missing delete
		// button.
		assertEquals(SwipeView.SwipeStatus.Open, first.getSwipeStatus());
		first.findViewById(R.id.delete).performClick();
		waitRows(lv, 1);
		assertEquals("取消关注成功", lastToast());
		assertEquals("王芳", ((TextView) row(lv, 0).findViewById(R.id.doctor_name)).getText().toString());
		assertEquals(1, myDoctors().size());
		assertEquals("202", myDoctors().get(0).getDoctorid());
	}

	@Test
	public void addOpensRecommendedDoctorsAndAChineseSearchFollowsOne() {
		loggedIn();
		AddDoctorActivity a = openAddDoctor();
		ListView recommended = (ListView) a.findViewById(R.id.lv_recommend_doctor);

		type(a, R.id.et_search, "针灸");
		ListView found = (ListView) a.findViewById(R.id.add_doctor_listview);
		// The search term matches exactly one doctor, 204, who becomes the first followed doctor
		// after its add icon is tapped.
		waitRows(found, 1);
		assertEquals("陈静", ((TextView) row(found, 0).findViewById(R.id.serachdoctor_name)).getText().toString());
		row(found, 0).findViewById(R.id.add_doctor_image).performClick();
		waitUntil(() -> "关注成功".equals(lastToast()));
		assertEquals("204", myDoctors().get(0).getDoctorid());
	}

	@Test
	public void aSearchWithNoResultsShowsTheRecommendedDoctorsAgain() {
		loggedIn();
		AddDoctorActivity a = openAddDoctor();
		ListView recommended = (ListView) a.findViewById(R.id.lv_recommend_doctor);
		type(a, R.id.et_search, "针灸");
		ListView found = (ListView) a.findViewById(R.id.add_doctor_listview);
		waitRows(found, 1);
		// While results are shown the recommended list is hidden. A search with no results hides
		// the results list and brings the recommended list back.
		assertEquals(View.GONE, recommended.getVisibility());

		type(a, R.id.et_search, "牙科");
		waitRows(found, 0);
		assertEquals(View.GONE, found.getVisibility());
		assertEquals(View.VISIBLE, recommended.getVisibility());
	}

	@Test
	public void aTapOnASwipedOpenRowClosesItInsteadOfOpeningTheDoctor() {
		loggedIn();
		follow("201");
		MyDoctorActivity a = launch(MyDoctorActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listview);
		waitRows(lv, 1);
		SwipeView row = (SwipeView) row(lv, 0);
		swipeOpen(row);
		row.findViewById(R.id.ll_content).performClick();
		// settle lets the close finish before the row's status is read.
		settle();
		assertEquals(SwipeView.SwipeStatus.Close, row.getSwipeStatus());
		assertNull(shadowOf(a).getNextStartedActivity());
		row.findViewById(R.id.ll_content).performClick();
		// Only this second tap, on the now closed row, opens the doctor's page, carrying 201 as
		// doctorId.
		assertEquals("201", shadowOf(a).getNextStartedActivity().getStringExtra("doctorId"));
	}

	@Test
	public void recommendedDoctorsFollowAndUnfollowInPlace() {
		loggedIn();
		AddDoctorActivity a = openAddDoctor();
		ListView recommended = (ListView) a.findViewById(R.id.lv_recommend_doctor);
		row(recommended, 1).findViewById(R.id.add_tuijian).performClick();
		waitUntil(() -> "关注成功".equals(lastToast()));
		ImageView icon = (ImageView) row(recommended, 1).findViewById(R.id.add_tuijian);
		// The followed state shows on the same row's icon, drawn from the followed drawable.
		assertEquals(R.drawable.yiguangzhu, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("202", myDoctors().get(0).getDoctorid());
		row(recommended, 1).findViewById(R.id.add_tuijian).performClick();
		waitUntil(() -> "已取消关注".equals(lastToast()));
		assertTrue(myDoctors().isEmpty());
	}

	/** Coming back (onResume refreshes) after an empty second page was loaded lists the first page. */
	@Test
	public void comingBackAfterLoadingMoreListsTheFirstPageAgain() {
		loggedIn();
		follow("201");
		ActivityController<MyDoctorActivity> c = Robolectric.buildActivity(MyDoctorActivity.class).setup();
		DragListView lv = (DragListView) c.get().findViewById(R.id.listview);
		waitRows(lv, 1);
		// Calling the scroll callback with idle triggers the load-more directly. With one doctor,
		// page 2 is empty and shows the no-more-data toast.
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(() -> "没有更多数据了".equals(lastToast()));

		c.pause();
		follow("202");
		// Resuming must reload from page 1, so the newly followed 202 appears as the second row.
		c.resume();
		waitRows(lv, 2);
	}
}
