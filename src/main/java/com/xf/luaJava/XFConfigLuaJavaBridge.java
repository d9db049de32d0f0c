/*
 * Forwards Lua-side config queries to the XFConfigManager singleton: a key read from a named asset
 * config, the channel, login and package types, plus storing a frame value. Each call fetches the
 * singleton afresh and passes its result back unchanged.
 */
package com.xf.luaJava;

import com.xf.XFConfigManager;

public class XFConfigLuaJavaBridge
{
	/***
	 *@desc 获取配置文件键对应的值
	 *@param String config asset name
	 *@param String key key
	 **/
	public static String getAssetsKeyValueConfig(String config,String key)
	{
		return XFConfigManager.getInstance().getKeyValueConfig(config,key);
	}

	public static String getChannelID()
	{
		return XFConfigManager.getInstance().getChannelID();
	}
	
	public static String getLoginType()
	{
		return XFConfigManager.getInstance().getLoginType();
	}
	public static String getPackageType()
	{
		return XFConfigManager.getInstance().getPackageType();
	}
	public static void setFrame(String frame)
	{
	    XFConfigManager.getInstance().setFrame(frame);
    }

	
	
}
