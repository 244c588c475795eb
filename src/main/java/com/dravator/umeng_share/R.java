package com.dravator.umeng_share;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_in = 2130771981;
        public static final int bottom_out = 2130771982;

        private anim() {
        }
    }

    public static final class color {
        public static final int all_transparent = 2131099677;
        public static final int color_dialogBackground = 2131099805;
        public static final int color_shareBottomCancel = 2131099811;
        public static final int color_shareCancelText = 2131099812;
        public static final int color_shareItemText = 2131099813;
        public static final int color_sharePageCancelText = 2131099814;
        public static final int color_shareUnInstallItemText = 2131099815;
        public static final int color_share_premission_dialog_cancel = 2131099816;
        public static final int color_share_premission_dialog_true = 2131099817;

        private color() {
        }
    }

    public static final class dimen {
        public static final int actionBarSize = 2131165265;
        public static final int dimen_bg_radius_bottom_left = 2131165346;
        public static final int dimen_bg_radius_bottom_right = 2131165347;
        public static final int dimen_bg_radius_top_left = 2131165348;
        public static final int dimen_bg_radius_top_right = 2131165349;
        public static final int dimen_cancel_root_height = 2131165350;
        public static final int dimen_item_image_height = 2131165351;
        public static final int dimen_item_image_width = 2131165352;
        public static final int dimen_item_text = 2131165353;
        public static final int dimen_item_text_top_margin = 2131165354;
        public static final int dimen_page_bottom_padding = 2131165355;
        public static final int dimen_page_left_padding = 2131165356;
        public static final int dimen_page_right_padding = 2131165357;
        public static final int dimen_page_top_padding = 2131165358;
        public static final int dimens_page_bottom_margin = 2131165359;
        public static final int dimens_page_top_margin = 2131165360;
        public static final int share_board_decoration = 2131166124;
        public static final int share_page_board_decoration = 2131166125;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int com_facebook_close = 2131230940;
        public static final int share_shape_contain_bg = 2131231696;
        public static final int umeng_socialize_back_icon = 2131231730;
        public static final int umeng_socialize_btn_bg = 2131231731;
        public static final int umeng_socialize_copy = 2131231732;
        public static final int umeng_socialize_copyurl = 2131231733;
        public static final int umeng_socialize_delete = 2131231734;
        public static final int umeng_socialize_ding = 2131231735;
        public static final int umeng_socialize_edit_bg = 2131231736;
        public static final int umeng_socialize_facebook = 2131231737;
        public static final int umeng_socialize_fav = 2131231738;
        public static final int umeng_socialize_fbmessage = 2131231739;
        public static final int umeng_socialize_gmail = 2131231740;
        public static final int umeng_socialize_menu_default = 2131231741;
        public static final int umeng_socialize_more = 2131231742;
        public static final int umeng_socialize_qq = 2131231743;
        public static final int umeng_socialize_qzone = 2131231744;
        public static final int umeng_socialize_share_music = 2131231745;
        public static final int umeng_socialize_share_video = 2131231746;
        public static final int umeng_socialize_share_web = 2131231747;
        public static final int umeng_socialize_sina = 2131231748;
        public static final int umeng_socialize_sms = 2131231749;
        public static final int umeng_socialize_twitter = 2131231750;
        public static final int umeng_socialize_wechat = 2131231751;
        public static final int umeng_socialize_wxcircle = 2131231752;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bn_sharePage = 2131296411;
        public static final int com_facebook_fragment_container = 2131296522;
        public static final int com_facebook_login_activity_progress_bar = 2131296523;
        public static final int iv_shareIcon = 2131297035;
        public static final int progress_bar_parent = 2131297471;
        public static final int recyclerViewContain = 2131297522;
        public static final int recycler_view = 2131297530;
        public static final int root = 2131297599;
        public static final int share_board_ll_container = 2131297664;
        public static final int socialize_image_view = 2131297691;
        public static final int socialize_text_view = 2131297692;
        public static final int tv_shareCancel = 2131298110;
        public static final int tv_shareGridItem = 2131298111;
        public static final int umeng_back = 2131298187;
        public static final int umeng_del = 2131298188;
        public static final int umeng_image_edge = 2131298189;
        public static final int umeng_share_btn = 2131298190;
        public static final int umeng_share_icon = 2131298191;
        public static final int umeng_socialize_follow = 2131298192;
        public static final int umeng_socialize_follow_check = 2131298193;
        public static final int umeng_socialize_share_bottom_area = 2131298194;
        public static final int umeng_socialize_share_edittext = 2131298195;
        public static final int umeng_socialize_share_titlebar = 2131298196;
        public static final int umeng_socialize_share_word_num = 2131298197;
        public static final int umeng_socialize_titlebar = 2131298198;
        public static final int umeng_title = 2131298199;
        public static final int umeng_web_title = 2131298200;
        public static final int webView = 2131298288;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2131492961;
        public static final int com_facebook_login_fragment = 2131492962;
        public static final int list_item_share = 2131493184;
        public static final int list_page_item_share = 2131493189;
        public static final int share_dialog_layout = 2131493476;
        public static final int share_dialog_page_layout = 2131493477;
        public static final int socialize_share_menu_item = 2131493478;
        public static final int umeng_layout_recycler_view = 2131493494;
        public static final int umeng_socialize_oauth_dialog = 2131493495;
        public static final int umeng_socialize_share = 2131493496;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689517;
        public static final int link_copy = 2131689562;
        public static final int share_defult_dingding = 2131689566;
        public static final int share_defult_email = 2131689567;
        public static final int share_defult_qq = 2131689568;
        public static final int share_defult_qzone = 2131689569;
        public static final int share_defult_sina = 2131689570;
        public static final int share_defult_sms = 2131689571;
        public static final int share_defult_weixin = 2131689572;
        public static final int share_defult_weixin_circle = 2131689573;
        public static final int share_select_page = 2131689574;
        public static final int share_uninstall_dingding = 2131689575;
        public static final int share_uninstall_email = 2131689576;
        public static final int share_uninstall_qq = 2131689577;
        public static final int share_uninstall_qzone = 2131689578;
        public static final int share_uninstall_sina = 2131689579;
        public static final int share_uninstall_sms = 2131689580;
        public static final int share_uninstall_weixin = 2131689581;
        public static final int share_uninstall_weixin_circle = 2131689582;
        public static final int share_unselect_page = 2131689583;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886189;
        public static final int cancel_share_call = 2131886236;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131886291;
        public static final int com_facebook_image_download_unknown_error = 2131886292;
        public static final int com_facebook_internet_permission_error_message = 2131886293;
        public static final int com_facebook_internet_permission_error_title = 2131886294;
        public static final int com_facebook_like_button_liked = 2131886295;
        public static final int com_facebook_like_button_not_liked = 2131886296;
        public static final int com_facebook_loading = 2131886297;
        public static final int com_facebook_loginview_cancel_action = 2131886298;
        public static final int com_facebook_loginview_log_in_button = 2131886299;
        public static final int com_facebook_loginview_log_in_button_long = 2131886300;
        public static final int com_facebook_loginview_log_out_action = 2131886301;
        public static final int com_facebook_loginview_log_out_button = 2131886302;
        public static final int com_facebook_loginview_logged_in_as = 2131886303;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131886304;
        public static final int com_facebook_requesterror_password_changed = 2131886305;
        public static final int com_facebook_requesterror_permissions = 2131886306;
        public static final int com_facebook_requesterror_reconnect = 2131886307;
        public static final int com_facebook_send_button_text = 2131886308;
        public static final int com_facebook_share_button_text = 2131886309;
        public static final int com_facebook_tooltip_default = 2131886310;
        public static final int facebook_app_id = 2131886395;
        public static final int messenger_send_button_text = 2131886547;
        public static final int share_board_dialog_title = 2131886890;
        public static final int share_cancel = 2131886891;
        public static final int share_cancel_page = 2131886892;
        public static final int share_description_template = 2131886894;
        public static final int share_media_dingding = 2131886896;
        public static final int share_media_email = 2131886897;
        public static final int share_media_qq = 2131886898;
        public static final int share_media_qzone = 2131886899;
        public static final int share_media_sina = 2131886900;
        public static final int share_media_sms = 2131886901;
        public static final int share_media_unknow = 2131886902;
        public static final int share_media_weixin = 2131886903;
        public static final int share_media_weixin_circle = 2131886904;
        public static final int share_permission_dialog_cancel_text = 2131886905;
        public static final int share_permission_dialog_message = 2131886906;
        public static final int share_permission_dialog_title = 2131886907;
        public static final int share_permission_dialog_true_text = 2131886908;
        public static final int success_share_call = 2131886949;
        public static final int umeng_socialize_sharetodouban = 2131886979;
        public static final int umeng_socialize_sharetolinkin = 2131886980;
        public static final int umeng_socialize_sharetorenren = 2131886981;
        public static final int umeng_socialize_sharetosina = 2131886982;
        public static final int umeng_socialize_sharetotencent = 2131886983;
        public static final int umeng_socialize_sharetotwitter = 2131886984;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131952304;
        public static final int share_dialog = 2131952836;
        public static final int share_dialog_anim = 2131952837;
        public static final int umeng_socialize_popup_dialog = 2131952846;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132082688;

        private xml() {
        }
    }
}
