/*
 * Runs a local HTTP server and points the update code at it. One test downloads a 5000-byte file
 * behind a progress dialog, opens it for install and then cancels, which kills the process. Others
 * cover a 404, storage that is not mounted, opening a browser link and a browser that nothing
 * resolves. The await helper delivers the download thread's main-looper messages by polling.
 */
package com.xf.luaJava.update;

import static com.xf.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.xf.AppActivity;
import com.xf.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateHandlerTest {
	/**
	 * Counts every request, so a test can show that the server was never reached.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private HttpServer server;
	private String base;
	private AppActivity activity;
	private File apk;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			boolean found = exchange.getRequestURI().getPath().equals("/game.apk");
			// A length of -1 sends the 404 with no body; the 200 has a fixed length of 5000.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? 5000 : -1);
			if (found) {
				exchange.getResponseBody().write(new byte[5000]);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Mounted before launch; the unmounted test overrides this later.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Harness.launch();
		// The expected download location: new.apk in a folder named after the package on external
		// storage.
		apk = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/new.apk");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** 执行主线程消息，直到条件成立（最多10秒） */
	private Intent await(BooleanSupplier done) throws InterruptedException {
		// Sleeping lets the download thread run, and idling delivers what it posted to the main
		// looper.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		// Turns a timeout into a failure instead of a silent pass.
		assertTrue(done.getAsBoolean());
		// Taking the next started activity also removes it from the queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void downloadShowsProgressThenInstalls() throws Exception {
		// Only /game.apk returns data.
		UpdateHandler.updatePatch(base + "/game.apk", 1);
		Intent[] started = new Intent[1];
		// Peeking leaves the intent queued; the array carries it out of the lambda.
		await(() -> (started[0] = shadowOf(activity).peekNextStartedActivity()) != null);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(4, dialog.getMax());
		// Progress equals its maximum, so the dialog shows a finished download.
		assertEquals(4, dialog.getProgress());
		// All 5000 bytes reached the expected file.
		assertEquals(5000, apk.length());
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		// Install goes through ACTION_VIEW on a file URI with the package-archive MIME type.
		assertEquals("file://" + apk.getPath(), started[0].getDataString());
		assertEquals("application/vnd.android.package-archive", started[0].getType());

		// The negative button kills the process, which Robolectric only records.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void failedDownloadShowsError() throws Exception {
		// The 404 ends as a FileNotFoundException whose text becomes the toast; the dialog is
		// closed and no file is left.
		UpdateHandler.updateAPK(base + "/missing.apk", 2);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("java.io.FileNotFoundException: " + base + "/missing.apk", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(apk.exists());
	}

	@Test
	public void unmountedStorageDownloadsNothing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Called directly with the handler; with storage removed, no request reaches the server.
		Update.startDownFileFromServer(base + "/game.apk", UpdateHandler.handler);
		assertEquals(0, requests.get());
		assertFalse(apk.exists());
	}

	@Test
	public void opensBrowserKeepsSettingAndGivesApkPath() throws Exception {
		UpdateHandler.openDownloadWeb("http://example.invalid/game");
		Intent web = await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://example.invalid/game", web.getDataString());
		// The intent names an explicit browser package instead of letting the system choose.
		assertEquals("com.android.browser", web.getComponent().getPackageName());

		// The argument lands in the static BackFunc.
		UpdateHandler.registerGameSetting(11);
		assertEquals(11, UpdateHandler.BackFunc);
		// getAPKPath gives the installed app's public source path.
		assertEquals(activity.getApplicationInfo().publicSourceDir, Update.getAPKPath());
	}

	@Test
	public void browserMissingDoesNotCrash() throws Exception {
		// Makes starting an activity that nothing resolves throw, as on a device with no browser.
		shadowOf(activity.getApplication()).checkActivities(true);
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Catches an exception thrown on any thread, including one that opens the browser.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		// Threads alive before the call are left alone; each new one is joined for up to 10
		// seconds.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		UpdateHandler.openDownloadWeb("http://example.invalid/game");
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				thread.join(10000);
			}
		}
		// Restores the old handler before asserting, so a failure leaves it unchanged.
		Thread.setDefaultUncaughtExceptionHandler(old);
		assertNull(crash[0]);
	}
}
