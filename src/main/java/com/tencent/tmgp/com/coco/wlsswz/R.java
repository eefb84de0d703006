package com.tencent.tmgp.com.coco.wlsswz;

public final class R {

    public static final class anim {
        public static final int unipay_anim_in_from_left = 2130968576;
        public static final int unipay_anim_in_from_right = 2130968577;
        public static final int unipay_anim_out_to_left = 2130968578;
        public static final int unipay_anim_out_to_right = 2130968579;
    }

    public static final class array {
        public static final int com_tencent_ysdk_identity_type_str_arr = 2131230721;
        public static final int pushTxt = 2131230720;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int apk_list_bg = 2131296256;
        public static final int com_tencent_ysdk_real_name_title_color = 2131296257;
        public static final int download_btn_pressed = 2131296258;
        public static final int download_btn_solid_disable = 2131296259;
        public static final int download_btn_stroke_disable = 2131296260;
        public static final int download_btn_stroke_normal = 2131296261;
        public static final int floating_winddow_result_text_color_highlight = 2131296262;
        public static final int white = 2131296263;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int com_tencent_ysdk_real_name_auth_button_top = 2131034114;
        public static final int com_tencent_ysdk_real_name_auth_check_box_top = 2131034115;
        public static final int com_tencent_ysdk_real_name_auth_edit_height = 2131034116;
        public static final int com_tencent_ysdk_real_name_auth_edit_text_size = 2131034117;
        public static final int com_tencent_ysdk_real_name_auth_edit_top = 2131034118;
        public static final int com_tencent_ysdk_real_name_auth_text_top = 2131034119;
        public static final int com_tencent_ysdk_real_name_auth_title_padding = 2131034121;
        public static final int com_tencent_ysdk_real_name_auth_title_size = 2131034120;
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int bg_round_corner = 2130837505;
        public static final int com_tencent_ysdk_icon_admin_apply_bg = 2130837506;
        public static final int com_tencent_ysdk_icon_admin_apply_flash = 2130837507;
        public static final int com_tencent_ysdk_icon_admin_apply_rocket = 2130837508;
        public static final int com_tencent_ysdk_icon_admin_launch_logo = 2130837509;
        public static final int com_tencent_ysdk_icon_app_bg = 2130837510;
        public static final int com_tencent_ysdk_icon_baoquanicon = 2130837511;
        public static final int com_tencent_ysdk_icon_bg_corner = 2130837512;
        public static final int com_tencent_ysdk_icon_bg_redcorner = 2130837513;
        public static final int com_tencent_ysdk_icon_close = 2130837514;
        public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector = 2130837515;
        public static final int com_tencent_ysdk_icon_errorpageicon = 2130837516;
        public static final int com_tencent_ysdk_icon_fenge = 2130837517;
        public static final int com_tencent_ysdk_icon_forcepopbanner = 2130837518;
        public static final int com_tencent_ysdk_icon_forcepopbutton = 2130837519;
        public static final int com_tencent_ysdk_icon_forcepopxx = 2130837520;
        public static final int com_tencent_ysdk_icon_fuliicon = 2130837521;
        public static final int com_tencent_ysdk_icon_gonglvicon = 2130837522;
        public static final int com_tencent_ysdk_icon_h5 = 2130837523;
        public static final int com_tencent_ysdk_icon_h5_xx = 2130837524;
        public static final int com_tencent_ysdk_icon_icon = 2130837525;
        public static final int com_tencent_ysdk_icon_icon_weak = 2130837526;
        public static final int com_tencent_ysdk_icon_jiasuicon = 2130837527;
        public static final int com_tencent_ysdk_icon_loading = 2130837528;
        public static final int com_tencent_ysdk_icon_red = 2130837529;
        public static final int com_tencent_ysdk_icon_rednum = 2130837530;
        public static final int com_tencent_ysdk_icon_state_bg_disable_bd = 2130837531;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd = 2130837532;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed = 2130837533;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 2130837534;
        public static final int com_tencent_ysdk_real_name_btn_bg = 2130837535;
        public static final int com_tencent_ysdk_real_name_btn_close = 2130837536;
        public static final int com_tencent_ysdk_real_name_btn_frame_bg = 2130837537;
        public static final int com_tencent_ysdk_real_name_btn_nor = 2130837538;
        public static final int com_tencent_ysdk_real_name_btn_sel = 2130837539;
        public static final int com_tencent_ysdk_real_name_btn_text_color = 2130837540;
        public static final int com_tencent_ysdk_real_name_btn_text_frame_color = 2130837541;
        public static final int com_tencent_ysdk_real_name_check_nor = 2130837542;
        public static final int com_tencent_ysdk_real_name_check_sel = 2130837543;
        public static final int com_tencent_ysdk_real_name_checkbox_style = 2130837544;
        public static final int com_tencent_ysdk_real_name_close_nor = 2130837545;
        public static final int com_tencent_ysdk_real_name_close_sel = 2130837546;
        public static final int com_tencent_ysdk_real_name_correct = 2130837547;
        public static final int com_tencent_ysdk_real_name_del = 2130837548;
        public static final int com_tencent_ysdk_real_name_item_bg = 2130837549;
        public static final int com_tencent_ysdk_real_name_must = 2130837550;
        public static final int com_tencent_ysdk_real_name_success = 2130837551;
        public static final int com_tencent_ysdk_real_name_warning = 2130837552;
        public static final int ic_launcher = 2130837553;
        public static final int icon512 = 2130837554;
        public static final int unipay_pic_load = 2130837555;
        public static final int unipay_pic_tipsbg_thin = 2130837556;
    }

    public static final class id {
        public static final int action_settings = 2131427397;
        public static final int com_tencent_ysdk_fullscreenpic_icon = 2131427328;
        public static final int com_tencent_ysdk_fullscreenpic_imageView = 2131427330;
        public static final int com_tencent_ysdk_fullscreenpic_loading = 2131427329;
        public static final int com_tencent_ysdk_fullscreenpic_textView = 2131427331;
        public static final int com_tencent_ysdk_icon_close_item = 2131427343;
        public static final int com_tencent_ysdk_icon_content = 2131427362;
        public static final int com_tencent_ysdk_icon_error_icon = 2131427333;
        public static final int com_tencent_ysdk_icon_error_title = 2131427332;
        public static final int com_tencent_ysdk_icon_error_word = 2131427334;
        public static final int com_tencent_ysdk_icon_errorpage = 2131427360;
        public static final int com_tencent_ysdk_icon_flash_line = 2131427366;
        public static final int com_tencent_ysdk_icon_float_view_vertical_Item = 2131427341;
        public static final int com_tencent_ysdk_icon_floatwindow = 2131427336;
        public static final int com_tencent_ysdk_icon_forcepop_button = 2131427349;
        public static final int com_tencent_ysdk_icon_forcepop_content = 2131427348;
        public static final int com_tencent_ysdk_icon_forcepop_layout = 2131427344;
        public static final int com_tencent_ysdk_icon_forcepop_title = 2131427347;
        public static final int com_tencent_ysdk_icon_forcepop_xx = 2131427346;
        public static final int com_tencent_ysdk_icon_fresh_btn = 2131427335;
        public static final int com_tencent_ysdk_icon_h5_container = 2131427358;
        public static final int com_tencent_ysdk_icon_h5_layout = 2131427357;
        public static final int com_tencent_ysdk_icon_h5_xx = 2131427361;
        public static final int com_tencent_ysdk_icon_icon = 2131427351;
        public static final int com_tencent_ysdk_icon_icon_layout = 2131427350;
        public static final int com_tencent_ysdk_icon_icon_redl = 2131427353;
        public static final int com_tencent_ysdk_icon_icon_redr = 2131427352;
        public static final int com_tencent_ysdk_icon_item_icon = 2131427354;
        public static final int com_tencent_ysdk_icon_item_red = 2131427356;
        public static final int com_tencent_ysdk_icon_item_word = 2131427355;
        public static final int com_tencent_ysdk_icon_iv_rocket = 2131427365;
        public static final int com_tencent_ysdk_icon_jiasu_item = 2131427342;
        public static final int com_tencent_ysdk_icon_tv_mem_free_tips = 2131427364;
        public static final int com_tencent_ysdk_icon_tv_speedup_tips = 2131427363;
        public static final int com_tencent_ysdk_icon_webView = 2131427359;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 2131427338;
        public static final int com_tencent_ysdk_icon_xiaoxi_item = 2131427337;
        public static final int com_tencent_ysdk_icon_xiaoxi_rednum = 2131427340;
        public static final int com_tencent_ysdk_icon_xiaoxi_word = 2131427339;
        public static final int com_tencent_ysdk_real_name_act_agreement = 2131427385;
        public static final int com_tencent_ysdk_real_name_act_back = 2131427386;
        public static final int com_tencent_ysdk_real_name_act_commit = 2131427387;
        public static final int com_tencent_ysdk_real_name_act_des1 = 2131427377;
        public static final int com_tencent_ysdk_real_name_act_identity_num = 2131427382;
        public static final int com_tencent_ysdk_real_name_act_identity_num_must = 2131427383;
        public static final int com_tencent_ysdk_real_name_act_identity_type = 2131427380;
        public static final int com_tencent_ysdk_real_name_act_identity_type_must = 2131427381;
        public static final int com_tencent_ysdk_real_name_act_name = 2131427378;
        public static final int com_tencent_ysdk_real_name_act_name_must = 2131427379;
        public static final int com_tencent_ysdk_real_name_agreement_check_box = 2131427384;
        public static final int com_tencent_ysdk_real_name_dialog_close = 2131427371;
        public static final int com_tencent_ysdk_real_name_dialog_confirm = 2131427376;
        public static final int com_tencent_ysdk_real_name_dialog_img_tips = 2131427372;
        public static final int com_tencent_ysdk_real_name_dialog_tips = 2131427373;
        public static final int com_tencent_ysdk_real_name_dialog_tips_des = 2131427374;
        public static final int com_tencent_ysdk_real_name_dialog_tips_qq = 2131427375;
        public static final int com_tencent_ysdk_real_name_webview_dialog_close = 2131427388;
        public static final int com_tencent_ysdk_real_name_webview_dialog_webview = 2131427389;
        public static final int fullscreenpic_container = 2131427390;
        public static final int fullscreenpic_viewpager = 2131427391;
        public static final int id_forcepop_banner = 2131427345;
        public static final int inputCode = 2131427392;
        public static final int unipay_id_LoadingTxt = 2131427396;
        public static final int unipay_id_ProgressDialog = 2131427394;
        public static final int unipay_id_WebView = 2131427393;
        public static final int unipay_progress = 2131427395;
        public static final int ysdk_msg_box_tips_button = 2131427369;
        public static final int ysdk_msg_box_tips_icon = 2131427367;
        public static final int ysdk_msg_box_tips_msg = 2131427370;
        public static final int ysdk_msg_box_tips_title = 2131427368;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int com_tencent_ysdk_fuscreenpic_image = 2130903041;
        public static final int com_tencent_ysdk_icon_errerpage = 2130903042;
        public static final int com_tencent_ysdk_icon_floatmenu_view = 2130903043;
        public static final int com_tencent_ysdk_icon_force_pop_view = 2130903044;
        public static final int com_tencent_ysdk_icon_icon_view = 2130903045;
        public static final int com_tencent_ysdk_icon_item_view = 2130903046;
        public static final int com_tencent_ysdk_icon_sample = 2130903047;
        public static final int com_tencent_ysdk_icon_window_result_layout = 2130903048;
        public static final int com_tencent_ysdk_msgbox_popwindow_view = 2130903049;
        public static final int com_tencent_ysdk_msgbox_tips_view = 2130903050;
        public static final int com_tencent_ysdk_real_name_dialog = 2130903051;
        public static final int com_tencent_ysdk_real_name_main = 2130903052;
        public static final int com_tencent_ysdk_real_name_webview_dialog = 2130903053;
        public static final int con_tencent_ysdk_fullscreenpic_view = 2130903054;
        public static final int inputcode = 2130903055;
        public static final int unipay_layout_activity_web = 2130903056;
        public static final int unipay_layout_loadding = 2130903057;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int app_name = 2131099648;
        public static final int cc_permit = 2131099652;
        public static final int cc_permit_open_url = 2131099651;
        public static final int cc_refuse = 2131099653;
        public static final int com_tencent_ysdk_real_name_agreement = 2131099658;
        public static final int com_tencent_ysdk_real_name_agreement_ok = 2131099659;
        public static final int com_tencent_ysdk_real_name_agreement_tips = 2131099660;
        public static final int com_tencent_ysdk_real_name_agreement_url = 2131099661;
        public static final int com_tencent_ysdk_real_name_back = 2131099662;
        public static final int com_tencent_ysdk_real_name_commit = 2131099663;
        public static final int com_tencent_ysdk_real_name_commit_progress_msg = 2131099664;
        public static final int com_tencent_ysdk_real_name_des1 = 2131099665;
        public static final int com_tencent_ysdk_real_name_des1_qq_str = 2131099666;
        public static final int com_tencent_ysdk_real_name_des1_wx_str = 2131099667;
        public static final int com_tencent_ysdk_real_name_des2 = 2131099668;
        public static final int com_tencent_ysdk_real_name_dialog_webview_title = 2131099669;
        public static final int com_tencent_ysdk_real_name_fail = 2131099670;
        public static final int com_tencent_ysdk_real_name_fail_count_limit = 2131099671;
        public static final int com_tencent_ysdk_real_name_fail_invalid_birth = 2131099672;
        public static final int com_tencent_ysdk_real_name_fail_invalid_id = 2131099673;
        public static final int com_tencent_ysdk_real_name_fail_invalid_name = 2131099674;
        public static final int com_tencent_ysdk_real_name_fail_invalid_para = 2131099675;
        public static final int com_tencent_ysdk_real_name_fail_reg_already = 2131099676;
        public static final int com_tencent_ysdk_real_name_fail_server_error = 2131099677;
        public static final int com_tencent_ysdk_real_name_identity_num = 2131099678;
        public static final int com_tencent_ysdk_real_name_identity_type = 2131099679;
        public static final int com_tencent_ysdk_real_name_login = 2131099680;
        public static final int com_tencent_ysdk_real_name_name = 2131099681;
        public static final int com_tencent_ysdk_real_name_qq = 2131099682;
        public static final int com_tencent_ysdk_real_name_success = 2131099683;
        public static final int com_tencent_ysdk_real_name_success_des = 2131099684;
        public static final int com_tencent_ysdk_real_name_title = 2131099685;
        public static final int com_tencent_ysdk_real_name_tryagain = 2131099686;
        public static final int disconnected_setting = 2131099687;
        public static final int error_title = 2131099688;
        public static final int error_word = 2131099689;
        public static final int exitmsg = 2131099657;
        public static final int floating_window_result_release_memory_tips = 2131099690;
        public static final int force_pop_view_content = 2131099691;
        public static final int force_pop_view_title = 2131099692;
        public static final int game_cancel = 2131099656;
        public static final int game_ok = 2131099654;
        public static final int hello_world = 2131099650;
        public static final int inputCode = 2131099655;
        public static final int message_text = 2131099693;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int Dialog_Fullscreen = 2131165186;
        public static final int com_tencent_ysdk_dialog_theme = 2131165187;
        public static final int unipay_text = 2131165188;
        public static final int unipay_toast = 2131165189;
    }
}
