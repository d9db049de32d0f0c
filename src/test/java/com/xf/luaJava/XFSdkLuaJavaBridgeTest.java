/*
 * Sends each bridge message as Lua would and runs the main looper so the posted message reaches
 * the SDK delegate. It then compares two logs: what the SDK stub was asked to do, and what was
 * called or released on the Lua bridge. The stub never answers by itself, so tests that need an
 * SDK result hand it to the listener that startup registered.
 */
package com.xf.luaJava;

import static com.xf.Harness.idle;
import static com.xf.Harness.logs;
import static org.junit.Assert.assertEquals;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.verify.UToken;
import com.xf.Harness;
import com.xf.Plugins.tacking.XFTrackingDelegate;
import com.xf.XFConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Lua 调用 XFSdkLuaJavaBridge / XFTrackingLuaJavaBridge 之后 SDK 和 Lua 收到的内容 */
@RunWith(RobolectricTestRunner.class)
public class XFSdkLuaJavaBridgeTest {
	private static final String LUA = "Cocos2dxLuaJavaBridge";
	private static final String SDK = "YHSDK";

	@Before
	public void launch() {
		Harness.launch();
		// Clears startup's lifecycle lines, so the expected logs start with this test's own calls.
		ShadowLog.clear();
	}

	@Test
	public void initReleasesFunction() {
		XFSdkLuaJavaBridge.SendInitSdkMessage(3);
		// Nothing runs until the looper is idled.
		idle();
		// Init only releases callback 3 and never calls it.
		assertEquals("releaseLuaFunction(3)", logs(LUA));
	}

	@Test
	public void loginCallsBackAndAuthResultReachesLua() {
		XFSdkLuaJavaBridge.SendLoginMessage(4, "channel");
		idle();
		assertEquals("login", logs(SDK));
		// Lua's callback gets an empty string at once and is released; the login result arrives
		// later and separately.
		assertEquals("callLuaFunctionWithString(4, \"\")\nreleaseLuaFunction(4)", logs(LUA));

		// The global Lua function gets the user id and token after "SDK_LOGIN_SUCCESS" and two
		// bars, so the field between the bars is empty.
		YHSDK.getInstance().getSDKListener().onAuthResult(new UToken("u1", "t1"));
		assertEquals("callLuaFunctionWithString(4, \"\")\nreleaseLuaFunction(4)"
				+ "\ncallLuaGlobalFunctionWithString(OnSdkJavaCallLua, \"SDK_LOGIN_SUCCESS||u1|t1\")", logs(LUA));
	}

	@Test
	public void logoutReleasesAndSwitchAccountReachesLua() {
		XFSdkLuaJavaBridge.SendLogoutMessage(5);
		idle();
		YHSDK.getInstance().getSDKListener().onSwitchAccount();
		assertEquals("logout", logs(SDK));
		// Logout releases its callback without calling it; a switch of account with no argument
		// calls the global logout function with an empty string.
		assertEquals("releaseLuaFunction(5)\ncallLuaGlobalFunctionWithString(OnSdkLogOutCallLua, \"\")", logs(LUA));
	}

	@Test
	public void payPassesOrderOnlyWithNineFields() {
		// The nine fields map in order to extension, a second field not shown in the order, vip,
		// role level, a fifth field not shown, role name, role id, server id (also used as server
		// name) and price; price 6 gives coinNum 600 and the description 购买600元宝.
		XFSdkLuaJavaBridge.SendPayMessage(6, "ext|order|2|30|x|Hero|r9|s1|6");
		// Four fields place no order, yet the callback is still answered and released, as for a
		// full one.
		XFSdkLuaJavaBridge.SendPayMessage(7, "ext|order|2|30");
		idle();
		assertEquals("pay extension=ext buyNum=1 coinNum=600 price=6 vip=2 roleLevel=30 roleName=Hero roleId=r9"
				+ " serverId=s1 serverName=s1 productId=1 productName=元宝 productDesc=购买600元宝", logs(SDK));
		assertEquals("callLuaFunctionWithString(6, \"\")\nreleaseLuaFunction(6)"
				+ "\ncallLuaFunctionWithString(7, \"\")\nreleaseLuaFunction(7)", logs(LUA));
	}

	@Test
	public void miscellanySubmitsRoleData() {
		// Type 2 fills role name, id, level and game name from the fields after it and leaves
		// serverName and others null.
		XFSdkLuaJavaBridge.SendMiscellanyMessage(8, "2|Hero|r9|30|Game");
		// Other types read only a server id: "7" fills both serverID and serverName, and an absent
		// one gives 0 and an empty name, with the role fields set to empty strings.
		XFSdkLuaJavaBridge.SendMiscellanyMessage(8, "1|7");
		XFSdkLuaJavaBridge.SendMiscellanyMessage(8, "1");
		XFSdkLuaJavaBridge.SendMiscellanyMessage(8, "3");
		XFSdkLuaJavaBridge.SendMiscellanyMessage(8, "9");
		idle();
		// The common tail for every type except 2.
		String rest = " moneyNum=0 roleGameName= others= gameName=XF Game";
		assertEquals("submitExtraData dataType=2 serverID=0 serverName=null roleID=r9 roleName=Hero roleLevel=30"
				+ " moneyNum=0 roleGameName=Game others=null gameName=XF Game"
				+ "\nsubmitExtraData dataType=1 serverID=7 serverName=7 roleID= roleName= roleLevel=" + rest
				+ "\nsubmitExtraData dataType=1 serverID=0 serverName= roleID= roleName= roleLevel=" + rest
				+ "\nsubmitExtraData dataType=3 serverID=0 serverName= roleID= roleName= roleLevel=" + rest
				+ "\nsubmitExtraData dataType=9 serverID=0 serverName= roleID= roleName= roleLevel=" + rest, logs(SDK));
		// Each of the five messages releases callback 8 without calling it.
		assertEquals(String.join("\n", java.util.Collections.nCopies(5, "releaseLuaFunction(8)")), logs(LUA));
	}

	@Test
	public void exitSubmitsLogoutDataAndExits() {
		XFSdkLuaJavaBridge.SendExitMessage(9);
		idle();
		// Exit first submits type 5 role data with nothing else set, then exits, and releases
		// callback 9 without calling it.
		assertEquals("submitExtraData dataType=5 serverID=0 serverName=null roleID=null roleName=null roleLevel=null"
				+ " moneyNum=0 roleGameName=null others=null gameName=XF Game\nexit", logs(SDK));
		assertEquals("releaseLuaFunction(9)", logs(LUA));
	}

	@Test
	public void trackingReachesOnlyADelegateThatConfigAllows() {
		List<String> calls = new ArrayList<>();
		// The proxy records each call as its method name and first argument.
		XFTrackingDelegate tracker = (XFTrackingDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {XFTrackingDelegate.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[0]));
		// xfConfig.ini 的 XF_TRACKING 为空：不登记，消息被丢弃
		XFLuaJavaThreadSafer.getInstance().setXFTrackingDelegate(tracker);
		for (int type = 2000; type <= 2005; type++) {
			XFTrackingLuaJavaBridge.SendTrackingMessage(type, "p" + type);
		}
		idle();
		assertEquals("[]", calls.toString());

		// Adds XF_TRACKING to the live plugin map before setting the same delegate again, and this
		// time the calls below reach it.
		XFConfigManager.getInstance().getPlugins().put("XF_TRACKING", "tracker");
		XFLuaJavaThreadSafer.getInstance().setXFTrackingDelegate(tracker);
		// Type 2006 is sent too, but no call appears for it below.
		for (int type = 2000; type <= 2006; type++) {
			XFTrackingLuaJavaBridge.SendTrackingMessage(type, "p" + type);
		}
		idle();
		// Clears the delegate from the shared thread safer instance.
		XFLuaJavaThreadSafer.getInstance().setXFTrackingDelegate(null);
		assertEquals("[onRegister p2000, onLogin p2001, onCreateRole p2002, onPay p2003, onCustEvent p2004,"
				+ " onPaySuccess p2005]", calls.toString());
	}
}
