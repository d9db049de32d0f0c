/*
 * Stand-in for the channel SDK (a sign-in and billing service, not part of this project): it keeps
 * the listener that the project sets and logs each call. Nothing signs in by itself: a result
 * reaches the listener only when a caller hands it to getSDKListener().
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class YHSDK {
	static final String TAG = "YHSDK";
	private static YHSDK instance;
	private IYHActivitySDKListener listener;

	public static synchronized YHSDK getInstance() {
		if (instance == null) {
			instance = new YHSDK();
		}
		return instance;
	}

	public void setSDKListener(IYHActivitySDKListener listener) {
		this.listener = listener;
		Log.i(TAG, "setSDKListener");
	}

	public IYHActivitySDKListener getSDKListener() {
		return listener;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getName());
	}

	public void onCreate() {
		Log.i(TAG, "onCreate");
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
