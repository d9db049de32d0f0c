/*
 * Shared by the tests in com.xf and below; launch gives each test a freshly configured activity.
 */
package com.xf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** 测试共用：启动 AppActivity，执行主线程消息，读取日志 */
public class Harness {
	public static AppActivity launch() {
		// Drops the config singleton first, so this launch reads the ini again instead of reusing
		// an earlier test's state.
		XFConfigManager.destroy();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	public static void idle() {
		// Runs every task queued on the main looper; tests call it before asserting on messages
		// the bridges post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 一个 tag 的全部日志，一行一条 */
	public static String logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}
}
