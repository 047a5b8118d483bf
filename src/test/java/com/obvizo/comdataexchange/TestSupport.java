package com.obvizo.comdataexchange;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.core.data.links.GBLinksManager;

import java.net.URI;
import java.util.concurrent.Callable;

/** Shared by the tests: the backend stand-in, and waiting for answers that come back on the main thread. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the backend stand-in on the port of the settings' base URL, once per JVM. */
	public static void startBackend() {
		// The port comes from the app's own base URL, so the app and the server agree; getPort
		// gives -1 when the URL names no port.
		BackendServer.start(URI.create(GBLinksManager.getAppBaseURL()).getPort());
	}

	/** Runs the main looper until the condition holds, failing after 10 seconds. */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles before every check, so answers posted to the main thread are delivered before
			// the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// Fails only after a check, so a condition that comes true on the last pass still
			// passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Gives background threads such as network requests time to progress between passes.
			Thread.sleep(20);
		}
	}
}
