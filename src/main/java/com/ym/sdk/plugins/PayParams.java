/*
 * Fixed lookup from billing-point index strings "01" to "11" to item names. The names are kept in
 * a static map that is shared by the lazily built singleton.
 */
package com.ym.sdk.plugins;

import java.util.HashMap;
import java.util.Map;

/**
 * 计费点序号到道具名的映射
 */
public class PayParams {

    private static Map<String, String> products = new HashMap<String, String>(){
        {
            put("01", "新手回馈");
            put("02", "奥特兄弟");
            put("03", "双倍金币");
            put("04", "新手礼包");
            put("05", "终极武器");
            put("06", "角色礼包");
            put("07", "无限子弹");
            put("08", "畅玩礼包");
            put("09", "能量增幅");
            put("10", "金币补给");
            put("11", "钻石补给");
        }
    };

    private static PayParams instance;
    private PayParams() {}

    public static PayParams getInstance() {
        if (instance == null) {
            instance = new PayParams();
        }
        return instance;
    }

    /**
     * Keys are zero-padded strings, so "1", "12" or null all give null rather than a name.
     */
    public String getProductName(String index) {
        return products.get(index);
    }
}
