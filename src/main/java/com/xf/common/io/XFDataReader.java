/*
 * Reads and overwrites one named file in the app's private storage as a whole string. Every error
 * is caught and printed instead of thrown.
 */
package com.xf.common.io;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 该类用来读取txt结尾和存储数据 
 *
 */
public class XFDataReader {
	private Activity activity;
	private String fileName;
	public XFDataReader(Context ctx,String xfConfigName) {
		// The context must be an Activity; any other Context throws ClassCastException here.
		activity = (Activity) ctx;
		fileName = xfConfigName;
	}
    public String readFileData(String defaultValue) {
        // Any failure, including a missing file, leaves the default as the result.
        String result = defaultValue;
        try {
            FileInputStream fin = activity.openFileInput(fileName);
            int length = fin.available();
            byte [] buffer = new byte[length];
            fin.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public void writeFileData(String result) {
        try {
            // MODE_PRIVATE truncates an existing file instead of appending to it.
            FileOutputStream fout = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte [] bytes = result.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
