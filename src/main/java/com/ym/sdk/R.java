package com.ym.sdk;

public final class R {
    public static final class color {
        public static final int colorAccent = 0x7f0a0000;
        public static final int colorPrimary = 0x7f0a0001;
        public static final int colorPrimaryDark = 0x7f0a0002;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }

    public static final class string {
        public static final int app_name = 0x7f09000d;
        public static final int APP_PROXY_NAME = 0x7f090008;
        public static final int PAY_PLUGINS = 0x7f090009;
        public static final int SDK_EXIT = 0x7f09000a;
        public static final int SDK_EXITWITHJIDI = 0x7f09000b;
        public static final int USER_PLUGINS = 0x7f09000c;
    }
}
