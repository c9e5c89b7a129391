package com.nf.health.app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.MyDocAdviceActivity;
import com.nf.health.app.activity.MyDoctorActivity;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.zxing.CaptureActivity;
import com.nf.health.app.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * CaptureActivity as the mine tab (extra isOpenDocAdviceActivity) or MyDocAdviceActivity (for a
 * result, no extras) starts it, with the host's camera played through Robolectric: the preview
 * surface appears, then preview frames arrive; the decoding runs on the scanner's own thread.
 */
public class CaptureTest extends AppTest {
	static final int WIDTH = 640;
	static final int HEIGHT = 480;

	private ActivityController<CaptureActivity> controller;

	@Before
	public void phoneOnSilent() {
		// Silent ringer: the scanner vibrates and skips its beep, whose raw resource descriptor
		// cannot be closed in this test JVM (Robolectric needs --add-opens java.base/java.io).
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	@After
	public void closeScanner() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** The scanner started with these extras, its preview surface created and its camera previewing. */
	CaptureActivity open(Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
		intent.putExtras(extras);
		controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		CaptureActivity a = controller.get();
		SurfaceView preview = (SurfaceView) a.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
		}
		Camera camera = CameraManager.get().getCamera();
		assertNotNull(camera);
		Camera.Parameters p = camera.getParameters();
		p.setPreviewSize(WIDTH, HEIGHT);
		camera.setParameters(p);
		return a;
	}

	/** The mine tab's QR icon: the extra isOpenDocAdviceActivity. */
	CaptureActivity openFromMineTab() {
		Bundle b = new Bundle();
		b.putBoolean("isOpenDocAdviceActivity", true);
		return open(b);
	}

	/** An NV21 preview frame whose luminance shows text as a QR code in the middle. */
	static byte[] frame(String text) throws Exception {
		byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
		if (text != null) {
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			int left = (WIDTH - qr.getWidth()) / 2;
			int top = (HEIGHT - qr.getHeight()) / 2;
			for (int y = 0; y < qr.getHeight(); y++) {
				for (int x = 0; x < qr.getWidth(); x++) {
					if (qr.get(x, y)) {
						nv21[(top + y) * WIDTH + left + x] = 0;
					}
				}
			}
		}
		return nv21;
	}

	/** Shows one frame to the camera. */
	static void show(byte[] frame) {
		shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frame);
	}

	/** Keeps the camera showing a code, frame after frame, until the scanner's dialog is up. */
	static AlertDialog scan(String text) throws Exception {
		byte[] frame = frame(text);
		waitUntil(() -> {
			if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
				return true;
			}
			show(frame);
			return false;
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void ok(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aDoctorsCodeFollowsTheDoctorAndLeadsToMyDoctors() throws Exception {
		loggedIn();
		CaptureActivity a = openFromMineTab();
		AlertDialog d = scan("http://mbank.service.example/m/qrcode/doctor.action?doctorid=201");
		assertEquals("已关注医生李明", message(d));
		assertEquals(200L, shadowOf(vibrator()).getMilliseconds());
		ok(d);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(MyDoctorActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_bk).getVisibility());
		Recorder r = new Recorder();
		api(r).getMyDoctorList("1", "10", "mine");
		assertEquals("李明", ((List<MyDoctor>) r.await("mine")).get(0).getNick());
	}

	@Test
	public void anAdviceCodeAddsTheAdviceAndLeadsToMyAdvice() throws Exception {
		loggedIn();
		CaptureActivity a = openFromMineTab();
		AlertDialog d = scan("http://mbank.service.example/m/qrcode/advice.action?autoid=302");
		assertEquals("已收到王芳的医嘱", message(d));
		ok(d);
		assertEquals(MyDocAdviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void openedForAResultAFrameWithoutACodeWaitsForTheNextAndTheResultGoesBack() throws Exception {
		loggedIn();
		// MyDocAdviceActivity's scan icon: startActivityForResult with no extras.
		CaptureActivity a = open(new Bundle());
		show(frame(null));
		AlertDialog d = scan("http://mbank.service.example/m/qrcode/advice.action?autoid=999");
		assertEquals("二维码无效", message(d));
		ok(d);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void theFlashlightSwitchesOnAndOffButNotOnADoubleTap() {
		CaptureActivity a = openFromMineTab();
		Camera camera = CameraManager.get().getCamera();
		click(a, R.id.tv_flash_light);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals("关闭闪光灯", text(a, R.id.tv_flash_light));
		click(a, R.id.tv_flash_light);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// The scanner times taps by the wall clock: a tap more than 500 ms after the last counts.
		long at = System.currentTimeMillis();
		waitUntil(() -> System.currentTimeMillis() - at > 520);
		click(a, R.id.tv_flash_light);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals("开启闪光灯", text(a, R.id.tv_flash_light));
	}

	static Vibrator vibrator() {
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}
}
