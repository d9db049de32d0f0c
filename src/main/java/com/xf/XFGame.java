/*
 * Prepares the Java side once at startup. It gives the context to the update handler, system info
 * and config loader, then hands the SDK and tracking delegates to XFLuaJavaThreadSafer.
 */
package com.xf;

import android.content.Context;

import com.xf.Plugins.sdk.XFSdkDelegate;
import com.xf.Plugins.tacking.XFTrackingDelegate;
import com.xf.luaJava.XFLuaJavaThreadSafer;
import com.xf.luaJava.systeminfo.XFSystemInfo;
import com.xf.luaJava.update.UpdateHandler;

public class XFGame {

	public static void Init(Context ctx,XFSdkDelegate xfSdk,XFTrackingDelegate xfTracking)
	{
		UpdateHandler.init(ctx);
		XFSystemInfo.getInstance().init(ctx);
		
		XFConfigManager.getInstance().loadConfig(ctx);
		
		// 设置SDK提供商
		XFLuaJavaThreadSafer.getInstance().setXFSdkDelegate(xfSdk);
		XFLuaJavaThreadSafer.getInstance().setXFTrackingDelegate(xfTracking);
	}
}
