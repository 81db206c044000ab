/*
 * Base class for the app's Robolectric tests. Two SiteProxy servers start once per test class, and
 * a test points the app at one by setting the http.proxyPort system property; after every test the
 * port goes back to the full sites and any exception from a background thread fails the test. The
 * helpers open screens by clicking and then building the activity from the intent that the click
 * started, and they wait by pumping the main looper until a condition holds.
 */
package com.belvinix.wuhanfc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import proxy.SiteProxy;

/** Runs the app's screens with the stand-in web sites of stubs/ answering through the proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Both live from startSites to stopSites and are shared by every test of the class.
	 */
	static SiteProxy sites, thinSites;
	/** What a background thread of the app threw; on a device it would close the app. */
	static volatile Throwable crash;

	@BeforeClass
	public static void startSites() throws Exception {
		sites = SiteProxy.forThisJvm();
		// pages that lack parts the app looks for: fewer pictures and news, no notice, no ids
		thinSites = new SiteProxy(0, new File("src/test/resources/thin-sites"));
	}

	@AfterClass
	public static void stopSites() {
		thinSites.stop();
		sites.stop();
	}

	@Before
	public void watchThreads() {
		crash = null;
		// Set before every test and never restored; an exception on any thread without its own
		// handler lands in crash instead of ending the run.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
	}

	@After
	public void noCrashAndBackToSites() {
		// The port is reset before the assertion, so a test that switched to thinSites or cutOff
		// cannot leave that for the next test, even when the assertion fails.
		serve(sites.port());
		assertNull("a background load crashed", crash);
	}

	/** Points the app's addresses at the proxy on this port until the test ends. */
	static void serve(int port) {
		// A system property, so it affects every HTTP load in the JVM, not only the current
		// screen's.
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Points the app's addresses at a closed port, so every load fails. */
	static void cutOff() throws Exception {
		// Binding port 0 gets a free port from the system; closing it at once leaves a port where
		// connections are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		serve(closed.getLocalPort());
	}

	/** Lets the main thread run what the app's background loads hand it until done holds. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// Twenty seconds in all; the assertion fails the test once the condition has not held by
		// then.
		long deadline = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Idling the looper runs callbacks that background threads posted, such as
			// AsyncTask.onPostExecute; the sleep gives those threads time to work between rounds.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup drives the activity through create, start and resume, so its onCreate has run and
		// its loads have started when this returns.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Clicks the view and opens the screen that the click started. */
	static Activity open(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return follow(from);
	}

	static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity also takes the intent off the shadow's queue, so each started
		// screen can be followed only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", next);
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The intent is passed on so the new screen reads the same extras the app put in it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Waits for Main's picture strip, notice line and news list. */
	static Main ready(final Main main) throws InterruptedException {
		// Each of Main's three areas hides its own progress bar when its load ends, and failed
		// loads hide them too, so this also returns when the network is cut off.
		until(() -> gone(main, R.id.pbvpTitle) && gone(main, R.id.progressBar2) && gone(main, R.id.pb_listview));
		return main;
	}

	/** Waits until the screen's load is over, which hides its progress bar. */
	static Activity loaded(final Activity screen, final int progressId) throws InterruptedException {
		until(() -> gone(screen, progressId));
		return screen;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean gone(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.GONE;
	}

	/** Waits for the text's first picture, fetched by URLImageGetter, and gives its width. */
	static int pictureWidth(final TextView view) throws InterruptedException {
		until(() -> picture(view) != null);
		return picture(view).getBitmap().getWidth();
	}

	static BitmapDrawable picture(TextView view) {
		CharSequence text = view.getText();
		// Text that is not Spanned holds no pictures, so it counts as none.
		ImageSpan[] spans = text instanceof Spanned
				? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
		// Empty bounds mean URLImageGetter's task has not set the picture yet, so null keeps
		// pictureWidth waiting.
		if (spans.length == 0 || spans[0].getDrawable().getBounds().isEmpty()) {
			return null;
		}
		// getCurrent gives the drawable of the current level, the BitmapDrawable added at level 1.
		Drawable shown = spans[0].getDrawable().getCurrent();
		return shown instanceof BitmapDrawable ? (BitmapDrawable) shown : null;
	}
}
