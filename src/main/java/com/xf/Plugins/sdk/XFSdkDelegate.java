/*
 * Six requests each take an int backFunc, and login, pay and miscellany also take a String. The
 * rest follow Activity lifecycle steps, with onCreate given a Context instead of a Bundle.
 */
package com.xf.Plugins.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * 渠道SDK的接口：XFLuaJavaThreadSafer 把Lua的SDK消息交给它，AppActivity 把生命周期交给它
 */
public interface XFSdkDelegate {
	void sdkInit(int backFunc);

	void sdkLogin(int backFunc, String sdkLoginChannelID);

	void sdkLogout(int backFunc);

	void sdkPay(int backFunc, String content);

	void sdkExit(int backFunc);

	void sdkMiscellany(int backFunc, String content);

	void onCreate(Context context);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();
}
