// Stand-in for Xiaomi's WeChat wap pay, part of its game-centre SDK, which the real app links instead.
package com.xiaomi.gamecenter.wxwap;

public interface PayResultCallback {
    void onError(int code, String msg);

    void onSuccess(String msg);
}
