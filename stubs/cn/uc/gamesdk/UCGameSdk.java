// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): init answers done,
// login opens a session under a new id, pay always answers unpaid (-500), role data is logged in
// place of the upload, and exit asks the player in a dialog.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.UUID;

import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

/**
 * Imitates the UC SDK entry point as one shared instance, whose calls answer at once, apart from
 * the exit dialog. The only sign-in state is the random session id that login stores, getSid reads
 * and logout clears. initSdk ignores its log level, debug flag and game parameters.
 */
public class UCGameSdk {
    public static final String TAG = "UCGameSdk";
    private static final UCGameSdk sSdk = new UCGameSdk();

    private UCCallbackListener<String> mLogoutListener;
    private String mSid;

    public static UCGameSdk defaultSdk() {
        return sSdk;
    }

    private static void check(Activity activity, UCCallbackListener<?> listener)
            throws UCCallbackListenerNullException, UCMissActivityException {
        if (activity == null) throw new UCMissActivityException();
        if (listener == null) throw new UCCallbackListenerNullException();
    }

    public void initSdk(Activity activity, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParamInfo,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCMissActivityException {
        check(activity, listener);
        listener.callback(0, "init done");
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        if (listener == null) throw new UCCallbackListenerNullException();
        mLogoutListener = listener;
    }

    public void login(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        if (listener == null) throw new UCCallbackListenerNullException();
        mSid = UUID.randomUUID().toString();
        listener.callback(0, "login done");
    }

    public String getSid() {
        return mSid;
    }

    public void logout() {
        mSid = null;
        if (mLogoutListener != null) mLogoutListener.callback(0, "logout done");
    }

    public void createFloatButton(Activity activity) {
    }

    public void showFloatButton(Activity activity, double x, double y) {
    }

    /**
     * Every payment answers -500 with no order. A null listener throws NullPointerException here,
     * not the checked exception the other calls use.
     */
    public void pay(PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener) {
        Log.d(TAG, "pay " + paymentInfo);
        listener.callback(-500, null);
    }

    public void submitExtendData(String type, Object data) {
        Log.d(TAG, type + " " + data);
    }

    public void exitSDK(Activity activity, final UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCMissActivityException {
        check(activity, listener);
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-703, "exit");
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-702, "continue");
                    }
                })
                .show();
    }
}
