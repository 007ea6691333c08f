/*
 * Connects the game's login and purchase requests to the Xiaomi game-center SDK through a lazily
 * created singleton. init must run first: it saves the activity, reads the charge-code prefix from
 * metadata and schedules a Xiaomi login four seconds later. pay joins that prefix with the item
 * index. When WeChat (package com.tencent.mm) is installed, the purchase goes to HyWxWapPay as an
 * unrepeatable or repeatable purchase, chosen by product name. Otherwise it goes to miUniPay.
 * Every outcome is reported to YMSDK.onResult as 6 (delivered), 7 (failed), 8 (cancelled) or 9
 * (notice message).
 */
package com.ym.sdk.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.xiaomi.gamecenter.wxwap.PayResultCallback;
import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;
import com.xiaomi.gamecenter.wxwap.purchase.UnrepeatPurchase;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.PayParams;

import java.util.UUID;

public class XiaoMiSDK {
    private static String TAG = "edlog_XiaoMiSDK";

    /**
     * Becomes true in the login callback on code 0; this class never sets it back to false.
     */
    public boolean isLogin = false;
    /**
     * Stays 0 until a successful login sets it to 3.
     */
    public int xmcsh = 0;

    /**
     * Set by init and used by pay and the delayed login; calling pay before init passes null to
     * isPkgInstalled, which then throws a NullPointerException.
     */
    private Activity mainactref;
    private static XiaoMiSDK instance;
    private XiaoMiSDK() {}

    /**
     * The instance is built on the first call and the same one is returned afterwards.
     */
    public static XiaoMiSDK getInstance() {
        if (instance == null) {
            instance = new XiaoMiSDK();
        }
        return instance;
    }

    /**
     * 初始化
     * @param act 上下文
     */
    public void init(Activity act){
        mainactref = act;
        // Replaces the "000" default with the prefix stored under metadata key "mimd"; pay
        // prepends it to every index.
        MiCodeMode = YMSDK.getInstance().getMetaData().getString("mimd");
        // 延迟4秒后登录小米账号
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                login(mainactref);
            }
        }, 4000);
        Log.i("MiGameSDK", "MiCodeMode is " + MiCodeMode);
    }

    //以下是事件上报

    public void SendEvent(String object, String event, String desc) {
        Log.e("SendEvent", "event= " + event);
        // event must not be null, or equals throws; firstLoading makes the delayed post happen at
        // most once per instance.
        if (event.equals("Loading")) {
            if (firstLoading) {
                firstLoading = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 4000);
            }
        }
    }

    private String MiCode = "000";
    private String MiCodeMode = "000";
    private boolean isunrepeatable = false;

    /**
     * 小米支付发送
     */
    public void pay(final String index) {

        // Example: prefix "123" and index "05" give the charge code "12305", which is used by both
        // payment paths.
        MiCode = MiCodeMode + index;
        Log.i("MiGameSDK", "MiCode is " + MiCode);
        if (isPkgInstalled(mainactref,"com.tencent.mm")){
            // The "END" entry stops the scan, so only the names before it can match.
            String[] unrepeatable ={"新手回馈","奥特兄弟","双倍金币","新手礼包","终极武器","角色礼包","无限子弹","畅玩礼包","能量增幅","END"};
            int i = 0;
            // Reset on every call so a previous product's match does not carry over.
            this.isunrepeatable = false;

            while (true) {
                if (unrepeatable[i].equals("END")){
                    break;
                }
                if (PayParams.getInstance().getProductName(index).equals(unrepeatable[i])){
                    this.isunrepeatable = true;
                    Log.e("MiGameSDK", "match");
                    break;
                }
                i++;
            }

            Log.e("MiGameSDK", "isunrepeatable is " + isunrepeatable);

            // Products named in the list above become UnrepeatPurchase; all others become
            // RepeatPurchase, with the same charge code and order-id scheme.
            if(isunrepeatable) {
                UnrepeatPurchase purchase = new UnrepeatPurchase();
                //商户自行生成的Cp订单号
                purchase.setCpOrderId(System.currentTimeMillis()+"");
                purchase.setChargeCode(MiCode);

                // Only success (6) and error (7) are reported here; the error code and message are
                // not passed on.
                HyWxWapPay.getInstance().pay(mainactref, purchase, new PayResultCallback() {
                    public void onError(int code, String msg) {
                        YMSDK.getInstance().onResult(7, "下发道具失败");
                    }

                    public void onSuccess(String msg) {
                        YMSDK.getInstance().onResult(6, "下发道具成功");
                    }
                });
                // Returning here keeps the same request from also reaching miUniPay.
                return;
            }else{
                RepeatPurchase purchase = new RepeatPurchase();
                //商户自行生成的Cp订单号
                purchase.setCpOrderId(System.currentTimeMillis()+"");
                purchase.setChargeCode(MiCode);

                HyWxWapPay.getInstance().pay(mainactref, purchase, new PayResultCallback() {
                    public void onError(int code, String msg) {
                        YMSDK.getInstance().onResult(7, "下发道具失败");
                    }

                    public void onSuccess(String msg) {
                        YMSDK.getInstance().onResult(6, "下发道具成功");
                    }
                });
                return;
            }
        }
        // Fallback when WeChat is absent: one unit of the charge code, with a random UUID as the
        // order id.
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(MiCode);
        miBuyInfo.setCount(1);
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        MiCommplatform.getInstance().miUniPay(mainactref, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Codes -18004 and -12 both map to cancel (8), -18003 to failure (7), and the
                // notice codes to 9; any unlisted code reports nothing, so the caller gets no
                // result.
                switch (code) {
                    case 0:
                        // 购买成功
                        Log.i("MiGameSDK", "mi 购买成功");
                        YMSDK.getInstance().onResult(6,"下发道具成功");
                        break;
                    case -18004:
                        // 取消支付
                        Log.i("MiGameSDK", "mi 取消购买");
                        YMSDK.getInstance().onResult(8,"取消下发道具.");
                        break;
                    case -12:
                        // 取消操作
                        Log.i("MiGameSDK", "mi 取消购买");
                        YMSDK.getInstance().onResult(8,"取消下发道具");
                        break;
                    case -18003:
                        // 购买失败
                        Log.i("MiGameSDK", "mi 购买失败");
                        YMSDK.getInstance().onResult(7,"下发道具失败");
                        break;
                    case -102:
                        // 用户未登录
                        YMSDK.getInstance().onResult(9,"您还没有登陆，请先登陆");
                        // Starts a new login but does not retry the purchase; the player has to
                        // pay again after logging in.
                        login(mainactref);
                        break;
                    case -18006:
                        // 操作正在进行中，请不要重复操作
                        YMSDK.getInstance().onResult(9,"正在执行，不要重复操作");
                        break;
                    case -18005:
                        //您已经购买过
                        YMSDK.getInstance().onResult(9,"您已经购买过，无需购买");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 小米登陆
     * @param act 上下文
     */
    private void login(Activity act){
        Log.i("MiGameSDK", "小米登陆");
        // The callback changes state only on code 0; the other codes are just logged.
        MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                Log.i("MiGameSDK", "arg0=" + code + " arg1=" + account);
                switch (code) {
                    case 0:// 登陆成功
                        isLogin = true;
                        Log.i("MiGameSDK", "小米登陆成功");
                        xmcsh = 3;
                        // 获取用户的登陆后的 UID(即用户唯一标识)
                        String uid = account.getUid();
                        // 获取用户的登陆的 Session
                        String session =  account.getSessionId();
                        break;
                    case -102:// 登陆失败
                        Log.i("MiGameSDK", "小米登陆失败");
                        break;
                    case -12:// 取消登录
                        Log.i("MiGameSDK", "小米取消登陆");
                        break;
                    case -18006:// 操作正在进行中
                        Log.i("MiGameSDK", "小米登陆操作正在进行中");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns true when PackageManager finds the package; a null or empty name skips the lookup,
     * and NameNotFoundException gives false.
     */
    private boolean isPkgInstalled(Context context, String pkgName) {
        boolean installed = false;
        if ((pkgName != null) && (!"".equals(pkgName))) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(pkgName, 0);
                if (info != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return installed;
    }

    /**
     * Starts true and is cleared by the first "Loading" event in SendEvent.
     */
    boolean firstLoading = true;

}
