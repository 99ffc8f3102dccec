package com.android.framework;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689545;
        public static final int app_not_available = 2131689546;
        public static final int cancel_button = 2131689556;
        public static final int local_api_file_name = 2131689645;
        public static final int new_version_launched = 2131689690;
        public static final int update_button = 2131689784;

        private string() {
        }
    }

}
