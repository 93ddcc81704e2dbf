package com.chen.apilibrary;

/** @noinspection all */
public final class R {
    private R() {}

    public static final class color {
        public static final int theme_light = 2131100203;

        public static final int theme_main = 2131100204;

        /** @noinspection UnusedDeclaration*/
        public static final int theme_second = 2131100205;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_cancel_r10 = 2131230827;

        public static final int bg_gray_round = 2131230839;

        public static final int bg_red_round = 2131230855;

        public static final int bg_theme_r10 = 2131230861;

        public static final int bg_white_r10 = 2131230869;

        public static final int bg_white_theme_r10 = 2131230872;

        public static final int selector_list_item_theme_border = 2131231495;

        public static final int shape_loading_bg = 2131231502;

        private drawable() {}
    }

    public static final class id {
        public static final int easy_progress_bar = 2131362206;

        public static final int progress_dialog_message;

        public static final int tvName = 2131363303;

        public static final int vStatus = 2131363430;

        private id() {}

        static {
          progress_dialog_message = 2131362902;
        }
    }

    public static final class layout {
        public static final int progress_dialog;

        public static final int view_server_url = 2131558941;

        private layout() {}

        static {
          progress_dialog = 2131558900;
        }
    }

    public static final class string {
        public static final int app_name = 2131820887;

        private string() {}
    }

    public static final class style {
        public static final int dialog_style;

        private style() {}

        static {
          dialog_style = 2131886867;
        }
    }
}
