/*
 * Stand-in for the cocos2d-x engine's Java side (a whole engine, not part of this project): the
 * activity shows the view that onCreateView gives, and GL tasks run at once, as there is no GL
 * thread here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set directly as content; cocos2d-x nests its GL view in a FrameLayout.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
