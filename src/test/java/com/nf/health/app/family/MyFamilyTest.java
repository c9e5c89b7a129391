/*
 * Checks "my family" after a health box user and an elderly phone are bound through the API. It
 * covers the grid in binding order, the data list of each kind of member, the score ring, the
 * phone's track on the map, and where each member's title icon leads. member(), from
 * FamilyTestBase, opens a member's screen once its data list has loaded. The map's overlays and
 * texts are read from the Baidu map view, and the ring's target comes from a private field through
 * Robolectric's ReflectionHelpers.
 */
package com.nf.health.app.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.nf.health.app.R;
import com.nf.health.app.activity.FamilyMemberActivity;
import com.nf.health.app.activity.MyFamilyActivity;
import com.nf.health.app.activity.OldPersonalMapActivity;
import com.nf.health.app.activity.OldPersonalSettingActivity;
import com.nf.health.app.activity.OldSettongNameActivity;
import com.nf.health.app.customview.CircleProgress;
import com.nf.health.app.models.Family;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** "My family": members from the server, a member's data and score, the elderly phone's track on the map. */
public class MyFamilyTest extends FamilyTestBase {

	@Test
	public void membersOpenTheirDataScoreAndThePhonesTrackOnTheMap() {
		loggedIn();
		bind("family", "HB0001", "01", "");
		bind("oldMobile", "860000000000001", "13900000001", "爷爷手机");
		MyFamilyActivity family = myFamily();
		// Grid names follow the order the bindings were made in: box user, then phone.
		assertEquals(Arrays.asList("王大爷", "爷爷手机"), column(family.findViewById(R.id.gridview), R.id.tv_name));

		FamilyMemberActivity grandpa = member(family, "王大爷");
		assertEquals("“王大爷”的数据", text(grandpa, R.id.titlebar_title_tv));
		assertEquals(Arrays.asList("血糖数据", "血压数据", "尿液数据", "体重数据", "手环数据"),
				column(grandpa.findViewById(R.id.listview), R.id.tv_data_oneId));
		Family sent = (Family) grandpa.getIntent().getSerializableExtra("member");
		// The score is sent as a string in the intent's Family and is cut down to an int before it
		// is compared with the ring.
		int score = (int) Float.parseFloat(sent.getScore());
		assertTrue(score > 0);
		CircleProgress ring = grandpa.findViewById(R.id.cicleProgress);
		// The ring sets its private total field once the score arrives, so the test waits for it
		// rather than reading it at once.
		waitUntil(() -> (float) ReflectionHelpers.getField(ring, "total") == score);

		FamilyMemberActivity phone = member(myFamily(), "爷爷手机");
		AdapterView<?> rows = phone.findViewById(R.id.listview);
		assertEquals(Arrays.asList("血糖数据", "血压数据", "运动轨迹"), column(rows, R.id.tv_data_oneId));
		// The third row of a phone member opens its track on the map.
		rows.performItemClick(null, 2, 0);
		OldPersonalMapActivity map = next(phone, OldPersonalMapActivity.class);
		waitUntil(() -> !text(map, R.id.old_map_title).isEmpty());
		assertEquals("王府井", text(map, R.id.old_map_title));
		assertEquals("北京市东城区王府井大街", text(map, R.id.old_map_content));
		assertEquals("50米", text(map, R.id.old_map_mi));
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// Two markers and one two-point polyline make up the three overlays; the first marker
		// gives the latitude and the second the longitude checked below.
		assertEquals(3, baidu.getOverlays().size());
		assertEquals(39.915, ((MarkerOptions) baidu.getOverlays().get(0)).position.latitude, 1e-9);
		assertEquals(116.410, ((MarkerOptions) baidu.getOverlays().get(1)).position.longitude, 1e-9);
		assertEquals(2, ((PolylineOptions) baidu.getOverlays().get(2)).points.size());
	}

	@Test
	public void aPhoneWithoutTrackDrawsNothingAndTheTitleIconOpensEachKindsSettings() {
		loggedIn();
		String imei = newImei();
		// A fresh IMEI has no recorded track, so the map shows a toast and adds no overlays.
		bind("oldMobile", imei, "13900000002", "奶奶手机");
		bind("family", "HB0001", "02", "");
		FamilyMemberActivity phone = member(myFamily(), "奶奶手机");
		((AdapterView<?>) phone.findViewById(R.id.listview)).performItemClick(null, 2, 0);
		OldPersonalMapActivity map = next(phone, OldPersonalMapActivity.class);
		waitUntil(() -> "未获取到轨迹数据".equals(lastToast()));
		assertTrue(((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());

		click(phone, R.id.titlebar_right_view);
		// For a phone, the title icon opens its settings with the IMEI and phone and finishes the
		// member screen.
		Intent setting = shadowOf(phone).getNextStartedActivity();
		assertEquals(OldPersonalSettingActivity.class.getName(), setting.getComponent().getClassName());
		assertEquals(imei, setting.getStringExtra("imei"));
		assertEquals("13900000002", setting.getStringExtra("phone"));
		assertTrue(phone.isFinishing());

		FamilyMemberActivity grandma = member(myFamily(), "王奶奶");
		click(grandma, R.id.titlebar_right_view);
		// For a health box user, the same icon opens the rename screen instead, passing the
		// member's kind and user id.
		Intent rename = shadowOf(grandma).getNextStartedActivity();
		assertEquals(OldSettongNameActivity.class.getName(), rename.getComponent().getClassName());
		assertEquals("family", rename.getStringExtra("type"));
		assertEquals("10012", rename.getStringExtra("touserid"));
	}
}
