/*
 * Hosts the Cocos2d-x game screen and hands each lifecycle callback, activity result, new intent
 * and back key press to a single SDK delegate. The delegate is created in onCreate, registered
 * with XFGame along with no tracking delegate, and the Yunva login library is then set up on the
 * application. Every forwarding method uses the delegate field, so each one depends on onCreate
 * having run first.
 */
package com.xf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evvavio.EvvavioSdkImplement;
import com.xf.Plugins.sdk.XFSdkDelegate;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{
	private XFSdkDelegate xfSdkDelegate;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The superclass sees the result first, and the delegate gets it afterwards.
		xfSdkDelegate.onActivityResult(requestCode, resultCode, data);
	}
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 游戏常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //启动XFGame
        xfSdkDelegate = new EvvavioSdkImplement();
        // The delegate is set up with this activity before XFGame.Init registers it with the Lua
        // bridge.
        xfSdkDelegate.onCreate(this);
        XFGame.Init(this,xfSdkDelegate,null);
        YvLoginInit.initApplicationOnCreate(getApplication(), "YOUR_YUNVA_APP_ID");
    }
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The arguments ask for 5-bit red, 6-bit green and 5-bit blue, with no alpha, a 16-bit
		// depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		xfSdkDelegate.onDestroy();
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed. The delegate's sdkExit(0) runs, and returning true keeps the activity
        // from handling Back its own way. Other keys return false and do not reach
        // super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	xfSdkDelegate.sdkExit(0);
            return true;
        }
        return false;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        xfSdkDelegate.onNewIntent(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        xfSdkDelegate.onPause();
    }
	@Override
    protected void onRestart() {
        super.onRestart();
        xfSdkDelegate.onRestart();
    }
	@Override
	protected void onResume() {
		super.onResume();
		xfSdkDelegate.onResume();
	}
    @Override
    protected void onStart() {
        super.onStart();
        xfSdkDelegate.onStart();
    }
	@Override
    protected void onStop() {
        super.onStop();
        xfSdkDelegate.onStop();
    }
}
