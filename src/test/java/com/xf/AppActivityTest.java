/*
 * Launches AppActivity under Robolectric and checks what startup leaves behind: the keep-screen-on
 * flag, the GL view's requested EGL sizes, the order of calls the SDK stub logs, and config read
 * from the bundled ini. The other tests drive the full lifecycle and key presses and compare log
 * text by tag, so changing a stub's log format or the call order breaks them.
 */
package com.xf;

import static com.xf.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evvavio.sdk.YHSDK;
import com.xf.luaJava.update.UpdateHandler;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startShowsGlViewAndStartsSdkAndConfig() {
		AppActivity activity = Harness.launch();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		// GLSurfaceView offers no getter for the requested sizes, so reflection reads its private
		// config chooser.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		int[] sizes = new int[6];
		String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
		for (int i = 0; i < names.length; i++) {
			sizes[i] = ReflectionHelpers.<Integer>getField(chooser, names[i]);
		}
		// Red 5, green 6, blue 5, no alpha, 16-bit depth and 8-bit stencil.
		assertEquals("[5, 6, 5, 0, 16, 8]", java.util.Arrays.toString(sizes));

		// The listener is set before init, and both come before the lifecycle calls.
		assertEquals("setSDKListener\ninit com.xf.AppActivity\nonCreate\nonStart\nonResume", logs("YHSDK"));
		assertNotNull(YHSDK.getInstance().getSDKListener());
		assertSame(activity, UpdateHandler.mctx);
		assertEquals("1001", XFConfigManager.getInstance().getChannelID());
		assertEquals("evvavio", XFConfigManager.getInstance().getPlugins().get("XF_SDK"));
		// Only the prefix is checked: the application's package name, then an app id that is left
		// unchecked.
		assertTrue(logs("YvLoginInit").startsWith("initApplicationOnCreate com.zentatra.huguan.yh"));
	}

	@Test
	public void lifecycleReachesSdk() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// A restart is logged as onRestart, onStart and onResume, which is why those three appear
		// in a row below.
		controller.pause().stop().restart().resume();
		controller.newIntent(new Intent("next"));
		// Called directly because the controller has no step for it; the null data is logged as
		// null.
		controller.get().onActivityResult(7, 8, null);
		controller.pause().stop().destroy();

		assertEquals("setSDKListener\ninit com.xf.AppActivity\nonCreate\nonStart\nonResume"
				+ "\nonPause\nonStop\nonRestart\nonStart\nonResume"
				+ "\nonNewIntent Intent { act=next }"
				+ "\nonActivityResult 7 8 null\nonPause\nonStop\nonDestroy", logs("YHSDK"));
	}

	@Test
	public void backKeyExitsThroughSdkAndOtherKeysPass() {
		AppActivity activity = Harness.launch();

		// A key other than Back returns false, leaving it unconsumed, and calls nothing on the Lua
		// bridge.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals("", logs("Cocos2dxLuaJavaBridge"));
		// Back is consumed: the SDK gets role data of type 5 with nothing else set, then exit, and
		// Lua function 0 is released.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(logs("YHSDK").endsWith("\nsubmitExtraData dataType=5 serverID=0 serverName=null roleID=null"
				+ " roleName=null roleLevel=null moneyNum=0 roleGameName=null others=null gameName=XF Game\nexit"));
		assertEquals("releaseLuaFunction(0)", logs("Cocos2dxLuaJavaBridge"));
	}
}
