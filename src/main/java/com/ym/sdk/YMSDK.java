/*
 * Process-wide holder of the game's activity, used to read the app's manifest meta-data and to
 * show payment results to the player. getInstance builds the single instance on its first call.
 * init must store the activity before getMetaData or onResult runs, because both use it.
 */
package com.ym.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * 渠道SDK核心：保存游戏的Activity，读取清单的meta-data，把结果告诉玩家
 */
public class YMSDK {
    private static String TAG = "YMSDK";

    private Activity mainactref;
    private static YMSDK instance;
    private YMSDK() {}

    public static YMSDK getInstance() {
        if (instance == null) {
            instance = new YMSDK();
        }
        return instance;
    }

    /**
     * 初始化
     * @param act 游戏的Activity
     */
    public void init(Activity act) {
        mainactref = act;
    }

    /**
     * 应用清单里的meta-data
     */
    public Bundle getMetaData() {
        try {
            // metaData is null when the manifest declares no meta-data, so callers can get null
            // here. Only a missing package gives the empty Bundle.
            return mainactref.getPackageManager().getApplicationInfo(
                    mainactref.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * 支付结果：6 下发道具成功，7 下发道具失败，8 取消，9 提示
     */
    public void onResult(final int code, final String msg) {
        Log.i(TAG, "onResult code=" + code + " msg=" + msg);
        // The log line is written on the caller's thread, but the toast is posted to the UI
        // thread, so onResult may be called from SDK callback threads.
        mainactref.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mainactref, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
