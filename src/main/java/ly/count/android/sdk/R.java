package ly.count.android.sdk;

public final class R {
    public static final class string {
        public static final int APP_PROXY_NAME = 2131296264;
        public static final int PAY_PLUGINS = 2131296265;
        public static final int SDK_EXIT = 2131296266;
        public static final int SDK_EXITWITHJIDI = 2131296267;
        public static final int USER_PLUGINS = 2131296268;
        public static final int app_name = 2131296269;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class layout {
        public static final int star_rating_layout = 2130968588;
    }

    public static final class id {
        public static final int ratingBar = 2131492948;
    }

    public static final class color {
        public static final int colorAccent = 2131361792;
        public static final int colorPrimary = 2131361793;
        public static final int colorPrimaryDark = 2131361794;
    }
}
