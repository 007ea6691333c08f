/*
 * Launch activity that, once created, registers itself with the YMSDK singleton and then with
 * XiaoMiSDK.
 */
package com.galrozo.jisukuangbiao.lc;

import android.app.Activity;
import android.os.Bundle;

import com.ym.sdk.YMSDK;
import com.ym.sdk.xiaomi.XiaoMiSDK;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YMSDK.getInstance().init(this);
        XiaoMiSDK.getInstance().init(this);
    }
}
