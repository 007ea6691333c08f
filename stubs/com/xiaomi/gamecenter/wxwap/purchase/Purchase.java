// Stand-in for Xiaomi's WeChat wap pay, part of its game-centre SDK, which the real app links instead.
package com.xiaomi.gamecenter.wxwap.purchase;

public abstract class Purchase {
    private String cpOrderId;
    private String chargeCode;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }
}
