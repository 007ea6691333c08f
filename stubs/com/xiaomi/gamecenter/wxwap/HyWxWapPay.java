// Stand-in for Xiaomi's WeChat wap pay, part of its game-centre SDK, which the real app links instead.
package com.xiaomi.gamecenter.wxwap;

import android.app.Activity;

import com.xiaomi.gamecenter.wxwap.purchase.Purchase;

public class HyWxWapPay {
    private static HyWxWapPay instance;

    public static HyWxWapPay getInstance() {
        if (instance == null) {
            instance = new HyWxWapPay();
        }
        return instance;
    }

    /** Billing never pays: every purchase ends in onError. */
    public void pay(Activity act, Purchase purchase, PayResultCallback callback) {
        callback.onError(-1, "unpaid");
    }
}
