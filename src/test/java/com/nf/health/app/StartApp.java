package com.nf.health.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the host's part. Launches the manifest's launcher activity as a launcher
 * does (the package manager resolves MAIN/LAUNCHER from src/main/AndroidManifest.xml), lets the app
 * route itself and prints each screen it reaches, until a screen starts nothing more. Not part of
 * the test run (its name is outside surefire's default includes).
 */
public class StartApp extends AppTest {
	/**
	 * The forked test JVM's own stderr: surefire sends System.out to a report file and the fork's
	 * stdout is its channel, but passes this stream through to Maven's console (stderr).
	 */
	private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.err), true,
			StandardCharsets.UTF_8);

	@Test
	public void start() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
			// Lets the screen load, and its timers (the splash's 1 s) run.
			settle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			settle();
			print(screen);
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void print(Activity screen) {
		List<String> texts = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), texts);
		OUT.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
		for (String t : texts) {
			OUT.println("   " + t);
		}
		OUT.flush();
	}

	/** The texts a user sees: shown TextViews (an empty field by its hint), on screen. */
	private static void collect(View v, List<String> texts) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			String text = tv.getText().toString().trim();
			if (text.isEmpty() && v instanceof EditText && tv.getHint() != null) {
				text = "[" + tv.getHint() + "]";
			}
			if (!text.isEmpty()) {
				texts.add(text.replace('\n', ' '));
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), texts);
			}
		}
	}
}
