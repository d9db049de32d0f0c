/*
 * A single shared holder for game settings. loadConfig reads fixed keys from the read-only asset
 * xfConfig.ini into fields and a plugin map, and opens xfConfig.txt in the app's own files for
 * reading and writing a frame string. The getters return the cached values, and getKeyValueConfig
 * parses any other asset on each call using the context that loadConfig saved. loadConfig must run
 * before getFrame, setFrame or getKeyValueConfig, because those rely on the readers and context it
 * sets.
 */
package com.xf;

import android.content.Context;

import com.xf.common.io.XFDataReader;
import com.xf.common.io.XFIniReader;
import com.xf.common.io.XFKeyValueReader;

import java.io.IOException;
import java.util.HashMap;

/**
 * 此类用来管理XFConfig文件
 * 
 *	Config配置文件分为两种
 *	一种为*.ini文件，此为只读文件，内容不会被修改
 *	一种为*.txt文件，此为可读可写文件，内容会被修改
 *	
 */

public class XFConfigManager {
	// 支持的标签
	private final String INI_CONFIG_NAME		= "xfConfig.ini";
    private final String TXT_CONFIG_NAME		= "xfConfig.txt";
	/**
	 * These are the section names inside brackets in the ini file. The XF_ constants below are key
	 * names within those sections.
	 */
	private final String DATA_TYPE_PLUGIN		= "Plugin";
	private final String DATA_TYPE_CHANNEL		= "Channel";
	private final String DATA_TYPE_PACKAGE		= "Package";
	private final String DATA_TYPE_LOGIN		= "Login";
	private final String DATA_TYPE_INTERVAL		= "Interval";

	// 支持的类型
	private final String LOGIN_TYPE		  		= "XF_LOGIN_TYPE";

	private final String PLUGIN_TYPE_SDK		= "XF_SDK";
	private final String PLUGIN_TYPE_TRACKING	= "XF_TRACKING";

	private final String CHANNEL_ID				= "XF_CHANNEL_ID";
	private final String PACKAGE_TYPE			= "XF_PACKAGE_TYPE";

	private final String INTERVAL_VALUE			= "XF_INTERVAL";

    private Context mCtx;
    /**
     * getInstance creates this lazily. After destroy clears it, the next getInstance builds a
     * fresh instance with empty fields.
     */
    private static XFConfigManager sXFConfigManager = null;
    private HashMap<String, String> mapPlugins = new HashMap<String, String>();
    private String mXFChannelID = "";
    private String mXFPackageType = "";
    private String mXFLoginType = "";
    private String mInterval = "";

    private XFIniReader mIniReader;
    private XFDataReader mDataReader;

	private XFConfigManager(){ }


	public static synchronized XFConfigManager getInstance(){
		if (sXFConfigManager==null) {
			sXFConfigManager = new XFConfigManager();
		}
		return sXFConfigManager;
	}
	public static void destroy(){
		sXFConfigManager = null;
	}

    // 加载xf配置信息
    public void loadConfig(Context ctx){
        mCtx = ctx;
        try {
            // Each reader is built once per instance. A later loadConfig with another context
            // still updates mCtx but keeps the readers made with the first context.
            if(mIniReader == null){
                mIniReader = new XFIniReader(ctx, INI_CONFIG_NAME);
            }
            if(mDataReader == null){
                mDataReader = new XFDataReader(ctx, TXT_CONFIG_NAME);
            }
            // getValue returns "" when the section is missing and null when the section exists
            // without the key. These fields and map values can therefore be null.
            mXFLoginType = mIniReader.getValue(DATA_TYPE_LOGIN, LOGIN_TYPE);
            mapPlugins.put(PLUGIN_TYPE_SDK, mIniReader.getValue(DATA_TYPE_PLUGIN, PLUGIN_TYPE_SDK));
            mapPlugins.put(PLUGIN_TYPE_TRACKING, mIniReader.getValue(DATA_TYPE_PLUGIN, PLUGIN_TYPE_TRACKING));
            mXFChannelID = mIniReader.getValue(DATA_TYPE_CHANNEL, CHANNEL_ID);
            mXFPackageType = mIniReader.getValue(DATA_TYPE_PACKAGE, PACKAGE_TYPE);
            mInterval = mIniReader.getValue(DATA_TYPE_INTERVAL, INTERVAL_VALUE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the asset cannot be opened or has no such key.
     */
    public String getKeyValueConfig(String config,String key) {
    	XFKeyValueReader keyValueReader;
			try {
				keyValueReader = new XFKeyValueReader(mCtx,config);
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
    	String value = keyValueReader.getValue(key);
    	if (value == null) {
			return "";
		}
    	return value;
    }

    public String getFrame() {
    	// When the file is missing or cannot be read, the result is the literal four-letter string
    	// "null".
    	return mDataReader.readFileData("null");
    }

    public void setFrame(String res) {
    	// Replaces the whole file content.
    	mDataReader.writeFileData(res);
    }
    
    public String getChannelID() {
    	return mXFChannelID;
    }
    
    public String getPackageType(){
    	return mXFPackageType;
    }

    public String getLoginType(){
    	return mXFLoginType;
    }

    /**
     * Returns the live map, so changes made by the caller show up in later calls.
     */
    public HashMap<String, String> getPlugins() {
    	return mapPlugins;
    }

    public String getInterval() {
    	// An empty or missing interval defaults to "60".
    	if (mInterval == null || mInterval.equals("")) {
    		// The default is stored, so later calls return "60" until loadConfig reloads the ini.
    		mInterval = "60";
		}
    	return mInterval;
    }

}
