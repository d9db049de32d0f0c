/*
 * Queues a tracking event on the XFLuaJavaThreadSafer handler, using type directly as the message
 * code, so only 2000–2005 reach the tracking delegate.
 */
package com.xf.luaJava;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class XFTrackingLuaJavaBridge {

	public static void SendTrackingMessage(int type, String param) {
		Log.i("XFTrackingLuaJavaBridge", "Tracking type = " + type);

		Message msg = new Message();
		msg.what = type;

		Bundle bundle = new Bundle();
		bundle.putString("MSG_BUNDLE_PARAM", param );
		msg.setData(bundle);
		
		XFLuaJavaThreadSafer.getInstance().sendMessage(msg);
	}

}
