package com.bridario.pay_library;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int account_space_margin = 0x7f070072;
        public static final int account_space_margin_land = 0x7f070073;
        //竖屏
        public static final int account_space_margin_port = 0x7f070074;
        public static final int account_background_shadow = 0x7f070052;
        public static final int login_account_frame_margin_left = 0x7f0701d8;
        //上
        public static final int login_account_frame_margin_top = 0x7f0701da;
        //右
        public static final int login_account_frame_margin_right = 0x7f0701d9;
        //下
        public static final int login_account_frame_margin_bottom = 0x7f0701d7;
        //前景权重
        public static final int login_account_frame_weight = 0x7f0701db;
        //前景高度
        public static final int login_account_frame_height = 0x7f0701d6;
        public static final int login_account_register_height = 0x7f0701dc;
        public static final int account_frame_width = 0x7f070056;
        public static final int account_frame_small_width = 0x7f070055;

        //title 大小
        public static final int account_logo_title_height = 0x7f07006e;

        public static final int account_icon_margin_height = 0x7f070057;
        public static final int account_icon_margin_width = 0x7f07005a;
        public static final int account_icon_margin_left = 0x7f070058;
        public static final int account_icon_margin_right = 0x7f070059;

        public static final int account_input_height = 0x7f07005b;
        public static final int account_input_width = 0x7f07005c;

        public static final int account_register_text_size = 0x7f070070;
        public static final int account_login_btn_text_size = 0x7f07006c;
        public static final int account_page_username_height_port = 0x7f07006f;
        //标题高度
        public static final int account_title_height = 0x7f070078;
        public static final int account_title_height_land = 0x7f070079;
        public static final int account_title_height_port = 0x7f07007a;
        //横竖屏item高度
        public static final int account_item_height = 0x7f07005d;
        public static final int account_item_height_land = 0x7f07005e;
        public static final int account_item_height_port = 0x7f07005f;
        public static final int account_selector_height = 0x7f070071;
        //左边间隔
        public static final int account_item_margin_left = 0x7f070063;
        public static final int account_frame_left = 0x7f070053;
        public static final int account_frame_left_land = 0x7f070054;
        //右边间隔
        public static final int account_item_margin_right = 0x7f070066;
        public static final int account_item_margin_right_port = 0x7f070067;
        //竖屏下左间隔
        public static final int account_left_port = 0x7f07006b;
        public static final int account_item_margin_left_port = 0x7f070065;
        public static final int account_item_margin_left_land = 0x7f070064;
        public static final int account_item_text_size_port = 0x7f07006a;
        public static final int account_item_input_margin = 0x7f070060;
        //登录框高度
        public static final int account_item_login_height = 0x7f070061;
        public static final int account_item_login_margin = 0x7f070062;
        //条款文字大小
        public static final int account_agreement_text_size = 0x7f070051;
        //按钮文字大小
        public static final int account_text_btn_size = 0x7f070075;
        public static final int account_login_text_size = 0x7f07006d;
        //header 大小
        public static final int account_text_header_size = 0x7f070076;
        //hint 大小
        public static final int account_text_hint_size = 0x7f070077;
        //间隔
        public static final int account_item_register_margin_left = 0x7f070068;
        public static final int account_item_register_margin_top = 0x7f070069;


        public static final int kkk_area_pickerview_topbar_btn_textsize = 0x7f07015f;
        public static final int kkk_area_pickerview_topbar_height = 0x7f070160;
        public static final int kkk_area_pickerview_topbar_paddingleft = 0x7f070161;
        public static final int kkk_area_pickerview_topbar_paddingright = 0x7f070162;
        public static final int kkk_area_pickerview_topbar_title_textsize = 0x7f070163;

        public static final int kkk_button_height = 0x7f070164;
        public static final int kkk_gift_button_height = 0x7f070166;
        public static final int kkk_editview_bg_height = 0x7f070165;
        public static final int kkk_login_register_frame_height = 0x7f070167;
        public static final int kkk_login_register_text_btn_size = 0x7f070168;
        public static final int kkk_login_register_text_fetch_code = 0x7f070169;
        public static final int kkk_login_register_text_header_size = 0x7f07016a;
        public static final int kkk_login_register_text_hint_size = 0x7f07016b;
        public static final int kkk_login_register_text_jump_size = 0x7f07016c;
        public static final int kkk_login_register_text_label_size = 0x7f07016d;

        public static final int ld_base_account_page_img_size = 0x7f07016e;
        public static final int ld_base_back_img_size = 0x7f07016f;
        public static final int ld_base_button_height = 0x7f070170;
        public static final int ld_base_button_width = 0x7f070171;
        public static final int ld_base_dialog_bottom_top = 0x7f070172;
        public static final int ld_base_dialog_buttom_layout_top = 0x7f070173;
        public static final int ld_base_dialog_button_height = 0x7f070174;
        public static final int ld_base_dialog_button_top = 0x7f070175;
        public static final int ld_base_dialog_edittext_left = 0x7f070176;
        public static final int ld_base_dialog_edittext_top = 0x7f070177;
        public static final int ld_base_dialog_height = 0x7f070178;
        public static final int ld_base_dialog_padding = 0x7f070179;
        public static final int ld_base_dialog_width = 0x7f07017a;
        public static final int ld_base_edittext_height = 0x7f07017b;
        public static final int ld_base_layout_height = 0x7f07017c;
        public static final int ld_base_layout_top = 0x7f07017d;
        public static final int ld_base_one_level_text_size = 0x7f07017e;
        public static final int ld_base_one_level_text_size_sp = 0x7f07017f;
        public static final int ld_base_padding = 0x7f070180;
        public static final int ld_base_right_img = 0x7f070181;
        public static final int ld_base_title_size = 0x7f070182;
        public static final int ld_base_title_size_sp = 0x7f070183;
        public static final int ld_base_two_level_text_size = 0x7f070184;
        public static final int ld_base_two_level_text_size_sp = 0x7f070185;
        public static final int ld_base_user_center_icon = 0x7f070186;
        public static final int ld_base_user_center_item_title = 0x7f070187;
        public static final int ld_dp_1 = 0x7f070188;
        public static final int ld_dp_10 = 0x7f070189;
        public static final int ld_dp_11 = 0x7f07018a;
        public static final int ld_dp_110 = 0x7f07018b;
        public static final int ld_dp_12 = 0x7f07018c;
        public static final int ld_dp_13 = 0x7f07018d;
        public static final int ld_dp_14 = 0x7f07018e;
        public static final int ld_dp_15 = 0x7f07018f;
        public static final int ld_dp_16 = 0x7f070190;
        public static final int ld_dp_17 = 0x7f070191;
        public static final int ld_dp_18 = 0x7f070192;
        public static final int ld_dp_180 = 0x7f070193;
        public static final int ld_dp_19 = 0x7f070194;
        public static final int ld_dp_2 = 0x7f070195;
        public static final int ld_dp_20 = 0x7f070196;
        public static final int ld_dp_21 = 0x7f070197;
        public static final int ld_dp_22 = 0x7f070198;
        public static final int ld_dp_23 = 0x7f070199;
        public static final int ld_dp_24 = 0x7f07019a;
        public static final int ld_dp_240 = 0x7f07019b;
        public static final int ld_dp_25 = 0x7f07019c;
        public static final int ld_dp_26 = 0x7f07019d;
        public static final int ld_dp_27 = 0x7f07019e;
        public static final int ld_dp_28 = 0x7f07019f;
        public static final int ld_dp_29 = 0x7f0701a0;
        public static final int ld_dp_2_5 = 0x7f0701a1;
        public static final int ld_dp_3 = 0x7f0701a2;
        public static final int ld_dp_30 = 0x7f0701a3;
        public static final int ld_dp_31 = 0x7f0701a4;
        public static final int ld_dp_32 = 0x7f0701a5;
        public static final int ld_dp_33 = 0x7f0701a6;
        public static final int ld_dp_34 = 0x7f0701a7;
        public static final int ld_dp_35 = 0x7f0701a8;
        public static final int ld_dp_36 = 0x7f0701a9;
        public static final int ld_dp_360 = 0x7f0701aa;
        public static final int ld_dp_37 = 0x7f0701ab;
        public static final int ld_dp_38 = 0x7f0701ac;
        public static final int ld_dp_39 = 0x7f0701ad;
        public static final int ld_dp_4 = 0x7f0701ae;
        public static final int ld_dp_40 = 0x7f0701af;
        public static final int ld_dp_400 = 0x7f0701b0;
        public static final int ld_dp_41 = 0x7f0701b1;
        public static final int ld_dp_42 = 0x7f0701b2;
        public static final int ld_dp_43 = 0x7f0701b3;
        public static final int ld_dp_44 = 0x7f0701b4;
        public static final int ld_dp_45 = 0x7f0701b5;
        public static final int ld_dp_46 = 0x7f0701b6;
        public static final int ld_dp_47 = 0x7f0701b7;
        public static final int ld_dp_48 = 0x7f0701b8;
        public static final int ld_dp_49 = 0x7f0701b9;
        public static final int ld_dp_5 = 0x7f0701ba;
        public static final int ld_dp_50 = 0x7f0701bb;
        public static final int ld_dp_6 = 0x7f0701bc;
        public static final int ld_dp_60 = 0x7f0701bd;
        public static final int ld_dp_65 = 0x7f0701be;
        public static final int ld_dp_6_5 = 0x7f0701bf;
        public static final int ld_dp_7 = 0x7f0701c0;
        public static final int ld_dp_70 = 0x7f0701c1;
        public static final int ld_dp_75 = 0x7f0701c2;
        public static final int ld_dp_8 = 0x7f0701c3;
        public static final int ld_dp_80 = 0x7f0701c4;
        public static final int ld_dp_85 = 0x7f0701c5;
        public static final int ld_dp_9 = 0x7f0701c6;
        public static final int ld_sp_10 = 0x7f0701c7;
        public static final int ld_sp_11 = 0x7f0701c8;
        public static final int ld_sp_12 = 0x7f0701c9;
        public static final int ld_sp_13 = 0x7f0701ca;
        public static final int ld_sp_14 = 0x7f0701cb;
        public static final int ld_sp_15 = 0x7f0701cc;
        public static final int ld_sp_16 = 0x7f0701cd;
        public static final int ld_sp_17 = 0x7f0701ce;
        public static final int ld_sp_18 = 0x7f0701cf;
        public static final int ld_sp_19 = 0x7f0701d0;
        public static final int ld_sp_20 = 0x7f0701d1;
        public static final int ld_sp_7 = 0x7f0701d2;
        public static final int ld_sp_8 = 0x7f0701d3;
        public static final int ld_sp_9 = 0x7f0701d4;
        public static final int ld_user_center_menu_layout_padding = 0x7f0701d5;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f110147;
    }

    public static final class style {
        private style() {
        }

        public static final int default_TextView = 0x7f12034d;
        public static final int kkk_gift_dialog = 0x7f120351;
        public static final int KKKDialog = 0x7f12011c;

        public static final int charge_info_layout = 0x7f120347;
        public static final int charge_info_port_layout = 0x7f120348;
        public static final int charge_info_title = 0x7f120349;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ld_activity_charge = 0x7f0c017f;
        public static final int ld_charge_loading = 0x7f0c0180;
    }

    public static final class id {
        private id() {
        }

        public static final int kkk_loading_img = 0x7f090410;
        public static final int kkk_loading_message = 0x7f090411;

        public static final int webview_layout = 0x7f0909f7;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ld_cancel_button_corners_bg = 0x7f08038a;
        public static final int ld_charge_aliplay_icon = 0x7f08038b;
        public static final int ld_charge_coupon_icon = 0x7f08038d;
        public static final int ld_charge_item_layout_bg = 0x7f08038e;
        public static final int ld_charge_layout_bg = 0x7f08038f;
        public static final int ld_charge_next = 0x7f080391;
        public static final int ld_charge_select_default = 0x7f080393;
        public static final int ld_charge_selected = 0x7f080394;
        public static final int ld_charge_wechat_icon = 0x7f080396;
        public static final int ld_charge_wechat_logo = 0x7f080397;
        public static final int ld_coupon_bg = 0x7f08039c;
        public static final int ld_coupon_discount = 0x7f08039d;
        public static final int ld_coupon_discount_no_details = 0x7f08039e;
        public static final int ld_green_shape = 0x7f0803af;
        public static final int ld_ldbit_desc_icon = 0x7f0803b2;
        public static final int ld_ldbit_pay_desc = 0x7f0803b5;
        public static final int ld_loading_black = 0x7f0803b6;
        public static final int ld_org_btn_selector = 0x7f0803c2;
        public static final int ld_org_enabled_shape = 0x7f0803c3;
        public static final int ld_org_shape_chick = 0x7f0803c6;
        public static final int ld_oval_shape = 0x7f0803c7;
        public static final int ld_play_item_bg = 0x7f0803c8;
        public static final int ld_user_data_loading_1 = 0x7f0803ce;
        public static final int ld_user_data_loading_2 = 0x7f0803cf;
        public static final int ld_user_data_loading_3 = 0x7f0803d0;
        public static final int ld_user_data_loading_4 = 0x7f0803d1;
        public static final int ld_user_data_loading_5 = 0x7f0803d2;
        public static final int ld_user_data_loading_6 = 0x7f0803d3;
        public static final int ld_user_data_loading_7 = 0x7f0803d4;
        public static final int ld_user_data_loading_8 = 0x7f0803d5;
        public static final int ld_org_shape = 0x7f0803c5;
        public static final int ld_dialog_bg = 0x7f0803ad;
        public static final int ld_dialog_base_bg = 0x7f0803ab;
        public static final int ld_dialog_base_back_img = 0x7f0803aa;
        public static final int ld_dialog_base_close_img = 0x7f0803ac;
        public static final int ld_charge_ldbit_icon = 0x7f080390;
        public static final int ld_charge_close_img = 0x7f08038c;
        public static final int ld_charge_qrcode_icon = 0x7f080392;
        public static final int ld_charge_way_select_bg = 0x7f080395;
        public static final int ld_coupon_item_check_bg = 0x7f08039f;
        public static final int ld_coupon_item_checked_bg = 0x7f0803a0;
        public static final int ld_coupon_left_top_red_bg = 0x7f0803a1;
        public static final int ld_coupon_no_details_discount = 0x7f0803a2;
        public static final int ld_coupon_no_discount = 0x7f0803a3;
        public static final int ld_coupon_not_available = 0x7f0803a4;
        public static final int ld_coupon_select = 0x7f0803a5;
        public static final int ld_coupon_select_img = 0x7f0803a6;
        public static final int ld_coupon_unselect = 0x7f0803a7;
        public static final int ld_coupons_empty = 0x7f0803a8;
        public static final int ld_button_yellow_corners_bg = 0x7f080389;
        public static final int ld_blue_shape = 0x7f080388;
        public static final int ld_scan_charge_icon = 0x7f0803cc;
    }
}
