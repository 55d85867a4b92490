package com.rennotia.bridgexigu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
		/**
		 * 圆角弧度
		 */
		public static final int borderRadius=0x7f010000;
		/**
		 * 枚举值，圆形或圆角
		 */
		public static final int type=0x7f010001;
	}
	public static final class color {
		/**
		 * 平台背景色 透明灰
		 */
		public static final int mch_controlgran=0x7f050000;
		public static final int mch_platform_trans=0x7f050001;
		public static final int mch_transparent=0x7f050002;
	}
	public static final class drawable {
		public static final int dialog_bocop_loading_rotate_anim_img=0x7f020000;
		public static final int icon_spinner_delete=0x7f020001;
		public static final int icon_spinner_down_arrow=0x7f020002;
		/**
		 * 背景框
		 */
		public static final int icon_spinner_listview_background=0x7f020003;
		/**
		 * 用户头像
		 */
		public static final int icon_spinner_user=0x7f020004;
		public static final int image_icon_radiobutton_no=0x7f020005;
		public static final int image_icon_radiobutton_yes=0x7f020006;
		public static final int jftlogo=0x7f020007;
		public static final int loading_01=0x7f020008;
		public static final int loading_02=0x7f020009;
		public static final int loading_03=0x7f02000a;
		public static final int loading_04=0x7f02000b;
		public static final int loading_05=0x7f02000c;
		public static final int loading_06=0x7f02000d;
		public static final int loading_07=0x7f02000e;
		public static final int loading_08=0x7f02000f;
		public static final int loading_09=0x7f020010;
		public static final int mc_choosepay_backgrount=0x7f020011;
		public static final int mc_choosepay_backgrount_pay=0x7f020012;
		public static final int mc_choosepay_backgrount_ptb=0x7f020013;
		public static final int mc_choosepay_backgrount_top=0x7f020014;
		public static final int mc_choosepay_backgrount_top_ptb=0x7f020015;
		public static final int mc_login_reg_phone_num=0x7f020016;
		public static final int mc_login_reg_phone_num_disable=0x7f020017;
		public static final int mc_lv_devider=0x7f020018;
		public static final int mc_personal_button_bg=0x7f020019;
		public static final int mc_personal_info_back_chgpwd=0x7f02001a;
		public static final int mc_platform_dialog_back=0x7f02001b;
		public static final int mc_platform_input_back=0x7f02001c;
		public static final int mc_platform_login_lock=0x7f02001d;
		public static final int mc_platform_login_seleceted=0x7f02001e;
		public static final int mc_platform_login_unseleceted=0x7f02001f;
		public static final int mc_platform_login_user=0x7f020020;
		public static final int mc_tip_dialog=0x7f020021;
		public static final int mch_account_down=0x7f020022;
		public static final int mch_account_up=0x7f020023;
		public static final int mch_alert_exit_bg_focused=0x7f020024;
		public static final int mch_alert_exit_bg_main=0x7f020025;
		public static final int mch_alert_exit_bg_nofocused=0x7f020026;
		public static final int mch_alert_exit_custom_button_style=0x7f020027;
		public static final int mch_back_icon=0x7f020028;
		public static final int mch_back_left60=0x7f020029;
		public static final int mch_back_left_gray_60=0x7f02002a;
		public static final int mch_baidu=0x7f02002b;
		public static final int mch_baidu_80x80=0x7f02002c;
		public static final int mch_bindphone_bg_edt=0x7f02002d;
		public static final int mch_bindphone_img_succ=0x7f02002e;
		public static final int mch_bindphone_progressball=0x7f02002f;
		public static final int mch_bindphone_progressball_line=0x7f020030;
		public static final int mch_bindphone_progressball_yellow=0x7f020031;
		public static final int mch_bindptb=0x7f020032;
		public static final int mch_blue_60=0x7f020033;
		public static final int mch_button_selector=0x7f020034;
		public static final int mch_button_selector_green=0x7f020035;
		public static final int mch_card_orange_60=0x7f020036;
		public static final int mch_checkbox_pressed=0x7f020037;
		public static final int mch_chong_orange_60=0x7f020038;
		public static final int mch_choosepay_3030_check=0x7f020039;
		public static final int mch_choosepay_3030_uncheck=0x7f02003a;
		public static final int mch_choosepay_close=0x7f02003b;
		public static final int mch_choosepay_close2=0x7f02003c;
		public static final int mch_choosepay_ico_ptb=0x7f02003d;
		public static final int mch_choosepay_ico_uncheck=0x7f02003e;
		public static final int mch_choosepay_money=0x7f02003f;
		public static final int mch_choosepay_select=0x7f020040;
		public static final int mch_choosepay_unselect=0x7f020041;
		public static final int mch_circle_5dp_pop_gray=0x7f020042;
		public static final int mch_circle_clear=0x7f020043;
		public static final int mch_clear=0x7f020044;
		public static final int mch_close=0x7f020045;
		public static final int mch_close1=0x7f020046;
		public static final int mch_close_gray=0x7f020047;
		public static final int mch_close_receive=0x7f020048;
		public static final int mch_commplit_100x100_blue=0x7f020049;
		public static final int mch_copy_code_bottom_shape=0x7f02004a;
		public static final int mch_copy_packagecode_shape=0x7f02004b;
		public static final int mch_copycode_button_shape=0x7f02004c;
		public static final int mch_copycode_lable_shape=0x7f02004d;
		public static final int mch_cricle_10dp_bg_white=0x7f02004e;
		public static final int mch_cricle_2dp_bg_blue=0x7f02004f;
		public static final int mch_cricle_2dp_bg_gray=0x7f020050;
		public static final int mch_cricle_30dp_bg_blue=0x7f020051;
		public static final int mch_cricle_5dp_bg_blue=0x7f020052;
		public static final int mch_cricle_5dp_bg_gray=0x7f020053;
		public static final int mch_cricle_5dp_bg_violet=0x7f020054;
		public static final int mch_drawable_web_progress=0x7f020055;
		public static final int mch_et_bg=0x7f020056;
		public static final int mch_eye_close=0x7f020057;
		public static final int mch_eye_open=0x7f020058;
		public static final int mch_float_ico=0x7f020059;
		public static final int mch_float_ico_h=0x7f02005a;
		public static final int mch_float_menu_bg=0x7f02005b;
		public static final int mch_floating_logout=0x7f02005c;
		public static final int mch_floating_pack=0x7f02005d;
		public static final int mch_floating_pers=0x7f02005e;
		public static final int mch_floating_service=0x7f02005f;
		public static final int mch_forget_pwd_success=0x7f020060;
		public static final int mch_gray_arrow_left=0x7f020061;
		public static final int mch_hellocircle=0x7f020062;
		public static final int mch_hellocircle_blue=0x7f020063;
		public static final int mch_hellocircle_green=0x7f020064;
		public static final int mch_hellocircle_red=0x7f020065;
		public static final int mch_hellorectangle_blue=0x7f020066;
		public static final int mch_ico_80_hfb=0x7f020067;
		public static final int mch_ico_80_jby=0x7f020068;
		public static final int mch_ico_80_jby_red=0x7f020069;
		public static final int mch_ico_80_ptb=0x7f02006a;
		public static final int mch_ico_80_wx=0x7f02006b;
		public static final int mch_ico_80_zfb=0x7f02006c;
		public static final int mch_input_back_shape=0x7f02006d;
		public static final int mch_input_updatepwd_shape=0x7f02006e;
		public static final int mch_jft_customer_service=0x7f02006f;
		public static final int mch_logo_400x100=0x7f020070;
		public static final int mch_no_recharge=0x7f020071;
		public static final int mch_pay=0x7f020072;
		public static final int mch_pay_type_selected_shape=0x7f020073;
		public static final int mch_paytype_select_style=0x7f020074;
		public static final int mch_person_60=0x7f020075;
		public static final int mch_person_logo=0x7f020076;
		public static final int mch_personal_info_per_bi=0x7f020077;
		public static final int mch_personal_info_per_chgpwd_yz=0x7f020078;
		public static final int mch_personal_info_per_edit=0x7f020079;
		public static final int mch_personal_info_per_lock=0x7f02007a;
		public static final int mch_personal_info_per_pay=0x7f02007b;
		public static final int mch_personal_info_per_people=0x7f02007c;
		public static final int mch_platform_login_account_4040=0x7f02007d;
		public static final int mch_platform_login_password_4040=0x7f02007e;
		public static final int mch_play_img=0x7f02007f;
		public static final int mch_popwindow_border=0x7f020080;
		public static final int mch_ptb=0x7f020081;
		public static final int mch_ptb_pay_success=0x7f020082;
		public static final int mch_qq=0x7f020083;
		public static final int mch_receive_pack_dialog_code=0x7f020084;
		public static final int mch_selectptb_unselected=0x7f020085;
		public static final int mch_step1_80x80_blue=0x7f020086;
		public static final int mch_step1_80x80_grey=0x7f020087;
		public static final int mch_step2_80x80_blue=0x7f020088;
		public static final int mch_step2_80x80_grey=0x7f020089;
		public static final int mch_step3_80x80_blue=0x7f02008a;
		public static final int mch_step3_80x80_grey=0x7f02008b;
		public static final int mch_step4_80x80_blue=0x7f02008c;
		public static final int mch_step4_80x80_grey=0x7f02008d;
		public static final int mch_tocerticate_btn_bg=0x7f02008e;
		public static final int mch_tocerticate_btn_bg2=0x7f02008f;
		public static final int mch_tocerticate_edt_bg=0x7f020090;
		public static final int mch_weibo=0x7f020091;
		public static final int mch_weibo_80x80=0x7f020092;
		public static final int mch_write_60x60=0x7f020093;
		public static final int mch_wx=0x7f020094;
		public static final int mch_wx_pay=0x7f020095;
		public static final int mch_xlistview_down_arrow=0x7f020096;
		public static final int mch_xlistview_up_arrow=0x7f020097;
		public static final int mch_yk=0x7f020098;
		public static final int my_img_authentication3x=0x7f020099;
		public static final int my_img_authentication_already3x=0x7f02009a;
		public static final int my_img_authentication_prompt3x=0x7f02009b;
		public static final int my_img_authentication_success3x=0x7f02009c;
		public static final int pack_image_new=0x7f02009d;
		public static final int progress_bar_states=0x7f02009e;
		public static final int progressbar=0x7f02009f;
		public static final int sec=0x7f0200a0;
		public static final int topay=0x7f0200a1;
		public static final int ttw_loading=0x7f0200a2;
		public static final int ttw_quilogin_bg=0x7f0200a3;
		public static final int u11=0x7f0200a4;
		public static final int u12=0x7f0200a5;
		public static final int u29=0x7f0200a6;
		public static final int u43=0x7f0200a7;
		public static final int u5=0x7f0200a8;
		public static final int u55=0x7f0200a9;
		public static final int updata_loading=0x7f0200aa;
		public static final int upload_loading=0x7f0200ab;
		public static final int upload_loading_bg=0x7f0200ac;
		public static final int ydsdk_updata_background=0x7f0200ad;
		public static final int ydsdk_updata_bt=0x7f0200ae;
		public static final int ydsdk_updata_icon=0x7f0200af;
		public static final int ydsdk_updata_loading1=0x7f0200b0;
		public static final int ydsdk_updata_loading2=0x7f0200b1;
		public static final int yzx_green_leftbubble=0x7f0200b4;
		public static final int yzx_green_rightbubble=0x7f0200b5;
		public static final int yzx_person=0x7f0200b6;
	}
	public static final class id {
		public static final int Button01=0x7f0800d7;
		public static final int bindphone_body_setsuccess=0x7f080088;
		public static final int bindphone_body_setup1=0x7f08007e;
		public static final int bindphone_body_setup2=0x7f080081;
		public static final int bottomPanel=0x7f0800fb;
		public static final int btnSub=0x7f0800a4;
		public static final int btn_bindphone1=0x7f080080;
		public static final int btn_certificate=0x7f080100;
		public static final int btn_mc_pay=0x7f08002b;
		public static final int btn_mc_platform_login=0x7f0800bc;
		public static final int btn_mc_platform_quickregister=0x7f0800d5;
		public static final int btn_mc_platform_quickregistertologin=0x7f0800ca;
		public static final int btn_mc_platform_register=0x7f0800df;
		public static final int btn_mc_platform_registertologin=0x7f0800d9;
		public static final int btn_mc_platform_toquickregister=0x7f0800c9;
		public static final int btn_mc_ptb_pay=0x7f08002c;
		public static final int btn_mc_read=0x7f0800d2;
		public static final int btn_mc_save_password=0x7f0800ba;
		public static final int btn_mch_addptb=0x7f080010;
		public static final int btn_mch_dialog_ptbpay=0x7f0800f9;
		public static final int btn_mch_forget_pwd=0x7f080050;
		public static final int btn_mch_ptb_pay_sure=0x7f0800e6;
		public static final int btn_mch_receive_pack=0x7f0800ea;
		public static final int btn_mch_update_nikename_cancel=0x7f080102;
		public static final int btn_mch_update_nikename_sure=0x7f080103;
		public static final int btn_mch_update_visitorinfo=0x7f0800a7;
		public static final int btn_perifo_ext=0x7f080074;
		public static final int btn_reg=0x7f0800e0;
		public static final int btn_reg_phone=0x7f0800d6;
		public static final int btn_send=0x7f080004;
		public static final int btn_unbindstep1_cancel=0x7f08008d;
		public static final int btn_unbindstep1_sure=0x7f08008e;
		public static final int btn_unbindstep2_previous=0x7f080091;
		public static final int btn_unbindstep2_unbind=0x7f080092;
		public static final int btn_unbindstep3_return=0x7f080095;
		public static final int cancel=0x7f0800ae;
		public static final int cb_hfb=0x7f08002a;
		public static final int cb_jby=0x7f080027;
		public static final int cb_ptb=0x7f08001e;
		public static final int cb_wx=0x7f080024;
		public static final int cb_zfb=0x7f080021;
		public static final int circle=0x7f080000;
		public static final int contentPanel=0x7f0800fc;
		public static final int dialog_message=0x7f0800ad;
		public static final int dialog_title=0x7f0800ac;
		public static final int edt_bindphone=0x7f08007f;
		public static final int edt_cheNum=0x7f0800a2;
		public static final int edt_mc_platform_login_account=0x7f0800b2;
		public static final int edt_mc_platform_login_password=0x7f0800b6;
		public static final int edt_mc_platform_register_account=0x7f0800da;
		public static final int edt_mc_platform_register_msg=0x7f0800db;
		public static final int edt_mc_platform_register_password=0x7f0800dc;
		public static final int edt_mch_account=0x7f080008;
		public static final int edt_mch_ptb_number=0x7f080009;
		public static final int edt_message=0x7f080003;
		public static final int edt_newPwd=0x7f08009a;
		public static final int edt_oldPwd=0x7f080096;
		public static final int edt_subPwd=0x7f08009e;
		public static final int edt_unbindphone=0x7f080090;
		public static final int et_mch_update_nike=0x7f08005f;
		public static final int et_mch_visitor_pwd=0x7f0800a6;
		public static final int et_mch_visitor_username=0x7f0800a5;
		public static final int forgetpassword_stepthree_sc=0x7f080047;
		public static final int frogetpassword_steptwo_sc=0x7f08003c;
		public static final int ib_delete=0x7f08011d;
		public static final int image=0x7f08012d;
		public static final int imageview=0x7f0800a3;
		public static final int img_ptb=0x7f0800f1;
		public static final int img_ptb_bind=0x7f0800f5;
		public static final int img_ptb_bind_un=0x7f0800f6;
		public static final int img_ptb_un=0x7f0800f2;
		public static final int imgbtn_mch_sel_wx=0x7f08000f;
		public static final int imgbtn_mch_sel_zfb=0x7f08000d;
		public static final int info=0x7f080130;
		public static final int iv_certificate_wrong=0x7f08014e;
		public static final int iv_circle=0x7f080143;
		public static final int iv_ico_left=0x7f080133;
		public static final int iv_ico_right=0x7f080138;
		public static final int iv_mch_bindptb_yue=0x7f080065;
		public static final int iv_mch_close_receive=0x7f0800ec;
		public static final int iv_mch_floating_other=0x7f08010d;
		public static final int iv_mch_floating_pack=0x7f080106;
		public static final int iv_mch_floating_pers=0x7f080108;
		public static final int iv_mch_floating_service=0x7f08010b;
		public static final int iv_mch_header_back=0x7f080154;
		public static final int iv_mch_header_close=0x7f080156;
		public static final int iv_mch_login_eye=0x7f0800b8;
		public static final int iv_mch_login_switch_account=0x7f0800b4;
		public static final int iv_mch_newPwd_eye=0x7f08009c;
		public static final int iv_mch_nike_name=0x7f08005d;
		public static final int iv_mch_oldPwd_eye=0x7f080098;
		public static final int iv_mch_pack_image=0x7f080116;
		public static final int iv_mch_pay_back=0x7f080012;
		public static final int iv_mch_pay_close=0x7f0800ee;
		public static final int iv_mch_pay_item=0x7f080014;
		public static final int iv_mch_ptb_yue=0x7f080062;
		public static final int iv_mch_rePwd_eye=0x7f0800a0;
		public static final int iv_mch_register_account_pwd_eye=0x7f0800ce;
		public static final int iv_mch_register_account_repwd_eye=0x7f0800d1;
		public static final int iv_mch_register_phone_eye=0x7f0800de;
		public static final int iv_route=0x7f080005;
		public static final int line_bindphone_1=0x7f080078;
		public static final int line_bindphone_2=0x7f08007b;
		public static final int line_forgetpwd_1=0x7f08002f;
		public static final int line_forgetpwd_2=0x7f080032;
		public static final int line_forgetpwd_3=0x7f080035;
		public static final int line_mch_bindphone=0x7f08006f;
		public static final int line_mch_setusername=0x7f08006c;
		public static final int line_mch_updatepwd=0x7f080069;
		public static final int list=0x7f080002;
		public static final int ll_bdlogin=0x7f0800c7;
		public static final int ll_certificate_wrong=0x7f08014d;
		public static final int ll_communicate=0x7f080131;
		public static final int ll_hfb=0x7f080028;
		public static final int ll_jby=0x7f080025;
		public static final int ll_left=0x7f080132;
		public static final int ll_mch_addptb_wx=0x7f08000e;
		public static final int ll_mch_addptb_zfb=0x7f08000c;
		public static final int ll_mch_bdlogin=0x7f0800c6;
		public static final int ll_mch_bindphone_top=0x7f080075;
		public static final int ll_mch_floating_logout=0x7f080109;
		public static final int ll_mch_floating_pack=0x7f080105;
		public static final int ll_mch_floating_personal=0x7f080107;
		public static final int ll_mch_floating_service=0x7f08010a;
		public static final int ll_mch_floating_social=0x7f08010c;
		public static final int ll_mch_forgetpwd_fourth=0x7f08004f;
		public static final int ll_mch_forgetpwd_second=0x7f08003d;
		public static final int ll_mch_forgetpwd_third=0x7f080048;
		public static final int ll_mch_menu_list=0x7f080104;
		public static final int ll_mch_qqlogin=0x7f0800c2;
		public static final int ll_mch_redord_title=0x7f080056;
		public static final int ll_mch_unbindstep1=0x7f08008c;
		public static final int ll_mch_unbindstep2=0x7f08008f;
		public static final int ll_mch_unbindstep3=0x7f080093;
		public static final int ll_mch_wblogin=0x7f0800c0;
		public static final int ll_mch_wxlogin=0x7f0800c4;
		public static final int ll_message=0x7f080135;
		public static final int ll_normal=0x7f08012c;
		public static final int ll_ptb=0x7f08001c;
		public static final int ll_ptb_bind=0x7f0800f4;
		public static final int ll_qqlogin=0x7f0800c3;
		public static final int ll_qucklogin=0x7f0800c8;
		public static final int ll_right=0x7f080137;
		public static final int ll_wblogin=0x7f0800c1;
		public static final int ll_wx=0x7f080022;
		public static final int ll_wxlogin=0x7f0800c5;
		public static final int ll_zfb=0x7f08001f;
		public static final int lv_mch_spiner_window=0x7f080145;
		public static final int mch_attestation_button=0x7f080150;
		public static final int mch_attestation_button_person=0x7f080149;
		public static final int mch_attestation_no=0x7f08014a;
		public static final int mch_attestation_ok=0x7f080146;
		public static final int mch_certificate_id_card=0x7f080148;
		public static final int mch_certificate_real_name=0x7f080147;
		public static final int mch_certificate_vp=0x7f080011;
		public static final int mch_et_toCertificate_card=0x7f08014c;
		public static final int mch_et_toCertificate_name=0x7f08014b;
		public static final int mch_iv_log=0x7f0800b0;
		public static final int mch_ll_unbindphone=0x7f08008a;
		public static final int mch_tv_login_close=0x7f0800b1;
		public static final int mch_webview=0x7f0800aa;
		public static final int mch_webview_top=0x7f080158;
		public static final int message=0x7f0800fe;
		public static final int msg_mm=0x7f08004b;
		public static final int ok=0x7f0800af;
		public static final int parentPanel=0x7f0800fa;
		public static final int pro_web_progress=0x7f0800a9;
		public static final int progressBar1=0x7f0800fd;
		public static final int pull_to_refresh_image=0x7f080162;
		public static final int relativeLayout1=0x7f080039;
		public static final int rl_mch_add_ptb=0x7f080073;
		public static final int rl_mch_add_ptb_clear=0x7f08000a;
		public static final int rl_mch_bind_phone=0x7f08006d;
		public static final int rl_mch_current_nike=0x7f08005b;
		public static final int rl_mch_forgetpwd_first=0x7f080038;
		public static final int rl_mch_login_acc_clear=0x7f0800b5;
		public static final int rl_mch_login_eye=0x7f0800b7;
		public static final int rl_mch_login_pwd_clear=0x7f0800b9;
		public static final int rl_mch_login_switch_account=0x7f0800b3;
		public static final int rl_mch_money_record=0x7f080072;
		public static final int rl_mch_newPwd_clear=0x7f08009d;
		public static final int rl_mch_newPwd_eye=0x7f08009b;
		public static final int rl_mch_no_record_bg=0x7f080058;
		public static final int rl_mch_oldPwd_clear=0x7f080099;
		public static final int rl_mch_oldPwd_eye=0x7f080097;
		public static final int rl_mch_rePwd_clear=0x7f0800a1;
		public static final int rl_mch_rePwd_eye=0x7f08009f;
		public static final int rl_mch_real_name_authentication=0x7f080070;
		public static final int rl_mch_register_account_pwd_eye=0x7f0800cd;
		public static final int rl_mch_register_account_repwd_eye=0x7f0800d0;
		public static final int rl_mch_register_phone_eye=0x7f0800dd;
		public static final int rl_mch_spiner_window_clear=0x7f08011b;
		public static final int rl_mch_update_nike=0x7f08005e;
		public static final int rl_mch_update_nikename_clear=0x7f080101;
		public static final int rl_mch_update_pwd=0x7f080068;
		public static final int rl_mch_update_visitorinfo=0x7f08006a;
		public static final int rl_receive_pack_close=0x7f0800e8;
		public static final int round=0x7f080001;
		public static final int scrollView1=0x7f08001b;
		public static final int shabia=0x7f0800d8;
		public static final int step1=0x7f080076;
		public static final int step1_=0x7f080077;
		public static final int step2_btn_back=0x7f080085;
		public static final int step2_btn_checknum=0x7f080084;
		public static final int step2_btn_next=0x7f080086;
		public static final int step2_edt_checknum=0x7f080083;
		public static final int step2_edt_phone=0x7f080082;
		public static final int step2_tv_service=0x7f080087;
		public static final int step_respwd=0x7f080033;
		public static final int step_respwd_=0x7f080034;
		public static final int step_securityphone=0x7f08007c;
		public static final int step_securityphone_=0x7f08007d;
		public static final int step_secval=0x7f080030;
		public static final int step_secval_=0x7f080031;
		public static final int step_subacc=0x7f08002d;
		public static final int step_subacc_=0x7f08002e;
		public static final int step_succes=0x7f080036;
		public static final int step_succes_=0x7f080037;
		public static final int step_verifyidentity=0x7f080079;
		public static final int step_verifyidentity_=0x7f08007a;
		public static final int stepfour_tv_back=0x7f080052;
		public static final int stepfour_tv_current=0x7f080051;
		public static final int stepone_btn_submit=0x7f08003b;
		public static final int stepone_et_username=0x7f08003a;
		public static final int tabhost=0x7f0800a8;
		public static final int tempthree_btn_back=0x7f08004d;
		public static final int tempthree_btn_submit=0x7f08004e;
		public static final int tempthree_et_newpassword=0x7f08004a;
		public static final int tempthree_et_subnewpassword=0x7f08004c;
		public static final int tempthree_tv_account=0x7f080049;
		public static final int teptwo_btn_back=0x7f080043;
		public static final int teptwo_btn_checknumber=0x7f080042;
		public static final int teptwo_btn_next=0x7f080044;
		public static final int teptwo_et_checknumber=0x7f080041;
		public static final int teptwo_tv_phonenumber=0x7f080040;
		public static final int teptwo_tv_service=0x7f080046;
		public static final int teptwo_tv_useraccount=0x7f08003e;
		public static final int textView1=0x7f080013;
		public static final int textView3=0x7f080015;
		public static final int textView4=0x7f0800f8;
		public static final int textView5=0x7f080016;
		public static final int textView6=0x7f080017;
		public static final int text_back=0x7f080089;
		public static final int text_certificate_wrong=0x7f08014f;
		public static final int title=0x7f08012e;
		public static final int tv=0x7f080006;
		public static final int tv_certificate=0x7f0800ff;
		public static final int tv_goodname=0x7f080018;
		public static final int tv_hint=0x7f08003f;
		public static final int tv_hint_2=0x7f080045;
		public static final int tv_mch_floating_other=0x7f08010e;
		public static final int tv_mch_header_title=0x7f080155;
		public static final int tv_mch_login_no_account=0x7f0800bd;
		public static final int tv_mch_login_to_register=0x7f0800be;
		public static final int tv_mch_platform_forgment_pwd=0x7f0800bf;
		public static final int tv_mch_ptb_pay_goodsname=0x7f0800e3;
		public static final int tv_mch_ptb_pay_order_no=0x7f0800e5;
		public static final int tv_mch_ptb_pay_result=0x7f0800e1;
		public static final int tv_mch_ptb_pay_result2=0x7f0800e2;
		public static final int tv_mch_ptb_pay_way=0x7f0800e4;
		public static final int tv_mch_spiner_window=0x7f08011a;
		public static final int tv_mch_toast=0x7f080157;
		public static final int tv_mch_unbindstep3_success=0x7f080094;
		public static final int tv_message=0x7f080136;
		public static final int tv_money=0x7f0800f0;
		public static final int tv_msg=0x7f080144;
		public static final int tv_name_left=0x7f080134;
		public static final int tv_name_right=0x7f080139;
		public static final int tv_number=0x7f08011c;
		public static final int tv_point=0x7f080007;
		public static final int tv_qq=0x7f0800ab;
		public static final int tx_mch_receive_pack_code=0x7f0800e9;
		public static final int tx_mch_receive_pack_name=0x7f0800e7;
		public static final int tx_mch_receive_pack_status=0x7f0800eb;
		public static final int tx_mch_select_ptb_bindptb=0x7f0800f7;
		public static final int tx_mch_select_ptb_gameptb=0x7f0800ef;
		public static final int tx_mch_select_ptb_title=0x7f0800ed;
		public static final int tx_mch_select_ptb_userptb=0x7f0800f3;
		public static final int txt_bind_phone_state=0x7f08006e;
		public static final int txt_bind_ptb_money=0x7f080067;
		public static final int txt_bindphone_tip=0x7f08008b;
		public static final int txt_hfb=0x7f080029;
		public static final int txt_jby=0x7f080026;
		public static final int txt_mc_agreement=0x7f0800d3;
		public static final int txt_mc_platform_quickregister_account=0x7f0800cb;
		public static final int txt_mc_platform_quickregister_password=0x7f0800cc;
		public static final int txt_mc_platform_quickregister_password_two=0x7f0800cf;
		public static final int txt_mc_read=0x7f0800d4;
		public static final int txt_mc_save_password=0x7f0800bb;
		public static final int txt_mch_bindptb_yue=0x7f080066;
		public static final int txt_mch_channel_name=0x7f08010f;
		public static final int txt_mch_float_account=0x7f080061;
		public static final int txt_mch_nike_name=0x7f08005c;
		public static final int txt_mch_pack_desc=0x7f080118;
		public static final int txt_mch_pack_effective=0x7f080119;
		public static final int txt_mch_pack_name=0x7f080117;
		public static final int txt_mch_pay_rmb=0x7f08000b;
		public static final int txt_mch_ptb_yue=0x7f080063;
		public static final int txt_mch_real_name_authentication=0x7f080071;
		public static final int txt_mch_redord_account=0x7f080053;
		public static final int txt_mch_redord_gamename=0x7f080054;
		public static final int txt_mch_redord_tip=0x7f080055;
		public static final int txt_mch_rocord_money=0x7f080114;
		public static final int txt_mch_rocord_name=0x7f080115;
		public static final int txt_mch_rocord_ptb=0x7f080110;
		public static final int txt_mch_rocord_time=0x7f080113;
		public static final int txt_mch_rocord_type=0x7f080111;
		public static final int txt_mch_setusername=0x7f08006b;
		public static final int txt_mch_total=0x7f080059;
		public static final int txt_mch_update_nike=0x7f080060;
		public static final int txt_mch_user_discount=0x7f08001a;
		public static final int txt_ptb=0x7f08001d;
		public static final int txt_ptb_money=0x7f080064;
		public static final int txt_wx=0x7f080023;
		public static final int txt_zfb=0x7f080020;
		public static final int upload_loading_iv=0x7f080152;
		public static final int upload_loading_llay=0x7f080151;
		public static final int upload_loading_tv=0x7f080153;
		public static final int view=0x7f08012f;
		public static final int view_mch_record_null=0x7f080112;
		public static final int view_mch_user_discount=0x7f080019;
		public static final int wv_mch_pay=0x7f080159;
		public static final int xlistview_footer_content=0x7f08015a;
		public static final int xlistview_footer_hint_textview=0x7f08015c;
		public static final int xlistview_footer_progressbar=0x7f08015b;
		public static final int xlistview_header_arrow=0x7f080164;
		public static final int xlistview_header_content=0x7f08015d;
		public static final int xlistview_header_hint_textview=0x7f08015f;
		public static final int xlistview_header_progressbar=0x7f080165;
		public static final int xlistview_header_text=0x7f08015e;
		public static final int xlistview_header_time=0x7f080161;
		public static final int xlistview_header_time_label=0x7f080160;
		public static final int xlistview_header_tip_textview=0x7f080163;
		public static final int xlistview_mch_pack=0x7f08005a;
		public static final int xlistview_mch_record=0x7f080057;
		public static final int yd_updata_content=0x7f080173;
		public static final int yd_updata_download=0x7f080174;
		public static final int yd_updata_loading_img=0x7f080175;
		public static final int yd_updata_real=0x7f080178;
		public static final int yd_updata_speed=0x7f080176;
		public static final int yd_updata_sum=0x7f080177;
		public static final int ydsdk_auth_bottom_tip1=0x7f08016f;
		public static final int ydsdk_auth_bottom_tip2=0x7f080170;
		public static final int ydsdk_auth_bottom_tip3=0x7f080171;
		public static final int ydsdk_auth_bottom_tip4=0x7f080172;
		public static final int ydsdk_auth_logo=0x7f080168;
		public static final int ydsdk_auth_logolayout=0x7f080167;
		public static final int ydsdk_auth_rootlayout=0x7f080166;
		public static final int ydsdk_auth_tip1=0x7f08016a;
		public static final int ydsdk_auth_tip2=0x7f08016b;
		public static final int ydsdk_auth_tip3=0x7f08016c;
		public static final int ydsdk_auth_tip4=0x7f08016d;
		public static final int ydsdk_auth_tiplayout=0x7f080169;
		public static final int ydsdk_auth_tiplayout_bottom=0x7f08016e;
	}
	public static final class layout {
		public static final int activity_communicate=0x7f040000;
		public static final int activity_custom_loding_dialog_layout=0x7f040001;
		public static final int activity_mch_add_platform_money=0x7f040002;
		public static final int activity_mch_certificate=0x7f040003;
		public static final int activity_mch_choosepay=0x7f040004;
		public static final int activity_mch_forgetpassword=0x7f040005;
		public static final int activity_mch_game_record=0x7f040006;
		public static final int activity_mch_money_record=0x7f040007;
		public static final int activity_mch_packs=0x7f040008;
		public static final int activity_mch_personal_info=0x7f040009;
		public static final int activity_mch_personal_info_bindphone2=0x7f04000a;
		public static final int activity_mch_personal_info_chgpwd=0x7f04000b;
		public static final int activity_mch_personal_info_setuser=0x7f04000c;
		public static final int activity_mch_social=0x7f04000d;
		public static final int activity_mch_webview=0x7f04000e;
		public static final int activity_mylistview=0x7f04000f;
		public static final int dialog_mch_alert_exit_main=0x7f040010;
		public static final int dialog_mch_alert_exit_main_light=0x7f040011;
		public static final int dialog_mch_alert_main=0x7f040012;
		public static final int dialog_mch_platform_login=0x7f040013;
		public static final int dialog_mch_platform_quickregister=0x7f040014;
		public static final int dialog_mch_platform_register=0x7f040015;
		public static final int dialog_mch_ptb_pay_result=0x7f040016;
		public static final int dialog_mch_receive_packs=0x7f040017;
		public static final int dialog_mch_select_ptb_type=0x7f040018;
		public static final int dialog_mch_tip_custom=0x7f040019;
		public static final int dialog_mch_to_certificate=0x7f04001a;
		public static final int dialog_mch_update_nikename=0x7f04001b;
		public static final int floating_mch_menu=0x7f04001c;
		public static final int item_mch_addptb_record=0x7f04001d;
		public static final int item_mch_game_record=0x7f04001e;
		public static final int item_mch_packs=0x7f04001f;
		public static final int item_spiner_window=0x7f040020;
		public static final int item_spinner_numbers=0x7f040021;
		public static final int list=0x7f040023;
		public static final int list_communicate=0x7f040024;
		public static final int mc_tip_dialog=0x7f040026;
		public static final int spiner_mch_window=0x7f040027;
		public static final int to_certificate_fragment=0x7f040028;
		public static final int to_certificate_no_fragment=0x7f040029;
		public static final int to_certificate_ok_fragment=0x7f04002a;
		public static final int upload_loading_view=0x7f04002b;
		public static final int util_mch_header=0x7f04002c;
		public static final int util_mch_toast=0x7f04002d;
		public static final int webview_mch_zfbpay=0x7f04002e;
		public static final int xlistview_mch_footer=0x7f04002f;
		public static final int xlistview_mch_header=0x7f040030;
		public static final int ydsdk_auth_layout=0x7f040031;
		public static final int ydsdk_updata_layout=0x7f040032;
	}
	public static final class string {
		public static final int app_name=0x7f060000;
	}
	public static final class style {
		public static final int ChoosePayDialog=0x7f070002;
		public static final int Dialog_bocop=0x7f070003;
		/**
		 * 万能登录框
		 */
		public static final int MCCustomDialog=0x7f070004;
		public static final int MCHControlTransparent=0x7f070005;
		public static final int MCHTransparent=0x7f070006;
		public static final int MCSelectPTBTypeDialog=0x7f070007;
		public static final int MCTipDialog=0x7f070008;
		public static final int custom_style_web_progress=0x7f070009;
		public static final int mc_tip_dialog=0x7f07000a;
		public static final int noAnimation=0x7f07000b;
	}
	public static final class styleable {
		public static final int[] RoundImageViewByXfermode={
			0x7f010000, 0x7f010001
		};
		/**
		  * <p>This symbol is the offset where the {@link com.rennotia.bridgexigu.R.attr#borderRadius}
		  * attribute's value can be found in the {@link #RoundImageViewByXfermode} array.
		  * 
		  * <p>
		  * <p>Must be a dimension value, which is a floating point number appended with a 
		  * unit such as "<code>14.5sp</code>".
		 Available units are px (pixels), dp (density-independent pixels), 
		 sp (scaled pixels based on preferred font size), and pt (points).
		 <p>
		 This may also reference a resource (in the form
		 "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 theme attribute (in the form
		 "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 containing a value of this type.
		  * @attr name com.rennotia.bridgexigu:borderRadius
		  * @attr description
		  *	圆角弧度
		  */
		public static final int RoundImageViewByXfermode_borderRadius=0;
		/**
		  * <p>This symbol is the offset where the {@link com.rennotia.bridgexigu.R.attr#type}
		  * attribute's value can be found in the {@link #RoundImageViewByXfermode} array.
		  * 
		  * @attr name com.rennotia.bridgexigu:type
		  * @attr description
		  *	枚举值，圆形或圆角
		  */
		public static final int RoundImageViewByXfermode_type=1;
	}
}
