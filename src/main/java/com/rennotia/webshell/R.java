package com.rennotia.webshell;

public final class R {
    public static final class anim {
        public static final int smc_progress = 0x7f050000;
    }

    public static final class array {
        public static final int index_titles = 0x7f060000;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int app_theme_action_bar_color = 0x7f070000;
        public static final int app_theme_background_color = 0x7f070001;
        public static final int app_theme_common_color = 0x7f070002;
        public static final int app_theme_text_content_color = 0x7f070003;
        public static final int colorAccent = 0x7f070004;
        public static final int colorPrimary = 0x7f070005;
        public static final int colorPrimaryDark = 0x7f070006;
        public static final int red_fa8333 = 0x7f070007;
        public static final int tran = 0x7f070008;
        public static final int white_e8e8e9 = 0x7f070009;
        public static final int white_smoke = 0x7f07000a;
        public static final int zg_colorAccent = 0x7f07000b;
        public static final int zg_colorBlack = 0x7f07000c;
        public static final int zg_colorDarkBlack = 0x7f07000d;
        public static final int zg_colorLightBlack = 0x7f07000e;
        public static final int zg_colorLightBlue2 = 0x7f07000f;
        public static final int zg_colorPrimary = 0x7f070010;
        public static final int zg_colorPrimaryDark = 0x7f070011;
        public static final int zg_colorWhite = 0x7f070012;
        public static final int zg_translucent_background = 0x7f070013;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int fab_margin = 0x7f080002;
    }

    public static final class drawable {
        public static final int color_progressbar = 0x7f020000;
        public static final int filechooser = 0x7f020001;
        public static final int fullscreen = 0x7f020002;
        public static final int function = 0x7f020003;
        public static final int ic_launcher = 0x7f020004;
        public static final int layer_html_progress = 0x7f020005;
        public static final int loading_01 = 0x7f020006;
        public static final int loading_02 = 0x7f020007;
        public static final int loading_03 = 0x7f020008;
        public static final int loading_04 = 0x7f020009;
        public static final int loading_05 = 0x7f02000a;
        public static final int loading_06 = 0x7f02000b;
        public static final int loading_07 = 0x7f02000c;
        public static final int loading_08 = 0x7f02000d;
        public static final int loading_09 = 0x7f02000e;
        public static final int search = 0x7f02000f;
        public static final int smc_bg = 0x7f020010;
        public static final int smc_loading = 0x7f020011;
        public static final int smc_splash = 0x7f020012;
        public static final int tbsvideo = 0x7f020013;
        public static final int tbsweb = 0x7f020014;
        public static final int theme_adrbar_btn_refresh_normal0 = 0x7f020015;
        public static final int theme_menu_btn_quit_fg_normal0 = 0x7f020016;
        public static final int theme_toolbar_btn_back_fg_normal0 = 0x7f020017;
        public static final int theme_toolbar_btn_cleardata_normal0 = 0x7f020018;
        public static final int theme_toolbar_btn_forward_fg_normal0 = 0x7f020019;
        public static final int theme_toolbar_btn_home_fg_normal2 = 0x7f02001a;
        public static final int theme_toolbar_btn_menu_fg_normal = 0x7f02001b;
        public static final int theme_toolbar_btn_menu_fg_pressed = 0x7f02001c;
        public static final int theme_toolbar_btn_openfile_normal0 = 0x7f02001d;
        public static final int theme_toolbar_btn_testprocesses_fg_normal0 = 0x7f02001e;
        public static final int theme_toolbar_btn_testwebviews_fg_normal0 = 0x7f02001f;
        public static final int updata_loading = 0x7f020020;
        public static final int upload_loading = 0x7f020021;
        public static final int upload_loading_bg = 0x7f020022;
        public static final int ydsdk_updata_background = 0x7f020023;
        public static final int ydsdk_updata_bt = 0x7f020024;
        public static final int ydsdk_updata_icon = 0x7f020025;
        public static final int ydsdk_updata_loading1 = 0x7f020026;
        public static final int ydsdk_updata_loading2 = 0x7f020027;
        public static final int yl_loading_01 = 0x7f020028;
        public static final int yl_loading_02 = 0x7f020029;
        public static final int yl_loading_03 = 0x7f02002a;
        public static final int yl_loading_04 = 0x7f02002b;
        public static final int yl_loading_05 = 0x7f02002c;
        public static final int yl_loading_06 = 0x7f02002d;
        public static final int yl_loading_07 = 0x7f02002e;
        public static final int yl_loading_08 = 0x7f02002f;
        public static final int yl_loading_09 = 0x7f020030;
        public static final int yl_upload_loading = 0x7f020031;
        public static final int yl_upload_loading_bg = 0x7f020032;
        public static final int zg_button_enable_state = 0x7f020033;
        public static final int zg_button_state_background = 0x7f020034;
        public static final int zg_checked = 0x7f020035;
        public static final int zg_delete = 0x7f020036;
        public static final int zg_enable_bg = 0x7f020037;
        public static final int zg_icon_wx = 0x7f020038;
        public static final int zg_icon_yl = 0x7f020039;
        public static final int zg_icon_zfb = 0x7f02003a;
        public static final int zg_unable_bg = 0x7f02003b;
        public static final int zg_uncheck = 0x7f02003c;
        public static final int zg_wx = 0x7f02003d;
    }

    public static final class id {
        public static final int Item_bt = 0x7f0b0015;
        public static final int Item_text = 0x7f0b0016;
        public static final int btnBack1 = 0x7f0b0007;
        public static final int btnExit1 = 0x7f0b000b;
        public static final int btnForward1 = 0x7f0b0008;
        public static final int btnGo1 = 0x7f0b0002;
        public static final int btnHome1 = 0x7f0b000a;
        public static final int btnMore = 0x7f0b0009;
        public static final int btn_cancel = 0x7f0b0042;
        public static final int btn_pay = 0x7f0b004c;
        public static final int btn_wx = 0x7f0b0047;
        public static final int btn_yl = 0x7f0b004b;
        public static final int btn_zfb = 0x7f0b0049;
        public static final int digitkeypadrootlayout = 0x7f0b0022;
        public static final int editTextpassword = 0x7f0b0027;
        public static final int editUrl1 = 0x7f0b0001;
        public static final int first_Text = 0x7f0b000e;
        public static final int fr_danmu = 0x7f0b0021;
        public static final int frame_web_video = 0x7f0b0011;
        public static final int full_sys_web_webview = 0x7f0b0013;
        public static final int full_web_webview = 0x7f0b0014;
        public static final int gif_loading = 0x7f0b001f;
        public static final int item_grid = 0x7f0b0010;
        public static final int iv_background = 0x7f0b001c;
        public static final int iv_loading_background = 0x7f0b001e;
        public static final int jianpan = 0x7f0b0025;
        public static final int layout_loading = 0x7f0b001d;
        public static final int layout_pass = 0x7f0b0024;
        public static final int layout_web = 0x7f0b0020;
        public static final int linearLayout = 0x7f0b0019;
        public static final int ll_amount = 0x7f0b0043;
        public static final int ll_payment = 0x7f0b0045;
        public static final int ll_wx = 0x7f0b0046;
        public static final int ll_yl = 0x7f0b004a;
        public static final int ll_zfb = 0x7f0b0048;
        public static final int logView1 = 0x7f0b0005;
        public static final int main_layout = 0x7f0b000c;
        public static final int mainwebview = 0x7f0b0017;
        public static final int msg = 0x7f0b001a;
        public static final int navigation1 = 0x7f0b0000;
        public static final int progressBar = 0x7f0b001b;
        public static final int progressBar1 = 0x7f0b0003;
        public static final int queding = 0x7f0b0026;
        public static final int quxiao = 0x7f0b0028;
        public static final int rl_1 = 0x7f0b0040;
        public static final int rl_pay = 0x7f0b003f;
        public static final int splash_layout = 0x7f0b0018;
        public static final int text = 0x7f0b000f;
        public static final int tip = 0x7f0b000d;
        public static final int toolbar1 = 0x7f0b0006;
        public static final int transpwdpdpanel = 0x7f0b0023;
        public static final int tv_amount = 0x7f0b0044;
        public static final int tv_title = 0x7f0b0041;
        public static final int upload_loading_iv = 0x7f0b002a;
        public static final int upload_loading_llay = 0x7f0b0029;
        public static final int upload_loading_tv = 0x7f0b002b;
        public static final int webView1 = 0x7f0b0004;
        public static final int web_filechooser = 0x7f0b0012;
        public static final int yd_updata_content = 0x7f0b0039;
        public static final int yd_updata_download = 0x7f0b003a;
        public static final int yd_updata_loading_img = 0x7f0b003b;
        public static final int yd_updata_real = 0x7f0b003e;
        public static final int yd_updata_speed = 0x7f0b003c;
        public static final int yd_updata_sum = 0x7f0b003d;
        public static final int ydsdk_auth_bottom_tip1 = 0x7f0b0035;
        public static final int ydsdk_auth_bottom_tip2 = 0x7f0b0036;
        public static final int ydsdk_auth_bottom_tip3 = 0x7f0b0037;
        public static final int ydsdk_auth_bottom_tip4 = 0x7f0b0038;
        public static final int ydsdk_auth_logo = 0x7f0b002e;
        public static final int ydsdk_auth_logolayout = 0x7f0b002d;
        public static final int ydsdk_auth_rootlayout = 0x7f0b002c;
        public static final int ydsdk_auth_tip1 = 0x7f0b0030;
        public static final int ydsdk_auth_tip2 = 0x7f0b0031;
        public static final int ydsdk_auth_tip3 = 0x7f0b0032;
        public static final int ydsdk_auth_tip4 = 0x7f0b0033;
        public static final int ydsdk_auth_tiplayout = 0x7f0b002f;
        public static final int ydsdk_auth_tiplayout_bottom = 0x7f0b0034;
    }

    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int activity_main_advanced = 0x7f040001;
        public static final int filechooser_layout = 0x7f040002;
        public static final int fullscreen_sys_web = 0x7f040003;
        public static final int fullscreen_web = 0x7f040004;
        public static final int function_block = 0x7f040005;
        public static final int layout_express_smc = 0x7f040006;
        public static final int main_layout = 0x7f040007;
        public static final int main_test = 0x7f040008;
        public static final int password_keypad = 0x7f040009;
        public static final int smc_loading = 0x7f04000a;
        public static final int upload_loading_view = 0x7f04000b;
        public static final int ydsdk_auth_layout = 0x7f04000c;
        public static final int ydsdk_updata_layout = 0x7f04000d;
        public static final int yl_upload_loading_view = 0x7f04000e;
        public static final int zg_activity_zgbase = 0x7f04000f;
        public static final int zg_activity_zgpay = 0x7f040010;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }

    public static final class string {
        public static final int action_settings = 0x7f090000;
        public static final int app_name = 0x7f090001;
        public static final int confirm = 0x7f090002;
        public static final int hello_world = 0x7f090003;
        public static final int network_confirm = 0x7f090004;
        public static final int no = 0x7f090005;
        public static final int notice = 0x7f090006;
        public static final int smc_tip_1 = 0x7f090007;
        public static final int smc_tip_2 = 0x7f090008;
        public static final int smc_tip_3 = 0x7f090009;
        public static final int tag = 0x7f09000a;
        public static final int tip = 0x7f09000b;
        public static final int title_activity_mini_qb = 0x7f09000c;
        public static final int yes = 0x7f09000d;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
        public static final int translucent = 0x7f0a0002;
    }
}
