/*
 * Stand-in for the channel SDK's listener type (a sign-in and billing service, not part of this
 * project): the calls the project answers.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

public interface IYHActivitySDKListener {
	void onResult(int resultCode, String data);

	void onLogout();

	void onLoginResult(String data);

	void onKeyDowns(int keyCode, KeyEvent event);

	void onInitResult(InitResult result);

	void onAuthResult(UToken resultToken);

	void onCancelQuitResult();

	void onPayResult(YHPayResult result);

	void onSureQuitResult();

	void onSwitchAccount(String account);

	void onSwitchAccount();
}
