/*
 * Barcode scanning screen: it opens the camera on a preview surface, leaves decoding to
 * CaptureActivityHandler, and on a decoded result beeps, vibrates and posts the text through
 * healthApi. The camera opens either at once in onResume, when a surface already exists, or later
 * in surfaceCreated. onPause stops the handler and closes the driver, so each resume starts a
 * fresh handler. Camera failure hides the scanner views and shows a prompt layout, which the next
 * resume undoes. Messages that reach logVerbose or logDebug appear in a dialog whose button
 * DialogClickListener handles.
 */
package com.nf.health.app.zxing;

import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.nf.health.app.R;
import com.nf.health.app.activity.BaseActivity;
import com.nf.health.app.util.ViewUtils;
import com.nf.health.app.zxing.decoding.CaptureActivityHandler;
import com.nf.health.app.zxing.decoding.InactivityTimer;
import com.nf.health.app.zxing.camera.CameraManager;
import com.nf.health.app.zxing.camera.FlashlightController;
import com.nf.health.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener {
    private static final float beepVolume = 0.1f;
    private static final long vibrateDuration = 200L;
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private Button flashlightButton;
    /**
     * Timestamps of the last two flash-button clicks, oldest at index 0, used to debounce clicks.
     */
    private long[] flashClickTimes = new long[2];
    private boolean flashOn = false;
    private View backgroundView;
    private LinearLayout promptLayout;
    private SurfaceView previewView;
    /**
     * Package-private so DialogClickListener can read it to pick the next screen; it defaults to
     * false when the intent has no such extra.
     */
    boolean openedFromDocAdvice;
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(CaptureActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFromDocAdvice = getIntent().getBooleanExtra("isOpenDocAdviceActivity", false);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_capture);

        initViews();
        initManagers();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A previous camera failure left the prompt showing; restore the scanner views before
        // trying the camera again.
        if (promptLayout.getVisibility() == View.VISIBLE) {
            viewfinderView.setVisibility(View.VISIBLE);
            flashlightButton.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.GONE);
            previewView.setVisibility(View.VISIBLE);
        }

        previewView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        // The surface can outlive a pause, and then the camera opens now; otherwise surfaceCreated
        // opens it once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces were required for camera preview on old Android versions and
            // are ignored by newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Both are passed unchanged to CaptureActivityHandler when initCamera creates it.
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn off the beep, so initBeepSound then creates no
        // player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped before the driver closes and is set to null, so that initCamera
        // builds a new one on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        // The camera is closed, so the flash is off; the label goes back to the text onClick shows
        // for the off state.
        flashOn = false;
        flashlightButton.setText("开启闪光灯");
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Called with each decoded result. Empty text only shows a toast; any other text is posted as
     * a URL. Beep and vibration happen in both cases.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        if (resultString.equals("")) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            healthApi.postToUrl(resultString);
        }
    }

    @Override
    public void logVerbose(String tag, Object obj) {
        backgroundView.setVisibility(View.VISIBLE);
        resetViews();
        showMessageDialog((String) obj);
    }

    private void showMessageDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The listener gets the text so that it can choose the next screen from its content.
        builder.setTitle("提示").setMessage(text).setPositiveButton("确定", new DialogClickListener(this, text));

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void logDebug(String tag, Object obj) {
        backgroundView.setVisibility(View.VISIBLE);
        resetViews();
        showMessageDialog((String) obj);
    }

    /**
     * Opens the driver on the given surface and creates the decode handler only if none exists. An
     * IOException or RuntimeException hides the preview and shows the prompt instead of crashing.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(CaptureActivity.this, decodeFormats,
                        characterSet);
            }
        } catch (IOException ioe) {
            promptLayout.setVisibility(View.VISIBLE);
            resetViews();
        } catch (RuntimeException e) {
            resetViews();
            promptLayout.setVisibility(View.VISIBLE);
        }
    }

    private void resetViews() {
        viewfinderView.setVisibility(View.GONE);
        flashlightButton.setVisibility(View.GONE);
        previewView.setVisibility(View.GONE);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps the camera from being opened twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface instead of opening the
        // camera on a dead one.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null before the camera first opens, after onPause, or after initCamera fails.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Creates the player only once, and only while beeping is on. If the raw resource fails to
     * load, mediaPlayer stays null and playBeepAndVibrate skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                // Both channels play at 0.1, a tenth of full volume.
                mediaPlayer.setVolume(beepVolume, beepVolume);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(vibrateDuration);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flash_light:
                // ignore a click that follows the previous one within 500 ms
                System.arraycopy(flashClickTimes, 1, flashClickTimes, 0, flashClickTimes.length - 1);
                flashClickTimes[flashClickTimes.length - 1] = System.currentTimeMillis();
                long duration = flashClickTimes[flashClickTimes.length - 1] - flashClickTimes[0];
                if (duration > 500) {
                    // With no open camera the flash state stays as it was and only a failure toast
                    // appears.
                    Camera camera = CameraManager.get().getCamera();
                    if (camera != null) {
                        if (!flashOn) {
                            FlashlightController.turnOn(camera);
                            flashlightButton.setText("关闭闪光灯");
                            flashOn = true;
                        } else {
                            FlashlightController.turnOff(camera);
                            flashlightButton.setText("开启闪光灯");
                            flashOn = false;
                        }
                    } else
                        showToast("开启闪光灯失败");
                }
                break;
            default:
                break;
        }
        // Every click, including the flash button, is also passed on to BaseActivity.
        super.onClick(v);
    }

    private void initManagers() {
        // Must run before the first CameraManager.get() in onResume or initCamera.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initViews() {
        ViewUtils.setTextById(this, R.id.titlebar_title_tv, "扫一扫");
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        flashlightButton = (Button) findViewById(R.id.tv_flash_light);
        backgroundView = findViewById(R.id.iv_bk);
        promptLayout = (LinearLayout) findViewById(R.id.ll_prompt);

        flashlightButton.setOnClickListener(this);
    }

}
