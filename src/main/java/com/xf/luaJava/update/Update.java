/*
 * Downloads an APK over HTTP into an app folder on external storage and hands it to the system
 * installer, keeping its state in static fields shared across calls. init must run first: it sets
 * the Context used for package lookups and installation and points extWritePath at a per-package
 * directory. startDownFileFromServer reports through the supplied Handler in order: DOWN_MAX,
 * repeated DOWN_PROGRESS, then DOWN_OK, or DOWN_ERROR alone if storage is not mounted.
 * patchAndInstallAPK then opens the saved file.
 */
package com.xf.luaJava.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Update {
    /**
     * Message what codes shared with UpdateHandler's handler; where a payload exists, its Bundle
     * key is the constant's own name.
     */
    final public static int DOWN_START = 10;
    final public static int DOWN_ERROR = 11;
    final public static int DOWN_PROGRESS = 12;
    final public static int DOWN_OK = 13;
    final public static int DOWN_MAX = 14;
	
	/**
	 * Points at the storage root until init replaces it with a package subdirectory that ends in a
	 * separator.
	 */
	public static String extWritePath = Environment.getExternalStorageDirectory()+File.separator;
    private static Context mctx = null;
    public static File file = null;
    public static Handler handler = null;
	
	/**
	 * Returns the installed APK's publicSourceDir, or an empty string if the lookup throws,
	 * including the NullPointerException raised before init has set mctx.
	 */
	public static String getAPKPath()
    {
        String srcPath = "";
        try
        {
            String pkgName = mctx.getPackageName();
            srcPath = mctx.getPackageManager().getApplicationInfo(pkgName, 0).publicSourceDir;
        }catch(Exception e)
        {
            e.printStackTrace();
            srcPath = "";
        }
        return srcPath;
    }
	
	 public static void init(Context context)
	 {
	     mctx = context;
	     extWritePath=Environment.getExternalStorageDirectory()+File.separator+mctx.getPackageName()+File.separator;
	     File file = new File(extWritePath);
	     if(!file.exists())
	         file.mkdirs();
	 }
	 /**
	  * Does nothing when the path does not exist. FLAG_ACTIVITY_NEW_TASK is needed because mctx
	  * may not be an Activity, and starting an activity from a non-Activity context requires a new
	  * task.
	  */
	 public static void installApk(String apkUrl){
		 File file = new File(apkUrl);
		 if(file.exists())
		 {
		     Intent intent = new Intent();
			 intent.setAction(Intent.ACTION_VIEW);
			 intent.setDataAndType(Uri.parse("file://" + apkUrl),"application/vnd.android.package-archive");
			 
			 Log.e("xf", "start action_view");
			 Log.e("xf", "apkUrl: "+apkUrl);
			 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
             mctx.startActivity(intent );
             
		 }
	 }
	 /**
	  * Only ever installs extWritePath + new.apk, the same file the download writes.
	  */
	 public static void patchAndInstallAPK() {
		    new Thread(new Runnable(){
				 @Override
	             public void run() {
					 installApk(extWritePath+"new.apk");
				 }
				 
			 }).start();
		 }
		 /**
	     *  Downloads the file at path into extWritePath as new.apk,
	     *  reporting size, progress and completion through handler.
	     *  @param  path 
	     *  @param  handler
	     *  @throws Exception
	     */
	    public static void startDownFileFromServer(String path,Handler handler) throws Exception {
	        Update.handler=handler;
	        // only download when external storage is mounted
	        if (Environment.getExternalStorageState().equals(
	            android.os.Environment.MEDIA_MOUNTED)) {
	           
	            // Connection and file exceptions are not caught here; they propagate to the
	            // caller.
	            URL url = new URL(path);
	             
	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	             
	            conn.setConnectTimeout(5000);
	            // HttpURLConnection returns -1 when the server sends no length, and that value is
	            // passed on unchanged as the maximum.
	            int max = conn.getContentLength();
	            
                Message msg = new Message();
                msg.what = DOWN_MAX;
                Bundle data = new Bundle();
                data.putInt("DOWN_MAX", max);
                msg.setData(data); 
                Update.handler.sendMessage(msg);

	            
	            InputStream inStream = conn.getInputStream();
	             
	            // extWritePath already ends in a separator; File collapses the doubled slash, so
	            // this is the same path that patchAndInstallAPK installs.
	            file = new File(extWritePath+"/new.apk");
	            FileOutputStream fs = new FileOutputStream(file);
	             
	            byte[] buffer = new byte[1024];
	            int len;
	            int total=0;
	            BufferedInputStream bis = new BufferedInputStream(inStream);
	            // Each read sends the running byte total, so after three full reads the value is
	            // 3072.
	            while ( (len =bis.read(buffer)) != -1) {
	                 
	                fs.write(buffer, 0, len);
	                total+=len;
	                 
	                // report the bytes downloaded so far
	                msg = new Message();
	                msg.what = DOWN_PROGRESS;
	                data = new Bundle();
	                data.putInt("DOWN_PROGRESS", total);
	                msg.setData(data); 
	                Update.handler.sendMessage(msg);
	                 
	            }
	            fs.close();
	            bis.close();
	            inStream.close();

                // DOWN_OK is sent only after the streams are closed, so the file is complete when
                // installation starts.
                msg = new Message();
                msg.what = DOWN_OK;
                Update.handler.sendMessage(msg);

	        } else {
	            // When storage is not mounted, nothing is downloaded, and the error text carries
	            // the current storage state.
	            Message msg = new Message();
	            msg.what = DOWN_ERROR;
	            msg.getData().putString("DOWN_ERROR", "external storage " + Environment.getExternalStorageState());
	            Update.handler.sendMessage(msg);
	        }
	    }
	    
}
