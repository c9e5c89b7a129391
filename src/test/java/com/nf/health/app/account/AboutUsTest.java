/*
 * Drives the about screen the way SettingActivity's row opens it, and checks it against
 * StubServer: the version check, the APK download handed to the installer, feedback, and the three
 * text rows. Each test starts from about(), which logs in and goes through the settings screen
 * first. The tests that change the latest version or the missing-downloads flag on StubServer put
 * both back in finally, so a failed assertion does not leave them changed for the tests that
 * follow.
 */
package com.nf.health.app.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.AboutUsActivity;
import com.nf.health.app.activity.FeedbackActivity;
import com.nf.health.app.activity.IntroductionActivity;
import com.nf.health.app.activity.SettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import stubserver.StubServer;

/** AboutUsActivity as SettingActivity opens it, and the screens it opens. */
public class AboutUsTest extends AppTest {

	private static AboutUsActivity about() {
		loggedIn();
		SettingActivity s = launch(SettingActivity.class);
		click(s, R.id.rl_aboutus);
		return next(s, AboutUsActivity.class);
	}

	@Test
	public void theSameVersionAsTheServersIsUpToDate() {
		AboutUsActivity a = about();
		// The screen shows 1.5, and with no newer version set on StubServer, tapping the update
		// row must toast the up-to-date message.
		assertEquals("1.5", text(a, R.id.versions_num));
		click(a, R.id.ll_update);
		Steps.awaitToast("此版本已是最新版本");
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstallerEachTime() throws Exception {
		AboutUsActivity a = about();
		// A version above the shown 1.5 makes the update check offer a download in a dialog.
		StubServer.setLatestVersion("1.6");
		try {
			click(a, R.id.ll_update);
			AlertDialog offer = Steps.dialog();
			assertEquals("发现新版本，修复了已知问题", shadowOf(offer).getMessage().toString());
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// The installer intent only appears once the download has ended, so the test polls for
			// it rather than reading it at once.
			waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
			Intent install = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File apk = new File(install.getData().getPath());
			assertEquals("health-app.apk", apk.getName());
			// An APK is a zip archive, and a zip begins with the two bytes PK; copyOf keeps just
			// those two bytes, padding with zeros if the file were shorter.
			byte[] head = Arrays.copyOf(Files.readAllBytes(apk.toPath()), 2);
			assertArrayEquals("PK".getBytes("US-ASCII"), head);

			// A second run from a fresh screen must hand the installer the same file URI, so each
			// download is saved under the same path.
			Steps.dialog().dismiss();
			a.finish();
			AboutUsActivity again = launch(AboutUsActivity.class);
			click(again, R.id.ll_update);
			Steps.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
			assertEquals(install.getData(), shadowOf(again).getNextStartedActivity().getData());
		} finally {
			StubServer.setLatestVersion(null);
		}
	}

	@Test
	public void aDownloadTheServerDoesNotHaveIsNotHandedToTheInstaller() throws Exception {
		AboutUsActivity a = about();
		StubServer.setLatestVersion("1.6");
		StubServer.setDownloadsMissing(true);
		try {
			click(a, R.id.ll_update);
			Steps.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// There is no started intent to wait for here, so a fixed two-second sleep lets the
			// failing download end before the looper is drained and the absence is checked.
			Thread.sleep(2000);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(a).getNextStartedActivity());
		} finally {
			StubServer.setDownloadsMissing(false);
			StubServer.setLatestVersion(null);
		}
	}

	@Test
	public void feedbackIsSentThenTheScreenCloses() {
		AboutUsActivity a = about();
		click(a, R.id.ll_advice);
		FeedbackActivity f = next(a, FeedbackActivity.class);
		assertEquals("提交", text(f, R.id.titlebar_right_tv));
		click(f, R.id.titlebar_right_tv);
		// An empty field is refused with a toast, and the screen stays open.
		assertEquals("请输入内容", lastToast());
		type(f, R.id.et_content, "希望增加夜间模式");
		click(f, R.id.titlebar_right_tv);

		// The screen finishes only after the request, so waiting on isFinishing also covers the
		// server's answer and its success toast.
		waitUntil(f::isFinishing);
		assertEquals("提交成功", lastToast());
	}

	@Test
	public void theThreeTextRowsOpenTheirTexts() {
		AboutUsActivity a = about();
		int[] rows = {R.id.ll_privacy, R.id.ll_known, R.id.ll_function};
		String[] titles = {"隐私条款", "用户须知", "功能介绍"};
		int[] texts = {R.string.my_privacy, R.string.my_known, R.string.function};
		// The three arrays run in parallel: index i pairs a row with the title and the string
		// resource that its IntroductionActivity must show.
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			IntroductionActivity intro = next(a, IntroductionActivity.class);
			assertEquals(titles[i], text(intro, R.id.titlebar_title_tv));
			assertEquals(a.getString(texts[i]), text(intro, R.id.tv_content));
		}
	}
}
