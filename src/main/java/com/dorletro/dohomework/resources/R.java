package com.dorletro.dohomework.resources;

public final class R {
    public static final class id {
        public static final int action = 2131427358;
        public static final int desc = 2131427351;
        public static final int download_size = 2131427356;
        public static final int download_status = 2131427357;
        public static final int download_success = 2131427352;
        public static final int download_success_size = 2131427353;
        public static final int download_success_status = 2131427354;
        public static final int download_text = 2131427355;
        public static final int icon = 2131427350;
        public static final int pb_load_more_progress = 2131427359;
        public static final int root = 2131427349;
        public static final int tv_load_more_tip = 2131427360;
    }
    public static final class layout {
        public static final int download_notification_layout_demo = 2130903041;
        public static final int load_more_view = 2130903042;
    }
    public static final class string {
        public static final int app_name = 2131099657;
    }
    public static final class style {
        public static final int UnityThemeSelector = 2131165184;
    }
    public static final class xml {
        public static final int file_paths = 2131034112;
        public static final int network_config = 2131034113;
    }
}
