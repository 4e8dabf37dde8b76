// Stand-in for the cocos2d-x Lua bridge: there is no Lua here, so each call and release is
// logged under the tag Cocos2dxLuaJavaBridge, showing what Lua would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d(TAG, "call " + luaFunctionId + " " + value);
        // Always 0 in this stub, unlike the engine, whose native call returns the Lua function's
        // result.
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.d(TAG, "release " + luaFunctionId);
        return 0;
    }
}
