// Stand-in for Xiaomi's game-centre SDK (sign-in and billing), which the real app links instead.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static MiCommplatform instance;
    private boolean loggedIn = false;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    /** Every login succeeds, with a uid and session id made for it. */
    public void miLogin(Activity act, OnLoginProcessListener listener) {
        loggedIn = true;
        listener.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
    }

    /** Billing never pays: not logged in (-102) before a login, purchase failed (-18003) after it. */
    public void miUniPay(Activity act, MiBuyInfo info, OnPayProcessListener listener) {
        listener.finishPayProcess(loggedIn ? -18003 : -102);
    }
}
