/*
 * Stand-in for the cocos2d-x engine's Lua bridge (a whole engine, not part of this project): there
 * is no Lua here, so each call logs its name and values.
 */
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Calls only log here, unlike cocos2d-x, whose native methods invoke or release Lua functions.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "callLuaFunctionWithString(" + luaFunctionId + ", \"" + value + "\")");
	}

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, "callLuaGlobalFunctionWithString(" + luaFunctionName + ", \"" + value + "\")");
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "releaseLuaFunction(" + luaFunctionId + ")");
	}
}
