package com.zalrelia.common;

public final class R {
    private R(){}
    public static final class string {
        public static int day = 2131755180;
        public static int hour = 2131755408;
        public static int minute = 2131755585;
        public static int second = 2131755878;
        public static int time_format = 2131755944;
        public static int time_format_before_yesterday = 2131755945;
        public static int time_format_second = 2131755946;
        public static int time_format_yesterday = 2131755947;
        public static int time_format_yyyyMMdd = 2131755948;

        private string() {
        }
    }
}
