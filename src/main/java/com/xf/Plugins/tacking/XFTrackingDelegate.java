/*
 * Each call gets one String; the tests match message types 2000 to 2005 to these methods in
 * declared order.
 */
package com.xf.Plugins.tacking;

/**
 * 统计的接口：XFLuaJavaThreadSafer 把Lua的统计消息(2000-2005)交给它，由 XFGame.Init 的调用者传入
 */
public interface XFTrackingDelegate {
	void onRegister(String param);

	void onLogin(String param);

	void onCreateRole(String param);

	void onPay(String param);

	void onCustEvent(String param);

	void onPaySuccess(String param);
}
