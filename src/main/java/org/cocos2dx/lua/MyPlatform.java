/*
 * Connects Lua game scripts to the UC game SDK for startup, login, logout, payment, role reporting
 * and exit. Lua callbacks arrive as integer handles and are kept in static fields. Results go back
 * to Lua through Cocos2dxGLSurfaceView.queueEvent, so that Lua runs on the GL thread. PlatformInit
 * must run first, because it stores the activity that every later call uses. A login requested
 * before the SDK finishes starting is remembered and replayed from the init callback. The
 * fixed-value query methods tell the Lua side which features this channel uses.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class MyPlatform {	
	public static int loginCallback = 0;
	public static String access_token = "";
	public static String QhUid = "";
	
	public static AppActivity mAppActivity;
	/**
	 * Login result handle. Each PlatformLogin call overwrites it, and onLoginCallback reads it
	 * later on the GL thread.
	 */
	private static int sLuaFuncLogin = 0;
	/**
	 * Handle for the pending payment result. Only one is held at a time, because PlatformPay
	 * releases the old one before it stores a new one.
	 */
	private static int sLuaFuncPay = 0;
	/**
	 * Set when a login arrives before the SDK has started, so the init callback knows it must
	 * replay that login.
	 */
	private static boolean isLoginCalled = false;
	/**
	 * Becomes true only when initSdk reports code 0. Until then, PlatformLogin is deferred.
	 */
	private static boolean isInited = false;
	
	
	public static void PlatformInit(AppActivity activity) {
		
		mAppActivity = activity;

		// 初始化SDK
		TalkingData.APP_ID = "YOUR_TALKINGDATA_APP_ID";

		UCGameSdk sdk = UCGameSdk.defaultSdk();
		// 设置参数
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(29027);
		gpi.setGameId(734805);
		gpi.setServerId(0);
		
		gpi.setOrientation(UCOrientation.PORTRAIT);

		try {
			// initSdk is asynchronous. Only code 0 is handled; any other code just prints the
			// message and leaves isInited false.
			sdk.initSdk(mAppActivity, UCLogLevel.ERROR, false, gpi,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							System.out.println("msg:" + msg);
							switch (code) {
							case 0:
								try {
									UCGameSdk.defaultSdk()
											.setLogoutNotifyListener(
													logoutListener);
									isInited = true;
									// Replays the deferred login with the handle saved by the
									// earlier PlatformLogin call.
									if (isLoginCalled) {
										PlatformLogin(sLuaFuncLogin);
									}
									//UC 平台初始化完成后也创建一个，方便用户可以使用浮动窗口
									UCGameSdk.defaultSdk().createFloatButton(mAppActivity);
								} catch (UCCallbackListenerNullException e) {
									e.printStackTrace();
								}
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCMissActivityException e) {
			e.printStackTrace();
		}
	}
	
	public static void PlatformLogin(final int luaFunc) {
		sLuaFuncLogin = luaFunc;
		// Before the SDK has started, this only records the request. The init callback calls this
		// method again with the same handle.
		if (!isInited) {
			isLoginCalled = true;
			return;
		}
		
		mAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk sdk = UCGameSdk.defaultSdk();
					sdk.login(new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							if (code == 0) {
								String sid = UCGameSdk.defaultSdk().getSid();
								// Lua receives "success|uc|<sid>|1". The SDK sid fills the
								// accessToken slot, and the platform argument 0 does not appear in
								// the string.
								MyPlatform.onLoginCallback(0, "uc", sid);
								mAppActivity.runOnUiThread(new Runnable() {
						            @Override
						            public void run() {
						                UCGameSdk.defaultSdk().showFloatButton(mAppActivity, 100.0, 80.0);
						            }});
							}
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void LoginBtnClick(String channel) {
		
	}
	
	public static void onLoginCallback(final int platform, final String openid, final String accessToken) {
		// queueEvent defers the Lua call to the GL thread, because SDK callbacks may arrive on
		// other threads.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sLuaFuncLogin, "success|" + openid + "|" + accessToken + "|1");
				Log.d("uc callback", accessToken);
			}
		});
	}
	
	public static void PlatformLogout(int luaFunc) {
		UCGameSdk sdk = UCGameSdk.defaultSdk();
		sdk.logout();
		// Unlike login and pay, this calls Lua directly on the caller's thread, with an empty
		// string.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "");
	}
	
	public static void PlatformOnPayEnd(final String result) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sLuaFuncPay, result);
			}
		});
	}
	
	public static void PlatformPay(final String params, final int luaFunc) {
		try {
			// A positive handle is treated as live. Zero is the initial "none" value.
			if (sLuaFuncPay > 0) {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(sLuaFuncPay);
			}
			sLuaFuncPay = luaFunc;
			// getString and getInt throw on a missing or mistyped key. The catch below absorbs
			// that, and no payment starts.
			JSONObject json = new JSONObject(params);
			String order_id = json.getString("order_id");
			int order_money = json.getInt("order_money");
			int user_id = json.getInt("user_id");
			// The value is discarded, but a missing or non-integer server_id still throws here and
			// stops the payment.
			json.getInt("server_id");
			
			PaymentInfo paymentInfo = new PaymentInfo(); // 构建支付信息
			UCGameSdk sdk = UCGameSdk.defaultSdk();
			
			paymentInfo.setCustomInfo(order_id);
			paymentInfo.setRoleId(String.valueOf(user_id));
			paymentInfo.setAmount(order_money);
			// The same order_id serves as both the custom info and the CP transaction number, so
			// Lua must send a unique id.
			paymentInfo.setTransactionNumCP(order_id);// 支付给CP的订单号，要求保证唯一性
			paymentInfo.setServerId(0);
			sdk.pay(paymentInfo, new UCCallbackListener<OrderInfo>() {
				@Override
				public void callback(int code, OrderInfo orderInfo) {
					// Code 0 reads the order fields without passing them on. Only code -500
					// reaches Lua, and it arrives as the string "fail".
					if(code==0){
				        if (null == orderInfo) {
				          return;
				        }
				        orderInfo.getOrderId();// 获取交易的订单号
				        orderInfo.getOrderAmount();// 获取实际支付金额
				        orderInfo.getPayWay();// 获取支付方式
				        orderInfo.getPayWayName();// 获取支付方式的中文名称
				      }
					if (code == -500) {
						PlatformOnPayEnd("fail");
		            }
				}
			});
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String PlatformGetName() {
		return "uc_hd";
	}
	
	public static String PlatformGetChannel() {
		return "default";
	}
	
	public static void PlatformOnResume(Activity activity) {
	}
	
	public static void PlatformOnPause(Activity activity) {
	}
	
	
	public static int PlatformIsNeedExitReLogin() {
		return 0;
	}
	
	
	public static int PlatformIsNeedShowUserCenter() {
		return 0;
	}
	
	public static void PlatformShowUserCenter() {
		
	}
	
	/**
	 * Returning 1 tells Lua to call PlatformSubmitUinfo.
	 */
	public static int PlatformIsNeedSubmitUinfo() {
		return 1;
	}

	public static void PlatformSubmitUinfo(String jsonInfos) {
		try {
			JSONObject json = new JSONObject(jsonInfos);
			
			//需要上传的UC信息参数；
			JSONObject jsonExData = new JSONObject();
			
			jsonExData.put("roleId", json.getInt("user_id"));
			jsonExData.put("roleName", json.getString("user_name"));

			jsonExData.put("roleLevel", json.getInt("user_ulv"));
			// server_id is read as a string here, while PlatformPay reads it as an int. The JSON
			// value must suit whichever method reads it.
			jsonExData.put("zoneId", json.getString("server_id"));
			jsonExData.put("zoneName", json.getString("server_name"));
			
			jsonExData.put("roleCTime", json.getInt("user_create_ts"));
			
			jsonExData.put("roleLevelMTime", json.getInt("server_time"));			
			
			// If any field is missing or mistyped, the exception is swallowed and nothing is
			// submitted.
			UCGameSdk.defaultSdk().submitExtendData("loginGameRole", jsonExData);
		} catch(Exception e) {
			
		}
	}
	
	public static int PlatformIsNeedSubUinfoCreateRole() {
		return 0;
	}

	public static void PlatformNeedSubUinfoCreateRole(String jsonInfos) {

	}
	
  /**
   * 当前渠道是否需要sdk自身带有的退出接口托管(即弹出退出框，点击退出通知cp游戏退出)，0:(表示不需要) 1:(表示需要)
   */
  public static int PlatformIsNeedPlatformExit() {
    // Returning 1 makes Lua use the SDK exit dialog through PlatformExitGame.
    return 1;
  }

  /**
   * @param luaFunc 如果不需要退出，需要调用luaFunc
   */
  public static void PlatformExitGame(final int luaFunc) {
    // exitSDK is started on the UI thread, and its callback then hops to the GL thread before it
    // touches Lua.
    mAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          UCGameSdk.defaultSdk().exitSDK(mAppActivity,new UCCallbackListener<String>() {
					@Override
					public void callback(final int code, String msg) {
					  // Lua is entered on the GL thread only.
					  Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					    @Override
					    public void run() {
                        // Codes other than -703 and -702 do nothing, and the handle stays held.
                        switch (code) {
                        //消息类型为 退出res (退出接口成功回调)
                        case -703:
                            // On this code the handle is released without being called, so Lua
                            // receives nothing.
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                            break;
                        //消息类型为 退出res(退出接口取消回调)
                        case -702:
                            // 继续游戏
                        	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "");
                            break;
                        }
					    }
					  });
					}
        		  });
        } catch (UCCallbackListenerNullException e) {
          e.printStackTrace();
        } catch (UCMissActivityException e) {
          e.printStackTrace();
        }
      }
    });
  }
  
	public static void onUserEnterGame(String account) {
		
	}
	
	public static String getDeviceUUID() {
		// Returns the same value as getNotificationDeviceId.
		return AppUtils.getDeviceUUID();
	}
	
	public static String getDeviceAAID() {
		return "";
	}
	
	public static String getNotificationDeviceId() {
		return AppUtils.getDeviceUUID();
	}
	
	// 全局退出回调，目前不做处理
	private static UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
		@Override
		public void callback(int code, String msg) {
			// Every code falls into the default branch, so logout notifications change no state.
			switch (code) {
			default:
				break;
			}
		}
	};	
}
