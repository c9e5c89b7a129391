package com.nf.health.app.family;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.FamilyMemberActivity;
import com.nf.health.app.activity.MyFamilyActivity;
import com.nf.health.app.activity.OldPersonalSettingActivity;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the family tests: bindings made through the app's own calls, and the way in from "my family". */
public abstract class FamilyTestBase extends AppTest {

	/** A 15-digit IMEI no other test uses. */
	static String newImei() {
		return "8600" + newPhone();
	}

	/** Binds a member to the logged-in account as AccountBindingActivity does (type family / oldMobile / simple). */
	static void bind(String type, String device, String userNo, String nick) {
		Recorder r = new Recorder();
		api(r).bindFamily(type, device, userNo, nick, "bind");
		// These requests end under the tag "" (their ApiClient is built so): wait for the answer itself.
		waitUntil(() -> r.results.containsKey("bind") || r.failures.containsKey("bind"));
		assertNotNull("bind failed: " + r.failures.get("bind"), r.results.get("bind"));
	}

	/** MyFamilyActivity as the mine tab starts it, once its members have arrived. */
	static MyFamilyActivity myFamily() {
		MyFamilyActivity a = launch(MyFamilyActivity.class);
		waitUntil(() -> ((AdapterView<?>) a.findViewById(R.id.gridview)).getAdapter() != null);
		return a;
	}

	/** The texts of one TextView id in each row of an adapter view's adapter. */
	static List<String> column(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
		}
		return out;
	}

	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the member named nick on "my family" and opens FamilyMemberActivity with its data. */
	static FamilyMemberActivity member(MyFamilyActivity family, String nick) {
		AdapterView<?> grid = family.findViewById(R.id.gridview);
		int position = column(grid, R.id.tv_name).indexOf(nick);
		assertTrue("no member " + nick, position >= 0);
		grid.performItemClick(null, position, 0);
		FamilyMemberActivity m = next(family, FamilyMemberActivity.class);
		waitUntil(() -> ((AdapterView<?>) m.findViewById(R.id.listview)).getAdapter() != null);
		return m;
	}

	/** The elderly phone's settings, opened from its member screen's title icon. */
	static OldPersonalSettingActivity settings(String nick) {
		FamilyMemberActivity m = member(myFamily(), nick);
		click(m, R.id.titlebar_right_view);
		return next(m, OldPersonalSettingActivity.class);
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
