/*
 * Static helpers called from the game's Lua side. They open pages, show a rating dialog, use the
 * clipboard and read package, version and device data. Each helper reaches the running activity
 * through AppActivity.getContext() or MyPlatform.mAppActivity. Dialog and clipboard work is posted
 * to the UI thread with runOnUiThread. Results go back to Lua through
 * Cocos2dxGLSurfaceView.queueEvent, so the Lua callback runs on the GL thread, and
 * Cocos2dxLuaJavaBridge.releaseLuaFunction follows each call to free the handle.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppUtils {

	/**
	 * Casts the context to AppActivity, so it must be called while that activity is the current
	 * context; WebViewActivity receives the address in the "url" extra.
	 */
	public static void openUrlInApp(String url) {
		AppActivity app = (AppActivity) AppActivity.getContext();
		Intent i = new Intent(app, WebViewActivity.class);

		i.putExtra("url", url);
		app.startActivity(i);
	}

	/**
	 * Builds a three-button dialog on the UI thread with caller-supplied text; luaFunc is a Lua
	 * function handle that receives "close", "yes" or "feedback" for the pressed button and is
	 * released right after that single call.
	 */
	public static void rateApp2(final String title, final String msg, final String laterBtn, final String goodBtn, final String badBtn, final int luaFunc) {
		MyPlatform.mAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(MyPlatform.mAppActivity);
				builder.setTitle(title);
				builder.setMessage(msg);
				builder.setPositiveButton(laterBtn,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										// 执行OpenGL ES线程
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "close");

										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
									}
								});
							}
						});
				// The store is opened on the UI thread while the "yes" reply is queued separately
				// for the GL thread, so the two run independently of each other.
				builder.setNegativeButton(goodBtn,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								MyPlatform.mAppActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(marketUri);
										PackageManager packageManager = AppActivity.getContext().getApplicationContext().getPackageManager();
										// resolveActivity returns null when nothing handles market
										// links, in which case the https store page is opened
										// instead.
										if (intent.resolveActivity(packageManager) != null)
										{
											MyPlatform.mAppActivity.startActivity(intent);
										}
										else
										{
											marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&reviewId=Z3A6QU9xcFRPRklYNmpTbHhsaDNWa2hQaGNlTkFKcTNBbG9TN1gyOUdmRktIMWxyTnI5NVA4TUk5MG90UmNtd21WZzdyVFZFdm1PbUZOa2d0SnF0WktTSGc");
											intent.setData(marketUri);
											MyPlatform.mAppActivity.startActivity(intent);
										}
									}
								});

								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										// 执行OpenGL ES线程
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "yes");

										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
									}
								});
							}
						});
				builder.setNeutralButton(badBtn,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										// 执行OpenGL ES线程
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "feedback");
										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
									}
								});
							}

						});

				// The height is set to WRAP_CONTENT after show(), by writing the dialog window's
				// layout attributes back.
				AlertDialog dialog = builder.create();
				dialog.show();
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.getWindow().setAttributes(params);
			}
		});
	}

	/**
	 * Reads a value from the application's manifest meta-data by key and returns its string form;
	 * returns null when the package lookup throws NameNotFoundException.
	 */
	public static String getServerData(Activity activity,String key)
	{
		String msg = null;
		try {
		    ApplicationInfo appInfo = activity.getPackageManager()  
		            .getApplicationInfo(activity.getPackageName(),  
		                    PackageManager.GET_META_DATA);  
		    // 获取在Manifest.xml中的application的标签的值
		    msg = appInfo.metaData.get(key).toString();
		} catch (PackageManager.NameNotFoundException e) {  
		    e.printStackTrace();
		}
		return msg;
	}
	
	/**
	 * Starts a plain ACTION_VIEW intent, so the system picks the handler for the URL's scheme,
	 * such as an external browser or the store.
	 */
	public static void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		AppActivity.getContext().startActivity(intent);
	}
	/**
	 * Clipboard writes are posted to the UI thread; the clip label is the fixed word "text".
	 */
	public static void setClipText(final String text) {
		AppActivity app = (AppActivity)AppActivity.getContext();
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cm = (ClipboardManager) AppActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData myClip = ClipData.newPlainText("text", text);
				cm.setPrimaryClip(myClip);
			}
		});

	}
	/**
	 * luaFunc is called and released only when the clipboard holds a clip with a non-null first
	 * item; an item without text is reported as "".
	 */
	public static void getClipText(final int luaFunc) {
		AppActivity app = (AppActivity)AppActivity.getContext();
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cm = (ClipboardManager) AppActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = cm.getPrimaryClip();
				if (null != clipData) {
					ClipData.Item item = clipData.getItemAt(0);
					if (null != item) {
						String text = "";
						if (null != item.getText()) {
							text = item.getText().toString();
						}
						final String clipText = text;
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,clipText);
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
							}
						});
					}
				}
			}
		});

	}
	/**
	 * Delegates to AppUpdate.isConn with the current context and returns its int result unchanged.
	 */
	public static int getNetState() {
		return AppUpdate.isConn(AppActivity.getContext());
	}
	
	/**
	 * Returns "" when the lookup throws or the version name is null or empty, so callers never get
	 * null.
	 */
	public static String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = AppActivity.getContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(AppActivity.getContext().getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName != null && versionName.length() > 0) {
				return versionName;
			}
		} catch (Exception e) { 
			Log.e("VersionInfo", "Exception", e);
		}
		return "";
	}

	/**
	 * Same lookup as getAppVersionName but reads packageName; it also returns "" on any failure.
	 */
	public static String getPackageName() {
		String packageName = "";
		try {
			PackageManager pm = AppActivity.getContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(AppActivity.getContext().getPackageName(), 0);
			packageName = pi.packageName;
			if (packageName != null && packageName.length() > 0) {
				return packageName;
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return "";
	}

	/**
	 * Returns JSON with "mac" and "device_id". The id falls back from the telephony id to the MAC
	 * and then to ANDROID_ID when the previous value is empty. Any exception is printed and null
	 * is returned.
	 */
	public static String getDeviceInfo(Context context) {
		try{
			org.json.JSONObject json = new org.json.JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if( TextUtils.isEmpty(device_id) ){
				device_id = mac;
			}
			if( TextUtils.isEmpty(device_id) ){
				device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID); 
			}
			json.put("device_id", device_id);
			return json.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For the three named platforms it posts an empty runnable to the UI thread and starts no
	 * update; every other platform goes to AppUpdate.callUpdate, with exceptions printed and
	 * swallowed.
	 */
	public static void callUpdate(String url, int force, String desc, int luaFunc) {
        if ((MyPlatform.PlatformGetName() == "googleplay" || MyPlatform.PlatformGetName() == "googleplay_ztsgnew" || MyPlatform.PlatformGetName() == "longzhong")) {
            AppActivity appActivity = (AppActivity)AppActivity.getContext();
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
			try {
			    AppUpdate.callUpdate(url, force, desc, luaFunc);
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
    }

    /**
     * Empty hook; the arguments are ignored.
     */
    public static void LogPay(int money, int ug, int source) {
	}


	/**
	 * Each source is prefixed with "", so a null value becomes the string "null" and still hashes
	 * without throwing. The same inputs always give the same UUID string.
	 */
	public static String getDeviceUUID() {
		final TelephonyManager tm = (TelephonyManager) MyPlatform.mAppActivity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(MyPlatform.mAppActivity.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		// The upper 64 bits come from the ANDROID_ID hash. The lower 64 bits come from the device
		// id hash shifted left 32, ORed with the serial hash's 32 bits.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		return deviceUuid.toString();
	}

	/**
	 * Cache filled by a background thread; it stays null until MyPlatform.getDeviceAAID returns a
	 * value.
	 */
	public static String deviceAAID = null;
	/**
	 * The first call starts the fetch thread and, unless the value has already arrived, returns
	 * "". Later calls return the cached value once the thread has stored it, and a call made while
	 * the field is still null starts another thread.
	 */
	public static String getDeviceAAID() {
		if (deviceAAID == null) {
			try {
				new Thread(new Runnable() {
					@Override
					public void run() {
						deviceAAID = MyPlatform.getDeviceAAID();
					}
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (deviceAAID == null) return "";
		}
		return deviceAAID;
	}

	/**
	 * Same dialog and Lua replies as rateApp2, but with built-in title, message and button texts
	 * instead of caller-supplied ones.
	 */
	@Deprecated
	public static void rateApp(final int luaFunc)
	{
		MyPlatform.mAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(MyPlatform.mAppActivity);
				builder.setTitle("你真厉害");
				builder.setMessage("如果玩得开心，请给我们一点鼓励，如果不开心，请告诉我们为什么，谢谢你。O(∩_∩)O~");
				builder.setPositiveButton("以后再说",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										// 执行OpenGL ES线程
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "close");

										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
									}
								});
							}
						});
				builder.setNegativeButton("五星好评",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								MyPlatform.mAppActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(marketUri);
										PackageManager packageManager = AppActivity.getContext().getApplicationContext().getPackageManager();
										if (intent.resolveActivity(packageManager) != null)
										{
											MyPlatform.mAppActivity.startActivity(intent);
										}
										else
										{
											marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&reviewId=Z3A6QU9xcFRPRklYNmpTbHhsaDNWa2hQaGNlTkFKcTNBbG9TN1gyOUdmRktIMWxyTnI5NVA4TUk5MG90UmNtd21WZzdyVFZFdm1PbUZOa2d0SnF0WktTSGc");
											intent.setData(marketUri);
											MyPlatform.mAppActivity.startActivity(intent);
										}
									}
								});

								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										// 执行OpenGL ES线程
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "yes");

										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
									}
								});
							}
						});
				builder.setNeutralButton("不爽吐槽",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										// 执行OpenGL ES线程
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "feedback");
										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
									}
								});
							}

						});

				AlertDialog dialog = builder.create();
				dialog.show();
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.getWindow().setAttributes(params);
			}
		});
	}
}
