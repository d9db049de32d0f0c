/*
 * Drives the update UI. updateAPK and updatePatch post DOWN_START, refresh Update's paths and
 * start a worker thread that calls Update.startDownFileFromServer with the shared handler. That
 * handler turns the DOWN_* messages into a horizontal progress dialog in kilobytes, starts
 * installation on DOWN_OK and shows a toast on DOWN_ERROR. All state is static, so init must
 * supply a Context before any download, and concurrent downloads would share the one dialog in pd.
 */
package com.xf.luaJava.update;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UpdateHandler {

    public static Context mctx = null;
    public static ProgressDialog pd;
    public static int BackFunc = 0;
    public static int LuaFunc = 0;

    public static void init(Context ctx){
        mctx = ctx;
        Update.init(ctx);
    }

    /**
     * Targets the com.android.browser activity explicitly; if that activity is missing, the
     * exception is printed and nothing else happens.
     */
    public static void openDownloadWeb(final String apkUrl) {

        new Thread(new Runnable(){
            @Override
            public void run() {
                //through default browser
                
                Uri uri = Uri.parse(apkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");  
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setDataAndType(uri, "text/html");  
                try {
                    mctx.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                
                
            }
        }).start();

    }

    /**
     * Stores the handle in BackFunc, overwriting any earlier one.
     */
    public static void registerGameSetting(int backFunc)
    {
        BackFunc = backFunc;
    }

    /**
     * DOWN_START is posted before the worker starts, and the handler queue delivers messages in
     * order, so pd exists before DOWN_MAX or DOWN_PROGRESS use it.
     */
    public static  void updateAPK(final String url, final int luaFunc){
        LuaFunc=luaFunc;

        Message message = new Message();
        message.what=Update.DOWN_START;
        handler.sendMessage(message);

    	Update.init(mctx);
    	new Thread(){
    		@Override
            public void run() {
    			try {
					// Any failure, such as a bad URL or a network error, becomes a DOWN_ERROR
					// whose text is e.toString(), which also dismisses the dialog.
					Update.startDownFileFromServer(url, handler);
				} catch (Exception e) {
                    Message message = new Message();
                    message.what=Update.DOWN_ERROR;
                    message.getData().putString("DOWN_ERROR", e.toString());
                    handler.sendMessage(message);
                    e.printStackTrace();
				} 
            }
    	}.start();
    }
    
    /**
     * Follows exactly the same steps as updateAPK, including the new.apk target and the install on
     * completion.
     */
    public static void updatePatch(final String url, final int luaFunc){
    	LuaFunc = luaFunc;
    	
    	Message message = new Message();
        message.what=Update.DOWN_START;
        handler.sendMessage(message);

        Update.init(mctx);
    	new Thread(){
			@Override
            public void run() {
    			try {
					Update.startDownFileFromServer(url, handler);
					
				} catch (Exception e) {
                    Message message = new Message();
                    message.what=Update.DOWN_ERROR;
                    message.getData().putString("DOWN_ERROR", e.toString());
                    handler.sendMessage(message);
                    e.printStackTrace();
				} 
            }
    	}.start();
    }


    /**
     * Created when the class initializes, so it binds to the looper of the thread that first uses
     * UpdateHandler; the dialog and toast it shows need that thread to be the main thread.
     */
    public static Handler handler = new Handler(){

        @SuppressLint("NewApi")
		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) { 
            case Update.DOWN_START:
            {
            	pd = new ProgressDialog(mctx);
            	pd.setCanceledOnTouchOutside(false);
            	pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            	pd.setProgressNumberFormat("%1d kb/%2d kb");
            	pd.setMessage("正在下载更新");
            	// Cancelling terminates the whole process rather than just stopping the download
            	// thread.
            	pd.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Cocos2dxHelper.terminateProcess();
					}
            	});
            	pd.show();
            }
            break;
            // For example, 5,242,880 bytes gives a maximum of 5120 kb; integer division drops any
            // partial kilobyte.
            case Update.DOWN_MAX:
            {
                // 获取从服务器端传过来的最大的长度。
                int max = msg.getData().getInt("DOWN_MAX");
                // 设置进度条的最大长度
                pd.setMax(max/1024);

            }
            break;
            case Update.DOWN_PROGRESS:
            {
                // Converted to kilobytes the same way as the maximum, so a total of 3072 bytes
                // shows as 3.
                int length = msg.getData().getInt("DOWN_PROGRESS");
                
                pd.setProgress(length/1024);
            }
            break;

            case Update.DOWN_OK:

                // The dialog stays open with the new message while installation starts on another
                // thread.
                pd.setMessage("正在安装apk");  
                Update.patchAndInstallAPK();
                break;
            case Update.DOWN_ERROR:
                // Dismisses the dialog and shows the error text, such as a storage state or an
                // exception's toString.
                String error = msg.getData().getString("DOWN_ERROR");
                pd.dismiss();
                Toast.makeText(UpdateHandler.mctx.getApplicationContext(),error,Toast.LENGTH_LONG).show();
                break;
            }
        }
    };

}
