/*
 * Robolectric tests that launch MainActivity and drive XiaoMiSDK through the Xiaomi billing
 * classes: login timing, the Xiaomi and WeChat pay paths, and the loading-event flag. Before each
 * test, every singleton's static instance field is nulled by reflection and the log is cleared.
 * Results are read from the toast that YMSDK.onResult shows and from its log line. Two nested
 * subclasses replace the billing singletons so that they answer chosen codes or succeed.
 */
package com.ym.sdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galrozo.jisukuangbiao.lc.MainActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.xiaomi.gamecenter.wxwap.PayResultCallback;
import com.xiaomi.gamecenter.wxwap.purchase.Purchase;
import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;
import com.xiaomi.gamecenter.wxwap.purchase.UnrepeatPurchase;
import com.ym.sdk.YMSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiSDKTest {
    /**
     * Set only by launch, so each test must call launch before it uses sdk.
     */
    private XiaoMiSDK sdk;

    /** Statics outlive a test: every singleton starts anew, as in a fresh app. */
    private static void setInstance(Class<?> type, Object value) throws Exception {
        // Each class needs a static field named exactly instance; otherwise getDeclaredField
        // throws NoSuchFieldException. The null target works only because the field is static.
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void startApp() throws Exception {
        // This runs before each test body, so a test that installs its own singleton afterwards
        // does not have it wiped.
        for (Class<?> type : new Class<?>[]{XiaoMiSDK.class, YMSDK.class, MiCommplatform.class, HyWxWapPay.class}) {
            setInstance(type, null);
        }
        // Drops log lines from earlier tests so that logged and lastResult see only this test's
        // output.
        ShadowLog.clear();
    }

    private void launch() {
        // setup takes the activity through create, start and resume, so both SDK init calls have
        // run when this returns.
        Robolectric.buildActivity(MainActivity.class).setup();
        sdk = XiaoMiSDK.getInstance();
    }

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        // Registers a package with WeChat's package name in the shadow package manager. Tests that
        // call this before launch expect the WeChat pay path.
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Matches only a whole message under the tag; a substring does not count.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the newest YMSDK log message. It throws IndexOutOfBoundsException if nothing was
     * logged, for example when a pay never reached onResult.
     */
    private static String lastResult() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("YMSDK");
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void startLogsInAfterFourSeconds() {
        launch();
        // Right after launch the code mode is logged but login is expected not to have happened
        // yet.
        assertTrue(logged("MiGameSDK", "MiCodeMode is dwfs"));
        assertFalse(sdk.isLogin);
        // Advances the paused main looper by four seconds, running every task posted with a delay
        // up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(sdk.isLogin);
        assertEquals(3, sdk.xmcsh);
    }

    @Test
    public void miPayAsksForLoginThenFailsUnpaid() {
        launch();
        // Paying before the delayed login is expected to give the not-logged-in toast and to start
        // a login, as the next assert checks.
        sdk.pay("10");
        assertEquals("您还没有登陆，请先登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.isLogin);
        // Now logged in, the default billing answers -18003, which should end in the failure
        // toast. The item code is logged as dwfs plus the index, for example dwfs11.
        sdk.pay("11");
        assertTrue(logged("MiGameSDK", "MiCode is dwfs11"));
        assertEquals("下发道具失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPaySplitsOneTimeItemsAndFailsUnpaid() {
        installWeChat();
        launch();
        // "09" is expected to take the one-time purchase path and "10" the repeatable one. Both
        // fail because the default WeChat pay always calls onError.
        sdk.pay("09");
        assertTrue(logged("MiGameSDK", "isunrepeatable is true"));
        assertEquals("下发道具失败", ShadowToast.getTextOfLatestToast());
        // Cleared so that the second check cannot match log lines from the first pay.
        ShadowLog.clear();
        sdk.pay("10");
        assertTrue(logged("MiGameSDK", "isunrepeatable is false"));
        // Code 7 is YMSDK's delivery-failed result.
        assertEquals("onResult code=7 msg=下发道具失败", lastResult());
    }

    @Test
    public void loadingEventClearsFlagOnce() {
        launch();
        sdk.SendEvent("game", "Start", "");
        // A Start event leaves firstLoading set; only the Loading event is expected to clear it.
        assertTrue(sdk.firstLoading);
        sdk.SendEvent("game", "Loading", "");
        assertFalse(sdk.firstLoading);
    }

    /** A billing service that answers a chosen code: test code only. */
    private static class AnsweringMi extends MiCommplatform {
        /**
         * Set before each pay. miUniPay answers with it synchronously, so the result is logged
         * before pay returns.
         */
        int code;

        @Override
        public void miUniPay(Activity act, MiBuyInfo info, OnPayProcessListener listener) {
            listener.finishPayProcess(code);
        }
    }

    @Test
    public void miPayCodesEndInTheirResults() throws Exception {
        AnsweringMi mi = new AnsweringMi();
        // Installed after the reset and before launch, so the SDK's getInstance call gets this
        // object.
        setInstance(MiCommplatform.class, mi);
        launch();
        // Each row pairs a billing code with the expected YMSDK line. 0 gives 6, -18004 and -12
        // both give 8 (only the first message ends in a period), -18003 gives 7, and -102, -18006
        // and -18005 give 9.
        Object[][] cases = {
                {0, "onResult code=6 msg=下发道具成功"},
                {-18004, "onResult code=8 msg=取消下发道具."},
                {-12, "onResult code=8 msg=取消下发道具"},
                {-18003, "onResult code=7 msg=下发道具失败"},
                {-102, "onResult code=9 msg=您还没有登陆，请先登陆"},
                {-18006, "onResult code=9 msg=正在执行，不要重复操作"},
                {-18005, "onResult code=9 msg=您已经购买过，无需购买"},
        };
        for (Object[] c : cases) {
            mi.code = (Integer) c[0];
            sdk.pay("10");
            assertEquals(c[1], lastResult());
        }
        // The looper never advances here, so isLogin must have been set by the pay calls, not by
        // the four-second start-up login.
        assertTrue(sdk.isLogin);
        assertEquals("您已经购买过，无需购买", ShadowToast.getTextOfLatestToast());
    }

    /** A WeChat pay that succeeds and keeps the kind of purchase: test code only. */
    private static class PayingWx extends HyWxWapPay {
        /**
         * Holds the concrete Purchase subclass from the latest pay, so the test can see which kind
         * the SDK built.
         */
        Class<?> kind;

        @Override
        public void pay(Activity act, Purchase purchase, PayResultCallback callback) {
            kind = purchase.getClass();
            // Succeeds synchronously, so the toast and the log line exist as soon as sdk.pay
            // returns.
            callback.onSuccess("paid");
        }
    }

    @Test
    public void weChatSuccessDeliversEitherKind() throws Exception {
        PayingWx wx = new PayingWx();
        setInstance(HyWxWapPay.class, wx);
        installWeChat();
        launch();
        // "01" is expected to build an UnrepeatPurchase and "11" a RepeatPurchase. Both succeed
        // and end in result code 6.
        sdk.pay("01");
        assertEquals(UnrepeatPurchase.class, wx.kind);
        assertEquals("下发道具成功", ShadowToast.getTextOfLatestToast());
        sdk.pay("11");
        assertEquals(RepeatPurchase.class, wx.kind);
        assertEquals("onResult code=6 msg=下发道具成功", lastResult());
    }
}
