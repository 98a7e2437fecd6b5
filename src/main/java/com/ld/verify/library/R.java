package com.ld.verify.library;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ld_dialog_base_bg = 0x7f0803ab;
        public static final int ld_loading_black = 0x7f0803b6;//loading drawable
        public static final int ld_toast_layout_bg = 0x7f0803cd;
        public static final int ld_user_data_loading_8 = 0x7f0803d5;
        public static final int ld_user_data_loading_7 = 0x7f0803d4;
        public static final int ld_user_data_loading_6 = 0x7f0803d3;
        public static final int ld_user_data_loading_5 = 0x7f0803d2;
        public static final int ld_user_data_loading_4 = 0x7f0803d1;
        public static final int ld_user_data_loading_3 = 0x7f0803d0;
        public static final int ld_user_data_loading_2 = 0x7f0803cf;
        public static final int ld_user_data_loading_1 = 0x7f0803ce;

        public static final int ld_verify_dialog_close = 0x7f0803d6;
        public static final int ld_verify_edittext_bg = 0x7f0803d7;
        public static final int ld_verify_refresh_code = 0x7f0803d8;
    }

    public static final class id {
        private id() {
        }

        public static final int ld_verify_dialog_loading_img = 0x7f090434;

        public static final int root_layout = 0x7f0906e6;
        public static final int webview_layout = 0x7f0909f7;
        public static final int loading_layout = 0x7f09048f;

        public static final int view_layout = 0x7f0909cf;
        public static final int toast_layout = 0x7f090871;
        public static final int toast_tv = 0x7f090874;

        public static final int small_img_code_edittext = 0x7f09079b;
        public static final int small_img_refresh_layout = 0x7f09079c;

        public static final int small_img_verify_img = 0x7f09079d;
        public static final int small_img_verify_layout = 0x7f09079e;
        public static final int refresh_layout = 0x7f090699;

        public static final int big_img_verify_layout = 0x7f0900e6;
        public static final int cancel_btn = 0x7f090126;
        public static final int close_dialog = 0x7f090177;
        public static final int code_edittext = 0x7f09017d;
        public static final int desc_tv = 0x7f0901f3;
        public static final int submit_btn = 0x7f0907f6;
        public static final int verify_img = 0x7f090998;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ld_man_machine_verify_layout = 0x7f0c0183;
    }

    public static final class style {
        private style() {
        }

        public static final int VerifyActivityTheme = 0x7f12026e;
        public static final int ld_transparent_dialog = 0x7f120352;
    }
}
