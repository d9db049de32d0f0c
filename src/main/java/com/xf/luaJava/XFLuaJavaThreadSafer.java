/*
 * Routes requests from the Lua-facing bridges to the SDK and tracking plugins through a singleton
 * Handler. Bridges post Messages whose what code picks the action and whose Bundle carries a Lua
 * function handle and a string; handleMessage unpacks them and calls the matching delegate, which
 * the setters must install first. Replies go back through the call and release methods, which
 * queue work on the Cocos2d-x GL thread. With no Looper given, the Handler runs messages on the
 * thread that first calls getInstance.
 */
package com.xf.luaJava;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xf.Plugins.sdk.XFSdkDelegate;
import com.xf.Plugins.tacking.XFTrackingDelegate;
import com.xf.XFConfigManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class XFLuaJavaThreadSafer extends Handler {

	private long lastClickTime;

	private XFSdkDelegate mXFSdkDelegate;
	
	private XFTrackingDelegate mXFTrackingDelegate;
	/***
	 *@desc 当前对象 --单例
	 **/
	private static XFLuaJavaThreadSafer sLuaJavaThreadSafer = null;

	private XFLuaJavaThreadSafer() {
	}
	
	/***
	 *@desc XFLuaJavaThreadSafer 的销毁方法
	 **/
	public static void destroy() {
		// Drops only the static reference; the next getInstance builds a handler with no
		// delegates, so both setters must run again.
		sLuaJavaThreadSafer = null;
	}

	/***
	 *@desc 获取XFLuaJavaThreadSafer的单例方法
	 **/
	public static synchronized XFLuaJavaThreadSafer getInstance() {
		if (sLuaJavaThreadSafer == null) {
			sLuaJavaThreadSafer = new XFLuaJavaThreadSafer();
		}
		return sLuaJavaThreadSafer;
	}

	private synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD < 1500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Calls the Lua function behind the handle on the GL thread, then releases it, so each handle
	 * can be answered once here; mActivity must be a Cocos2dxActivity or the cast throws.
	 */
	public void callLuaFunctionWithString(Activity mActivity,
			final int mLuaFunc, final String mValue) {
		((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
			public void run() {

				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaFunc,
						mValue);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFunc);
			}
		});
	}

	/**
	 *@desc 调用lua脚本 根据全局函数名
	 *@param Activity mActivity
	 *@param final String mLuaGlobalFuncName
	 *@param final String mValue
	 **/
	public void callLuaGlobalFunctionWithString(Activity mActivity,
			final String mLuaGlobalFuncName, final String mValue) {
		((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
			public void run() {

				// Targets a Lua global by name, so there is no handle to release.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						mLuaGlobalFuncName, mValue);
			}
		});
	}

	@Override
	public void handleMessage(Message mMessage) {
		// A missing int reads as 0 and a missing string as null, so tracking messages without a
		// handle, and init, logout and exit messages without a parameter, still unpack.
		Bundle bundle = mMessage.getData();
		int mLuaFunc = bundle
				.getInt("MSG_BUNDLE_LUA_FUNC");
		String mValue = bundle.getString("MSG_BUNDLE_PARAM");

		// Codes 1000–1004 and 1100 go to the SDK delegate, 2000–2005 to the tracking delegate;
		// with a null delegate or any other code the message is dropped and Lua gets no reply from
		// here.
		switch (mMessage.what) {
		case 1000:
			if (mXFSdkDelegate != null) {
				mXFSdkDelegate.sdkInit(mLuaFunc);
			}
			break;
		case 1001:
			if (mXFSdkDelegate != null) {
				mXFSdkDelegate.sdkLogin(mLuaFunc, mValue);
			}
			break;
		case 1002:
			if (mXFSdkDelegate != null) {
				mXFSdkDelegate.sdkLogout(mLuaFunc);
			}
			break;
		case 1003:
			if (mXFSdkDelegate != null) {
				mXFSdkDelegate.sdkPay(mLuaFunc, mValue);
			}
			break;
		case 1004:
			if (mXFSdkDelegate != null) {
				mXFSdkDelegate.sdkExit(mLuaFunc);
			}
			break;
		case 1100:
			if (mXFSdkDelegate != null) {
				mXFSdkDelegate.sdkMiscellany(mLuaFunc, mValue);
			}
			break;
		case 2000:
			if (mXFTrackingDelegate != null) {
				mXFTrackingDelegate.onRegister(mValue);
			}
			break;
		case 2001:
			if (mXFTrackingDelegate != null) {
				mXFTrackingDelegate.onLogin(mValue);
			}
			break;
		case 2002:
			if (mXFTrackingDelegate != null) {
				mXFTrackingDelegate.onCreateRole(mValue);
			}
			break;
		case 2003:
			if (mXFTrackingDelegate != null) {
				mXFTrackingDelegate.onPay(mValue);
			}
			break;
		case 2004:
			if (mXFTrackingDelegate != null) {
				mXFTrackingDelegate.onCustEvent(mValue);
			}
			break;
		case 2005:
			if (mXFTrackingDelegate != null) {
				mXFTrackingDelegate.onPaySuccess(mValue);
			}
			break;
		default:
			break;
		}
	}

	/***
	 *@desc 移除引用Lua元表
	 *@param Activity mActivity
	 *@param int mLuaFunc
	 **/
	public void releaseLuaFunction(Activity mActivity, final int mLuaFunc) {
		((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFunc);
			}
		});

	}

	/**
	 * Installs the delegate only if the config's XF_SDK plugin entry is non-empty; otherwise it
	 * logs and keeps the previous one, which is null if never set.
	 */
	public void setXFSdkDelegate(XFSdkDelegate currentXFSdkDelegate) {

		String curSDKKey = XFConfigManager.getInstance().getPlugins()
				.get("XF_SDK");
		if (curSDKKey == null || curSDKKey.equals("")) {
			Log.e("XFLuaJavaThreadSafer",
					"check xfConfig.ini if XF_SDK has been set");
		} else {
			mXFSdkDelegate = currentXFSdkDelegate;
		}

	}
	

	/**
	 * Same gate as the SDK setter, keyed on XF_TRACKING.
	 */
	public void setXFTrackingDelegate(
			XFTrackingDelegate currentXFTrackingDelegate) {

		String curTrackingKey = XFConfigManager.getInstance().getPlugins()
				.get("XF_TRACKING");
		if (curTrackingKey == null || curTrackingKey.equals("")) {
			Log.e("XFLuaJavaThreadSafer",
					"check xfConfig.ini if XF_TRACKING has been set");
		} else {
			mXFTrackingDelegate = currentXFTrackingDelegate;
		}
	}


}
