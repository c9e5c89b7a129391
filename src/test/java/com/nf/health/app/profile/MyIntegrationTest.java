package com.nf.health.app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.MyIntegrationActivity;
import com.nf.health.app.response.HealthApi;

import org.junit.Test;

/** My points, as the mine tab opens them: the server's score, grade and the bar towards the next grade. */
public class MyIntegrationTest extends AppTest {

	private static int shownBackground(Activity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsTheServersScoreGradeAndBar() {
		loggedIn(newPhone(), "abc123", "积分达人");
		// Each saved measurement earns 2 points: 25 of them reach grade 1 (50 points; grade 2 is at 150).
		Recorder r = new Recorder();
		HealthApi api = api(r);
		for (int i = 0; i < 25; i++) {
			api.addDeviceGlucose("5." + i % 10, "", "sugar" + i);
			r.await("sugar" + i);
		}
		MyIntegrationActivity a = launch(MyIntegrationActivity.class);
		waitUntil(() -> !text(a, R.id.tv_score).isEmpty());
		assertEquals("积分达人", text(a, R.id.user_nick_name));
		assertEquals("等级:1", text(a, R.id.tv_rank));
		assertEquals("积分:50", text(a, R.id.tv_score));
		assertEquals("100", text(a, R.id.tv_next_score));
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.home_seekbar);
		assertEquals(2000, bar.getMax());
		assertEquals(50, bar.getProgress());
		assertEquals(R.drawable.ic_grade_01, shownBackground(a, R.id.vp_0));
		assertEquals(R.drawable.ic_grade_11, shownBackground(a, R.id.vp_1));
		assertEquals(R.drawable.ic_grade_2, shownBackground(a, R.id.vp_2));
	}
}
