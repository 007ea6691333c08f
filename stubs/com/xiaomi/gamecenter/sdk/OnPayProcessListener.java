// Stand-in for Xiaomi's game-centre SDK (sign-in and billing), which the real app links instead.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
