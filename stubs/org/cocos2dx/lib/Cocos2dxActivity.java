// Stand-in for the cocos2d-x engine's activity: keeps the running activity for getContext() and
// makes the GL view. The engine itself is not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        new Cocos2dxGLSurfaceView();
    }
}
