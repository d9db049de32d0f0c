/*
 * Asserts nothing: it passes unless startup, the back key or teardown throws, and its stdout shows
 * the config values read at startup.
 */
package com.xf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动程序：Robolectric 作为宿主启动 AppActivity，打印日志和界面内容，然后按返回键并销毁。
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// Set before setup, so the startup logs of the SDK stub and the bridges print too.
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();
		XFConfigManager config = XFConfigManager.getInstance();
		System.out.println("content view: " + ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		System.out.println("xfConfig.ini: plugins=" + config.getPlugins() + " channel=" + config.getChannelID()
				+ " package=" + config.getPackageType() + " login=" + config.getLoginType()
				+ " interval=" + config.getInterval());
		// Back goes through the SDK exit path before the activity is torn down.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().stop().destroy();
	}
}
