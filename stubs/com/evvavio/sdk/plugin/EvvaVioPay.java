/*
 * Stand-in for the channel SDK's pay plugin (a sign-in and billing service, not part of this
 * project): it logs the order and answers unpaid, never reporting a payment.
 */
package com.evvavio.sdk.plugin;

import android.util.Log;

import com.evvavio.sdk.YHPayParams;

public class EvvaVioPay {
	private static EvvaVioPay instance;

	public static synchronized EvvaVioPay getInstance() {
		if (instance == null) {
			instance = new EvvaVioPay();
		}
		return instance;
	}

	public void pay(YHPayParams params) {
		Log.i("YHSDK", "pay " + params);
	}
}
