/*
 * Gives Lua a network check and an update prompt. callUpdate may be called off the UI thread, so
 * it posts the dialog build to the UI thread. The dialog's one answer back to Lua comes from the
 * "later" button and is posted to the GL view's queue, where the Lua function is called with an
 * empty string and then released.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppUpdate {

	/**
	 * 1 when the active network is connected, else 0.
	 */
	public static int isConn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the NetworkInfo is null, and that gives 0, the same as a network
		// that exists but is not connected.
		return (info != null && info.isConnected()) ? 1 : 0;
	}

	/**
	 * A forced update (force 1) has no button to go on, and back does not close it.
	 */
	public static void callUpdate(final String url, final int force, final String desc, final int luaFunc) {
		// The engine context must be an AppActivity, or this cast throws ClassCastException before
		// any dialog is made.
		AppActivity app = (AppActivity) AppActivity.getContext();
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.getContext());
				builder.setTitle("发现新版本");
				builder.setMessage(desc);
				// With force 1, neither the back key nor a touch outside the dialog can close it.
				builder.setCancelable(force == 0);
				builder.setPositiveButton("立即更新",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// This only opens the url; luaFunc is not called here.
								AppUtils.openUrl(url);
							}
						});
				// Only an optional update gets a second button, so a forced prompt gives Lua no
				// answer from this dialog.
				if (force == 0) {
					builder.setNegativeButton("以后再说",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									// Lua must be entered on the GL thread, so the click, which
									// runs on the UI thread, only queues the call.
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "");
											// The id is released right after its single call, so
											// it must not be used again.
											Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
										}
									});
								}
							});
				}
				builder.create().show();
			}
		});
	}
}
