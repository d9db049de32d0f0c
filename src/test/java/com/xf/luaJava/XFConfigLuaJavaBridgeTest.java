/*
 * Reads, through the static Lua bridge, the config that startup loads from the bundled
 * xfConfig.ini. It also checks the frame value kept in the app's files and how an Interval section
 * with no keys falls back to defaults.
 */
package com.xf.luaJava;

import static com.xf.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xf.AppActivity;
import com.xf.Harness;
import com.xf.XFConfigManager;
import com.xf.XFGame;
import com.xf.common.io.XFIniReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class XFConfigLuaJavaBridgeTest {
	@Test
	public void readsXfConfigIniAndKeyValueAssets() {
		Harness.launch();
		// These three values come from the bundled ini, which each launch reads again.
		assertEquals("1001", XFConfigLuaJavaBridge.getChannelID());
		assertEquals("1", XFConfigLuaJavaBridge.getLoginType());
		assertEquals("1", XFConfigLuaJavaBridge.getPackageType());
		// XF_INTERVAL 为空时取 60
		assertEquals("60", XFConfigManager.getInstance().getInterval());
		assertEquals("evvavio", XFConfigLuaJavaBridge.getAssetsKeyValueConfig("xfConfig.ini", "XF_SDK"));
		// A missing key and a missing asset both give an empty string rather than null.
		assertEquals("", XFConfigLuaJavaBridge.getAssetsKeyValueConfig("xfConfig.ini", "NO_SUCH_KEY"));
		assertEquals("", XFConfigLuaJavaBridge.getAssetsKeyValueConfig("missing.ini", "XF_SDK"));
	}

	@Test
	public void frameIsKeptInPrivateFile() throws Exception {
		AppActivity activity = Harness.launch();
		// Before any setFrame the getter gives the text "null", not a Java null.
		assertEquals("null", XFConfigManager.getInstance().getFrame());
		XFConfigLuaJavaBridge.setFrame("帧30");
		assertEquals("帧30", XFConfigManager.getInstance().getFrame());
		// The file holds only the value, and it reads back intact as UTF-8.
		assertEquals("帧30", Files.readString(new File(activity.getFilesDir(), "xfConfig.txt").toPath()));
	}

	@Test
	public void sectionWithoutKeyStartsWithDefaults() throws Exception {
		AppActivity activity = Harness.launch();
		File ini = File.createTempFile("xfConfig", ".ini");
		ini.deleteOnExit();
		// The Interval section exists but has no key, a different case from the bundled file's
		// empty value.
		Files.writeString(ini.toPath(), "[Plugin]\nXF_SDK=evvavio\n[Interval]\n");
		XFConfigManager.destroy();
		// The singleton is rebuilt and its reader swapped by reflection, so the Init below reads
		// this temp file instead of the asset.
		ReflectionHelpers.setField(XFConfigManager.getInstance(), "mIniReader", new XFIniReader(ini.getPath()));
		// Reuses the activity's own SDK delegate and passes no tracking delegate.
		XFGame.Init(activity, ReflectionHelpers.getField(activity, "xfSdkDelegate"), null);
		assertEquals("60", XFConfigManager.getInstance().getInterval());
		// With no XF_TRACKING key, the thread safer's last log line asks for it to be set.
		assertTrue(logs("XFLuaJavaThreadSafer").endsWith("check xfConfig.ini if XF_TRACKING has been set"));
	}
}
