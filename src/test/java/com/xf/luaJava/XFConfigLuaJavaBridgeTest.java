package com.xf.luaJava;

import static org.junit.Assert.assertEquals;

import com.xf.AppActivity;
import com.xf.Harness;
import com.xf.XFConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class XFConfigLuaJavaBridgeTest {
	@Test
	public void readsXfConfigIniAndKeyValueAssets() {
		Harness.launch();
		assertEquals("1001", XFConfigLuaJavaBridge.getChannelID());
		assertEquals("1", XFConfigLuaJavaBridge.getLoginType());
		assertEquals("1", XFConfigLuaJavaBridge.getPackageType());
		// XF_INTERVAL 为空时取 60
		assertEquals("60", XFConfigManager.getInstance().getInterval());
		assertEquals("evvavio", XFConfigLuaJavaBridge.getAssetsKeyValueConfig("xfConfig.ini", "XF_SDK"));
		assertEquals("", XFConfigLuaJavaBridge.getAssetsKeyValueConfig("xfConfig.ini", "NO_SUCH_KEY"));
		assertEquals("", XFConfigLuaJavaBridge.getAssetsKeyValueConfig("missing.ini", "XF_SDK"));
	}

	@Test
	public void frameIsKeptInPrivateFile() throws Exception {
		AppActivity activity = Harness.launch();
		assertEquals("null", XFConfigManager.getInstance().getFrame());
		XFConfigLuaJavaBridge.setFrame("帧30");
		assertEquals("帧30", XFConfigManager.getInstance().getFrame());
		assertEquals("帧30", Files.readString(new File(activity.getFilesDir(), "xfConfig.txt").toPath()));
	}
}
