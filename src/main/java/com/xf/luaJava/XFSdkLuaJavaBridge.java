/*
 * Turns Lua SDK requests into Messages for the XFLuaJavaThreadSafer handler. Each method builds a
 * Message whose what code names the action and a Bundle holding the Lua function handle under
 * MSG_BUNDLE_LUA_FUNC. Login, pay and miscellany also put a string under MSG_BUNDLE_PARAM. The
 * Message is then queued with sendMessage, so the SDK call runs on the handler's thread rather
 * than the caller's. The codes and key strings must stay in step with the switch in handleMessage.
 */
package com.xf.luaJava;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class XFSdkLuaJavaBridge 
{
	/***
	 *@desc 退出
	 **/
	public static void SendExitMessage(int mLuaFunc)
	{
		Log.i("TAG", "Exit");
		
		  Message msg = new Message();
          // 1004 is the exit case in handleMessage; no parameter is sent, so the delegate receives
          // only the handle.
          msg.what = 1004;
          Bundle bundle = new Bundle();
          bundle.putInt("MSG_BUNDLE_LUA_FUNC",mLuaFunc);
          msg.setData(bundle);        
          XFLuaJavaThreadSafer.getInstance().sendMessage(msg);
	}
	
	/***
	 *@desc SDK初始化
	 **/
	public static void SendInitSdkMessage(int mLuaFunc)
	{
		Log.i("TAG", "InitSdk");
		
		  Message msg = new Message();
          // 1000 routes to sdkInit, which takes only the handle.
          msg.what = 1000;
          Bundle bundle = new Bundle();
          bundle.putInt("MSG_BUNDLE_LUA_FUNC",mLuaFunc);
          msg.setData(bundle);     
          XFLuaJavaThreadSafer.getInstance().sendMessage(msg);

	}
	
	/***
	 *@desc SDK登录
	 **/
	public static void SendLoginMessage(int mLuaFunc,String mParam)
	{
		Log.i("TAG", "Login");
		  Message msg = new Message();
          msg.what = 1001;
          Bundle bundle = new Bundle();
          bundle.putInt("MSG_BUNDLE_LUA_FUNC",mLuaFunc);
          // mParam is passed through as given; a null string reaches sdkLogin as null.
          bundle.putString("MSG_BUNDLE_PARAM", mParam);
          msg.setData(bundle);         
          XFLuaJavaThreadSafer.getInstance().sendMessage(msg);
	}
	
	public static void SendLogoutMessage(int mLuaFunc)
	{
		Log.i("TAG", "Logout");
		  Message msg = new Message();
          msg.what = 1002;
          Bundle bundle = new Bundle();
          bundle.putInt("MSG_BUNDLE_LUA_FUNC",mLuaFunc);

          msg.setData(bundle);         
          XFLuaJavaThreadSafer.getInstance().sendMessage(msg);
	}
	/***
	 *@desc 支付
	 **/
	public static void SendPayMessage(int mLuaFunc,String mParam)
	{
		Log.i("TAG", "Pay");
		
		  Message msg = new Message();
          msg.what = 1003;
          
          Bundle bundle = new Bundle();
          bundle.putInt("MSG_BUNDLE_LUA_FUNC",mLuaFunc);
          bundle.putString("MSG_BUNDLE_PARAM", mParam);
          msg.setData(bundle);         
          XFLuaJavaThreadSafer.getInstance().sendMessage(msg);

	}
	public static void SendMiscellanyMessage(int mLuaFunc,String mParam)
	{
		Log.i("TAG", "Miscellany");
		
		  Message msg = new Message();
          // 1100 routes to sdkMiscellany, which receives both the handle and mParam.
          msg.what = 1100;
          
          Bundle bundle = new Bundle();
          bundle.putInt("MSG_BUNDLE_LUA_FUNC",mLuaFunc);
          bundle.putString("MSG_BUNDLE_PARAM", mParam);
          msg.setData(bundle);         
          XFLuaJavaThreadSafer.getInstance().sendMessage(msg);
	}
	
	
	
}
