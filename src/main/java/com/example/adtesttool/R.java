package com.example.adtesttool;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int ad_id = 2131230814;
        public static final int ad_id_tv = 2131230815;
        public static final int ad_list = 2131230816;
        public static final int ad_load_btn = 2131230817;
        public static final int ad_load_desc = 2131230818;
        public static final int ad_load_status = 2131230819;
        public static final int ad_load_title = 2131230820;
        public static final int ad_title_creative_btn_layout = 2131230821;
        public static final int ad_type = 2131230822;
        public static final int adapter_no_fit = 2131230823;
        public static final int adapter_status = 2131230824;
        public static final int adapter_version = 2131230825;
        public static final int adn_icon = 2131230827;
        public static final int adn_info = 2131230828;
        public static final int adn_layout = 2131230829;
        public static final int adn_list = 2131230830;
        public static final int adn_name = 2131230831;
        public static final int adn_no_fit = 2131230832;
        public static final int adn_num = 2131230833;
        public static final int adn_type = 2131230834;
        public static final int adn_version = 2131230835;
        public static final int adns_info = 2131230836;
        public static final int app_id = 2131230843;
        public static final int app_key = 2131230844;
        public static final int back_view = 2131230855;
        public static final int banner_container = 2131230856;
        public static final int bidding_ad = 2131230864;
        public static final int btn_listitem_creative = 2131230890;
        public static final int btn_listitem_remove = 2131230891;
        public static final int btn_listitem_stop = 2131230892;
        public static final int callback_content = 2131230914;
        public static final int callback_info_layout = 2131230915;
        public static final int callback_layout = 2131230916;
        public static final int callback_list = 2131230917;
        public static final int callback_name = 2131230918;
        public static final int cancel_btn = 2131230921;
        public static final int config_is_load = 2131230949;
        public static final int confirm_btn = 2131230950;
        public static final int detail = 2131230979;
        public static final int device_id = 2131230980;
        public static final int draw_container = 2131230994;
        public static final int feed_container = 2131231021;
        public static final int icon_source_layout = 2131231068;
        public static final int iv_listitem_dislike = 2131231111;
        public static final int iv_listitem_dislike_layout = 2131231112;
        public static final int iv_listitem_express = 2131231113;
        public static final int iv_listitem_icon = 2131231114;
        public static final int iv_listitem_image = 2131231115;
        public static final int iv_listitem_image1 = 2131231116;
        public static final int iv_listitem_image2 = 2131231117;
        public static final int iv_listitem_image3 = 2131231118;
        public static final int iv_listitem_video = 2131231119;
        public static final int layout_image_group = 2131231142;
        public static final int manifest_status = 2131231172;
        public static final int msdk_version = 2131231208;
        public static final int orientation_info = 2131231254;
        public static final int orientation_layout = 2131231255;
        public static final int orientation_type = 2131231256;
        public static final int orientation_type_edit = 2131231257;
        public static final int os = 2131231258;
        public static final int progress_bar = 2131231293;
        public static final int progress_text = 2131231297;
        public static final int radio_express1 = 2131231300;
        public static final int radio_express2 = 2131231301;
        public static final int radio_group = 2131231302;
        public static final int radio_horizontal = 2131231303;
        public static final int radio_native = 2131231304;
        public static final int radio_vertical = 2131231305;
        public static final int render_info = 2131231314;
        public static final int render_type = 2131231315;
        public static final int render_type_edit = 2131231316;
        public static final int right_arrow = 2131231321;
        public static final int rit_id = 2131231324;
        public static final int sdk_status = 2131231362;
        public static final int slot_id = 2131231387;
        public static final int slot_id_info = 2131231388;
        public static final int slot_id_tv = 2131231389;
        public static final int slot_layout = 2131231390;
        public static final int slot_list = 2131231391;
        public static final int slot_load_status = 2131231392;
        public static final int space_bottom = 2131231399;
        public static final int space_top = 2131231400;
        public static final int splash_container = 2131231402;
        public static final int test_app_name = 2131231448;
        public static final int title = 2131231474;
        public static final int title_desc = 2131231479;
        public static final int title_layout = 2131231480;
        public static final int tt_ad_logo = 2131231499;
        public static final int tv_content = 2131231562;
        public static final int tv_listitem_ad_desc = 2131231583;
        public static final int tv_listitem_ad_source = 2131231584;
        public static final int tv_listitem_ad_title = 2131231585;
        public static final int tv_source_desc_layout = 2131231615;
        public static final int type_info = 2131231634;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ttt_ad_cover_btn_begin_bg = 2131165519;
        public static final int ttt_ad_load_bg_selector = 2131165520;
        public static final int ttt_ad_load_btn_bg_shape = 2131165521;
        public static final int ttt_ad_load_fail_bg_shape = 2131165522;
        public static final int ttt_ad_load_success_bg_shape = 2131165523;
        public static final int ttt_ad_unload_bg_shape = 2131165524;
        public static final int ttt_alert_selector = 2131165525;
        public static final int ttt_arrow_selector = 2131165526;
        public static final int ttt_btn_bg_blue = 2131165527;
        public static final int ttt_btn_bg_creative = 2131165528;
        public static final int ttt_btn_bg_red = 2131165529;
        public static final int ttt_card_bg = 2131165530;
        public static final int ttt_dialog_bg_shape = 2131165531;
        public static final int ttt_dislike_icon = 2131165532;
        public static final int ttt_mediation_card_bg = 2131165533;
        public static final int ttt_mute = 2131165534;
        public static final int ttt_rit_bidding_bg_shape = 2131165535;
    }

    public static final class color {
        private color() {
        }

        public static final int ttt_callback_color_selector = 2131034437;
        public static final int ttt_color_333 = 2131034438;
        public static final int ttt_color_666 = 2131034439;
        public static final int ttt_color_999 = 2131034440;
        public static final int ttt_color_title = 2131034441;
        public static final int ttt_load_status_color_selector = 2131034442;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ttt_activity_ad_rit = 2131427575;
        public static final int ttt_activity_ad_slot = 2131427576;
        public static final int ttt_activity_adn_detail = 2131427577;
        public static final int ttt_activity_adn_main = 2131427578;
        public static final int ttt_activity_base = 2131427579;
        public static final int ttt_activity_base_header = 2131427580;
        public static final int ttt_activity_test = 2131427581;
        public static final int ttt_activity_test_main = 2131427582;
        public static final int ttt_ad_list_child_item = 2131427583;
        public static final int ttt_ad_list_group_item = 2131427584;
        public static final int ttt_adn_list_item = 2131427585;
        public static final int ttt_callback_list_item = 2131427586;
        public static final int ttt_dialog_orientation_select = 2131427587;
        public static final int ttt_dialog_render_select = 2131427588;
        public static final int ttt_listitem_ad_download_btn_layout = 2131427589;
        public static final int ttt_listitem_ad_group_pic = 2131427590;
        public static final int ttt_listitem_ad_icon_source_layout = 2131427591;
        public static final int ttt_listitem_ad_large_pic = 2131427592;
        public static final int ttt_listitem_ad_large_video = 2131427593;
        public static final int ttt_listitem_ad_native_express = 2131427594;
        public static final int ttt_listitem_ad_small_pic = 2131427595;
        public static final int ttt_listitem_ad_title_creative_btn_layout = 2131427596;
        public static final int ttt_listitem_ad_vertical_pic = 2131427597;
        public static final int ttt_msdk_info_layout = 2131427598;
        public static final int ttt_rit_info_layout = 2131427599;
        public static final int ttt_slot_info_layout = 2131427600;
        public static final int ttt_slot_list_item = 2131427601;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ttt_alert_error = 2131558401;
        public static final int ttt_alert_success = 2131558402;
        public static final int ttt_alert_warning = 2131558403;
        public static final int ttt_arrow_down = 2131558404;
        public static final int ttt_arrow_right = 2131558405;
        public static final int ttt_back_icon = 2131558406;
        public static final int ttt_icon_admob = 2131558407;
        public static final int ttt_icon_baidu = 2131558408;
        public static final int ttt_icon_custom = 2131558409;
        public static final int ttt_icon_gdt = 2131558410;
        public static final int ttt_icon_klevin = 2131558411;
        public static final int ttt_icon_ks = 2131558412;
        public static final int ttt_icon_mintegral = 2131558413;
        public static final int ttt_icon_pangle = 2131558414;
        public static final int ttt_icon_sigmob = 2131558415;
        public static final int ttt_icon_unity = 2131558416;
    }
}
