/*
 * Tests changing the head image from the profile screen. Each test taps the head row, picks an
 * entry of the photo-source sheet, then plays back by hand, with receiveResult, what the started
 * activities return: first the gallery pick or the camera capture, then the crop. The cropped
 * bitmap is written to the file at MyApplication.userId, uploaded, stored in the usericon
 * preference and shown in the head view. MediaStoreScan answers the platform's media-store call so
 * a camera capture gets a content Uri, and acceptUploads clears the server's refusal switch after
 * each test so it cannot carry over into the next.
 */
package com.nf.health.app.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.MyApplication;
import com.nf.health.app.R;
import com.nf.health.app.activity.PersonalInforActivity;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The head image: picked from the gallery or the camera, cropped, saved, uploaded and shown. */
public class AvatarTest extends AppTest {

	/**
	 * The phone's media store, as the platform asks it to scan a camera's output file for an app
	 * that targets an SDK below 30: each path scanned gets its own content Uri.
	 */
	public static class MediaStoreScan extends ContentProvider {
		/**
		 * A path's place in this list plus one is its number in the returned Uri.
		 */
		private final List<String> paths = new ArrayList<>();

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			if (!paths.contains(path)) {
				paths.add(path);
			}
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + (paths.indexOf(path) + 1)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining provider methods return empty results; only call is used.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void acceptUploads() {
		// The refusal switch is static on StubServer, so it is reset after every test, failed ones
		// included.
		StubServer.setUploadsRefused(false);
	}

	private static PersonalInforActivity openProfile() {
		PersonalInforActivity a = launch(PersonalInforActivity.class);
		// The birthday text is filled only once the profile arrives from the server, which marks
		// the screen as loaded.
		waitUntil(() -> !text(a, R.id.iv_birthday).isEmpty());
		return a;
	}

	/** Taps the head row, then the entry of the photo-source sheet showing label. */
	private static void choose(PersonalInforActivity a, String label) {
		click(a, R.id.head_rl);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The label sits in a TextView, but the click listener may be on a parent row, so the loop
		// climbs parents until it finds one; a label absent from the sheet gives null and a
		// NullPointerException.
		View v = find(sheet.getWindow().getDecorView(), label);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		// Idling the main looper runs the sheet's dismissal before the test checks that it closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sheet.isShowing());
	}

	private static View find(View v, String label) {
		// Depth-first: the view itself first, then each child in order; the first TextView whose
		// text equals label is returned, and null if there is none.
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What the crop screen hands back: the cropped 150x150 picture in the "data" extra. */
	private static Intent cropped() {
		// 150x150 lets the test later tell the cropped picture apart from the 40x30 gallery
		// picture by its width.
		Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 40, 40));
		return new Intent().putExtra("data", bitmap);
	}

	private static byte[] fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void galleryImageIsCroppedSavedUploadedAndShown() throws IOException {
		loggedIn();
		PersonalInforActivity a = openProfile();
		choose(a, "从相册选择");
		// The shadow records each startActivityForResult; the pick must be ACTION_PICK, and the
		// answer played back points at a real 40x30 PNG file.
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		File photo = File.createTempFile("gallery", ".png");
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The gallery result makes the screen start the crop on exactly the picked Uri.
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(photo), crop.intent.getData());

		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, cropped());
		// The 保存成功 toast follows a finished upload, after which the preference holds the image URL
		// the server handed out.
		waitUntil(() -> "保存成功".equals(lastToast()));
		String url = PrefsUtil.getString("usericon", "");
		assertTrue(url, url.startsWith("http://server.example/simg/"));
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		// The server's own profile must report that same URL.
		assertEquals(url, ((UserInfo) r.await("info")).getHimg());
		// The stand-in keeps the very file the crop was saved to, and the profile shows it from there.
		assertArrayEquals(Files.readAllBytes(new File(MyApplication.userId).toPath()), fetch(url));
		ImageView head = (ImageView) a.findViewById(R.id.iv_icon);
		// The head view is done once it holds a 150-pixel-wide bitmap, the cropped picture rather
		// than the gallery source.
		waitUntil(() -> {
			Drawable d = head.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 150;
		});
	}

	@Test
	public void cameraPhotoIsCroppedFromTheFileTheCameraWroteAndCancelledStepsStopTheFlow() {
		// Registers MediaStoreScan under the media store's authority, so the platform's scan call
		// during the capture reaches it.
		Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
		loggedIn();
		PersonalInforActivity a = openProfile();
		choose(a, "照相");
		IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The platform hands the camera the media store's Uri of the app's file.
		assertEquals(Uri.parse("content://media/external/file/1"), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The crop later works on the app's own file Uri, not on the content Uri the camera was
		// given.
		Uri output = Uri.fromFile(new File(MyApplication.userId));

		// A cancelled capture starts no crop.
		shadowOf(a).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivityForResult());

		// A successful capture with no data Intent still starts the crop, because the screen
		// already knows the file it asked the camera to write.
		shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(output, crop.intent.getData());

		String before = PrefsUtil.getString("usericon", "");
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		settle();
		// Cancelling the crop saves nothing: the file stays empty and the preference keeps its old
		// value.
		assertEquals(0, new File(MyApplication.userId).length());
		assertEquals(before, PrefsUtil.getString("usericon", ""));
	}

	@Test
	public void refusedUploadShowsItsMessageAndKeepsTheOldHead() {
		loggedIn();
		PersonalInforActivity a = openProfile();
		StubServer.setUploadsRefused(true);
		choose(a, "从相册选择");
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// This Uri does not have to exist: the crop result carries the bitmap itself.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, cropped());
		waitUntil(() -> "图片上传失败".equals(lastToast()));
		settle();
		// After the refused upload the preference stays empty, as a new account has no head image.
		assertEquals("", PrefsUtil.getString("usericon", ""));
	}
}
