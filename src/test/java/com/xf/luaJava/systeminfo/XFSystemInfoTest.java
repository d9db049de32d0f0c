/*
 * Sets fake device, Wi-Fi and network state through Robolectric shadows, launches the activity and
 * checks what each getSystemInfo code returns. Code 1 gives the device id, 2 the Wi-Fi address, 3
 * the external storage path or an empty string, 4 the network kind and 5 an empty string here.
 */
package com.xf.luaJava.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.xf.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class XFSystemInfoTest {
	/** 在 onCreate 之前设定设备状态，然后启动 */
	private static void launchWith(int type, int subType) {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		AppActivity activity = controller.get();
		// Code 1 must return this id unchanged.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		android.net.wifi.WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The loopback address, which code 2 must return in dotted form.
		shadowOf(wifi).setInetAddress(java.net.InetAddress.getLoopbackAddress());
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// Type and subtype come from each test, and the network is reported as connected and
		// available.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
		controller.setup();
	}

	@Test
	public void givesDeviceIdIpSdCardAndWifi() {
		// Set before launch; with storage mounted, code 3 gives the external storage path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launchWith(ConnectivityManager.TYPE_WIFI, 0);
		assertEquals("860000000000001", XFSystemInfo.getSystemInfo(1));
		assertEquals("127.0.0.1", XFSystemInfo.getSystemInfo(2));
		assertEquals(Environment.getExternalStorageDirectory().getPath(), XFSystemInfo.getSystemInfo(3));
		// A Wi-Fi network gives the lower-case "wifi", and its subtype of 0 plays no part.
		assertEquals("wifi", XFSystemInfo.getSystemInfo(4));
		assertEquals("", XFSystemInfo.getSystemInfo(5));
	}

	@Test
	public void mobileSubtypeGivesGenerationAndNoSdCardWhenUnmounted() {
		launchWith(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		// An LTE subtype on a mobile network gives "4G".
		assertEquals("4G", XFSystemInfo.getSystemInfo(4));
		// This test sets no mounted state, and code 3 then gives an empty string.
		assertEquals("", XFSystemInfo.getSystemInfo(3));
	}
}
