package com.nf.health.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application class starts with the stand-ins: the first step of the start. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void manifestApplicationStarts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
	}
}
