/*
 * The game's main activity lets the engine activity handle create, resume and pause first, then
 * passes each event to MyPlatform along with this activity.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so AppActivity.getContext() already returns this
        // activity when MyPlatform initialises.
        MyPlatform.PlatformInit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyPlatform.PlatformOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyPlatform.PlatformOnPause(this);
    }
}
