package android.com.hwebview;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296273;
        public static final int activity_vertical_margin = 2131296274;
    }

    public static final class string {
        public static final int action_settings = 2131492878;
        public static final int app_name = 2131492890;
        public static final int hello_world = 2131492936;
    }
}
