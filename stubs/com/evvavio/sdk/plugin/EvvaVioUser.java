/*
 * Stand-in for the channel SDK's user plugin (a sign-in and billing service, not part of this
 * project): each call logs what it got; login signs nobody in.
 */
package com.evvavio.sdk.plugin;

import android.util.Log;

import com.evvavio.sdk.UserExtraData;

public class EvvaVioUser {
	private static final String TAG = "YHSDK";
	private static EvvaVioUser instance;

	public static synchronized EvvaVioUser getInstance() {
		if (instance == null) {
			instance = new EvvaVioUser();
		}
		return instance;
	}

	public void login() {
		Log.i(TAG, "login");
	}

	public void logout() {
		Log.i(TAG, "logout");
	}

	public void exit() {
		Log.i(TAG, "exit");
	}

	public void submitExtraData(UserExtraData data) {
		Log.i(TAG, "submitExtraData " + data);
	}
}
