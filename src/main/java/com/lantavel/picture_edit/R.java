package com.lantavel.picture_edit;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int image_dialog_enter = 2130772004;
        public static final int image_dialog_exit = 2130772005;
        public static final int image_fade_in = 2130772006;
        public static final int image_fade_out = 2130772007;

        private anim() {
        }
    }

    public static final class attr {
        public static final int image_color = 2130969281;
        public static final int image_gallery_select_shade = 2130969282;
        public static final int image_gallery_span_count = 2130969283;
        public static final int image_stroke_color = 2130969284;

        private attr() {
        }
    }

    public static final class color {
        public static final int picture_edit_add_text_1 = 2131100876;
        public static final int picture_edit_add_text_2 = 2131100877;
        public static final int picture_edit_add_text_3 = 2131100878;
        public static final int picture_edit_add_text_4 = 2131100879;
        public static final int picture_edit_add_text_5 = 2131100880;
        public static final int picture_edit_add_text_6 = 2131100881;
        public static final int picture_edit_add_text_7 = 2131100882;
        public static final int picture_edit_add_text_8 = 2131100883;
        public static final int picture_edit_add_text_9 = 2131100884;
        public static final int picture_edit_adjust_text = 2131100885;
        public static final int picture_edit_adjust_text_gray = 2131100886;
        public static final int picture_edit_default_background = 2131100887;
        public static final int picture_edit_red_color = 2131100888;

        private color() {
        }
    }

    public static final class dimen {
        public static final int image_color = 2131165395;
        public static final int image_color_margin = 2131165396;
        public static final int image_color_margin_right = 2131165397;
        public static final int image_mode_space = 2131165399;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_adjust_seek_bar = 2131230884;
        public static final int bottom_dialog_fc = 2131230917;
        public static final int bottom_dialog_ff = 2131230918;
        public static final int drawable_adjust_seek_bar_ball = 2131230956;
        public static final int icon_picture_edit_addone = 2131231173;
        public static final int icon_picture_edit_adjust = 2131231174;
        public static final int icon_picture_edit_adjust_brightness = 2131231175;
        public static final int icon_picture_edit_adjust_contrast = 2131231176;
        public static final int icon_picture_edit_adjust_gray_brightness = 2131231177;
        public static final int icon_picture_edit_adjust_gray_contrast = 2131231178;
        public static final int icon_picture_edit_adjust_gray_saturation = 2131231179;
        public static final int icon_picture_edit_adjust_saturation = 2131231180;
        public static final int icon_picture_edit_backstep = 2131231181;
        public static final int icon_picture_edit_backstep_gray = 2131231182;
        public static final int icon_picture_edit_cancel = 2131231183;
        public static final int icon_picture_edit_change = 2131231184;
        public static final int icon_picture_edit_crop = 2131231185;
        public static final int icon_picture_edit_delete = 2131231186;
        public static final int icon_picture_edit_doodle = 2131231187;
        public static final int icon_picture_edit_filter = 2131231188;
        public static final int icon_picture_edit_filter_original = 2131231189;
        public static final int icon_picture_edit_forward = 2131231190;
        public static final int icon_picture_edit_forward_gray = 2131231191;
        public static final int icon_picture_edit_mosaic = 2131231192;
        public static final int icon_picture_edit_save = 2131231193;
        public static final int icon_picture_edit_text = 2131231194;
        public static final int icon_picture_edit_text_background_color = 2131231195;
        public static final int icon_picture_edit_text_color = 2131231196;
        public static final int icon_picture_edit_watermark = 2131231197;
        public static final int icon_picture_edit_watermark_1 = 2131231198;
        public static final int icon_picture_edit_watermark_2 = 2131231199;
        public static final int icon_picture_edit_watermark_3 = 2131231200;
        public static final int icon_picture_edit_watermark_4 = 2131231201;
        public static final int icon_picture_edit_watermark_5 = 2131231202;
        public static final int icon_picture_edit_watermark_6 = 2131231203;
        public static final int icon_picture_edit_watermark_7 = 2131231204;
        public static final int icon_picture_edit_watermark_8 = 2131231205;
        public static final int ratio = 2131231601;
        public static final int revert_enable = 2131231607;
        public static final int revert_unable = 2131231608;
        public static final int rotate = 2131231610;
        public static final int selector_picture_edit_adjsut_brightness = 2131231617;
        public static final int selector_picture_edit_adjsut_contrast = 2131231618;
        public static final int selector_picture_edit_adjsut_saturation = 2131231619;
        public static final int selector_picture_edit_backstep = 2131231620;
        public static final int selector_picture_edit_forward = 2131231621;
        public static final int selector_text_color_red = 2131231624;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bg_status_bar = 2131296405;
        public static final int bottom_container = 2131296416;
        public static final int bottom_container_ll = 2131296417;
        public static final int bottom_container_save_cancel_ll = 2131296418;
        public static final int cg_colors = 2131296485;
        public static final int cr_white = 2131296553;
        public static final int et_text = 2131296662;
        public static final int frameLayout = 2131296718;
        public static final int ib_picture_crop_bottom_ratio = 2131296794;
        public static final int ib_picture_crop_bottom_reduce = 2131296795;
        public static final int ib_picture_crop_bottom_rotate = 2131296796;
        public static final int ib_picture_edit_adjust = 2131296797;
        public static final int ib_picture_edit_back = 2131296798;
        public static final int ib_picture_edit_bottom_cancel = 2131296799;
        public static final int ib_picture_edit_bottom_save = 2131296800;
        public static final int ib_picture_edit_cancel = 2131296801;
        public static final int ib_picture_edit_crop = 2131296802;
        public static final int ib_picture_edit_doodle = 2131296803;
        public static final int ib_picture_edit_filter = 2131296804;
        public static final int ib_picture_edit_forward = 2131296805;
        public static final int ib_picture_edit_mosaic = 2131296806;
        public static final int ib_picture_edit_save = 2131296807;
        public static final int ib_picture_edit_text = 2131296808;
        public static final int ib_picture_edit_watermark = 2131296809;
        public static final int image_canvas = 2131296829;
        public static final int iv_filter_big_picture = 2131296955;
        public static final int iv_item_addimage = 2131296986;
        public static final int iv_item_filter = 2131296988;
        public static final int iv_original = 2131297010;
        public static final int iv_pic = 2131297012;
        public static final int iv_picture_edit = 2131297014;
        public static final int iv_text_background_switch = 2131297050;
        public static final int ll_crop_bottom_container = 2131297205;
        public static final int ll_seekbar = 2131297228;
        public static final int mosaic_back = 2131297319;
        public static final int mosaic_forward = 2131297320;
        public static final int mosaic_revert = 2131297321;
        public static final int ratio_16_9 = 2131297513;
        public static final int ratio_1_1 = 2131297514;
        public static final int ratio_4_3 = 2131297515;
        public static final int ratio_cancel = 2131297516;
        public static final int recycler_view = 2131297530;
        public static final int seekbar = 2131297658;
        public static final int top_container = 2131297830;
        public static final int tv_brightness = 2131297941;
        public static final int tv_cancel = 2131297946;
        public static final int tv_contrast = 2131297959;
        public static final int tv_done = 2131297975;
        public static final int tv_item_filter = 2131298007;
        public static final int tv_saturation = 2131298102;
        public static final int tv_title = 2131298145;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_picture_edit = 2131492926;
        public static final int bottom_dialog = 2131492954;
        public static final int fragment_add_image = 2131492993;
        public static final int fragment_add_text = 2131492994;
        public static final int fragment_adjust = 2131492995;
        public static final int fragment_crop = 2131493005;
        public static final int fragment_doodle = 2131493007;
        public static final int fragment_filter = 2131493014;
        public static final int fragment_mosaic = 2131493021;
        public static final int item_recycler_add_image = 2131493068;
        public static final int item_recycler_filter = 2131493069;
        public static final int layout_bottom_text_color_select = 2131493088;
        public static final int layout_picture_crop_bottom_container = 2131493136;
        public static final int layout_picture_edit_bottom_container = 2131493137;
        public static final int layout_picture_edit_bottom_title_container = 2131493138;
        public static final int layout_picture_edit_top_container = 2131493139;
        public static final int xy_text_dialog = 2131493544;

        private layout() {
        }
    }

    public static final class raw {
        public static final int tone_cuver_sample = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static final int add_picture_text_hint = 2131886118;
        public static final int adjust_brightness = 2131886135;
        public static final int adjust_contrast = 2131886136;
        public static final int adjust_name = 2131886137;
        public static final int adjust_saturation = 2131886138;
        public static final int app_name = 2131886189;
        public static final int cancel = 2131886226;
        public static final int crop_name = 2131886323;
        public static final int done = 2131886370;
        public static final int doodle_name = 2131886371;
        public static final int filter_chongyin = 2131886398;
        public static final int filter_danse = 2131886399;
        public static final int filter_name = 2131886400;
        public static final int filter_quxian = 2131886401;
        public static final int filter_zongjing = 2131886402;
        public static final int mosaic_name = 2131886552;
        public static final int text_name = 2131886961;
        public static final int toast_cannot_retrieve_cropped_image = 2131886972;
        public static final int toast_unexpected_error = 2131886973;
        public static final int watermark_name = 2131887033;

        private string() {
        }
    }

    public static final class style {
        public static final int BottomDialog = 2131951911;
        public static final int ImageDialogAnimation = 2131951925;
        public static final int ImageTextDialog = 2131951926;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] IMGColorRadio = {R.attr.image_color, R.attr.image_stroke_color};
        public static final int IMGColorRadio_image_color = 0;
        public static final int IMGColorRadio_image_stroke_color = 1;

        private styleable() {
        }
    }
}
