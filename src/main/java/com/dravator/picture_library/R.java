package com.dravator.picture_library;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int picture_library_a3 = 0x7f010042;
        public static final int picture_library_a5 = 0x7f010043;
        public static final int picture_library_down_out = 0x7f010044;
        public static final int picture_library_fade_in = 0x7f010045;
        public static final int picture_library_fade_out = 0x7f010046;
        public static final int picture_library_modal_in = 0x7f010047;
        public static final int picture_library_modal_out = 0x7f010048;
        public static final int picture_library_photo_album_dismiss = 0x7f010049;
        public static final int picture_library_photo_album_show = 0x7f01004a;
        public static final int picture_library_photo_anticipate_interpolator = 0x7f01004b;
        public static final int picture_library_photo_overshoot_interpolator = 0x7f01004c;
        public static final int picture_library_ucrop_anim_fade_in = 0x7f01004d;
        public static final int picture_library_ucrop_close = 0x7f01004e;
        public static final int picture_library_ucrop_item_animation_fall_down = 0x7f01004f;
        public static final int picture_library_ucrop_layout_animation_fall_down = 0x7f010050;
        public static final int picture_library_ucrop_loader_circle_path = 0x7f010051;
        public static final int picture_library_ucrop_loader_circle_scale = 0x7f010052;
        public static final int picture_library_up_in = 0x7f010053;
    }

    public static final class attr {
        private attr() {}

        public static final int picture_ac_preview_bottom_bg = 0x7f040455;
        public static final int picture_ac_preview_complete_textColor = 0x7f040456;
        public static final int picture_ac_preview_title_bg = 0x7f040457;
        public static final int picture_ac_preview_title_textColor = 0x7f040458;
        public static final int picture_arrow_down_icon = 0x7f040459;
        public static final int picture_arrow_up_icon = 0x7f04045a;
        public static final int picture_bottom_bg = 0x7f04045b;
        public static final int picture_checked_style = 0x7f04045c;
        public static final int picture_complete_textColor = 0x7f04045d;
        public static final int picture_crop_status_color = 0x7f04045e;
        public static final int picture_crop_title_color = 0x7f04045f;
        public static final int picture_crop_toolbar_bg = 0x7f040460;
        public static final int picture_folder_checked_dot = 0x7f040461;
        public static final int picture_leftBack_icon = 0x7f040462;
        public static final int picture_num_style = 0x7f040463;
        public static final int picture_preview_leftBack_icon = 0x7f040464;
        public static final int picture_preview_statusFontColor = 0x7f040465;
        public static final int picture_preview_textColor = 0x7f040466;
        public static final int picture_right_textColor = 0x7f040467;
        public static final int picture_statusFontColor = 0x7f040469;
        public static final int picture_status_color = 0x7f040468;
        public static final int picture_style_checkNumMode = 0x7f04046a;
        public static final int picture_style_numComplete = 0x7f04046b;
        public static final int picture_title_textColor = 0x7f04046c;
        public static final int ucrop_artv_ratio_title = 0x7f040681;
        public static final int ucrop_artv_ratio_x = 0x7f040682;
        public static final int ucrop_artv_ratio_y = 0x7f040683;
        public static final int ucrop_aspect_ratio_x = 0x7f040684;
        public static final int ucrop_aspect_ratio_y = 0x7f040685;
        public static final int ucrop_circle_dimmed_layer = 0x7f040686;
        public static final int ucrop_dimmed_color = 0x7f040687;
        public static final int ucrop_frame_color = 0x7f040688;
        public static final int ucrop_frame_stroke_size = 0x7f040689;
        public static final int ucrop_grid_color = 0x7f04068a;
        public static final int ucrop_grid_column_count = 0x7f04068b;
        public static final int ucrop_grid_row_count = 0x7f04068c;
        public static final int ucrop_grid_stroke_size = 0x7f04068d;
        public static final int ucrop_show_frame = 0x7f04068e;
        public static final int ucrop_show_grid = 0x7f04068f;
        public static final int ucrop_show_oval_crop_frame = 0x7f040690;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f06003d;
        public static final int blue = 0x7f060059;
        public static final int picture_library_bar_grey = 0x7f0604d9;
        public static final int picture_library_bar_grey_90 = 0x7f0604da;
        public static final int picture_library_color_4d = 0x7f0604db;
        public static final int picture_library_color_53 = 0x7f0604dc;
        public static final int picture_library_color_69 = 0x7f0604dd;
        public static final int picture_library_color_f0 = 0x7f0604de;
        public static final int picture_library_color_f2 = 0x7f0604df;
        public static final int picture_library_color_fa = 0x7f0604e0;
        public static final int picture_library_color_orange = 0x7f0604e1;
        public static final int picture_library_image_overlay_disenable = 0x7f0604e2;
        public static final int picture_library_image_overlay_false = 0x7f0604e3;
        public static final int picture_library_image_overlay_true = 0x7f0604e4;
        public static final int picture_library_line_color = 0x7f0604e5;
        public static final int picture_library_picture_list_text_color = 0x7f0604e6;
        public static final int picture_library_picture_preview_text_color = 0x7f0604e7;
        public static final int picture_library_tab_color_false = 0x7f0604e8;
        public static final int picture_library_tab_color_true = 0x7f0604e9;
        public static final int picture_library_txt_bg_color = 0x7f0604ea;
        public static final int picture_library_ucrop_color_active_aspect_ratio = 0x7f0604eb;
        public static final int picture_library_ucrop_color_active_controls_color = 0x7f0604ec;
        public static final int picture_library_ucrop_color_ba3 = 0x7f0604ed;
        public static final int picture_library_ucrop_color_black = 0x7f0604ee;
        public static final int picture_library_ucrop_color_blaze_orange = 0x7f0604ef;
        public static final int picture_library_ucrop_color_crop_background = 0x7f0604f0;
        public static final int picture_library_ucrop_color_default_crop_frame = 0x7f0604f1;
        public static final int picture_library_ucrop_color_default_crop_grid = 0x7f0604f2;
        public static final int picture_library_ucrop_color_default_dimmed = 0x7f0604f3;
        public static final int picture_library_ucrop_color_default_logo = 0x7f0604f4;
        public static final int picture_library_ucrop_color_ebony_clay = 0x7f0604f5;
        public static final int picture_library_ucrop_color_ec = 0x7f0604f6;
        public static final int picture_library_ucrop_color_heather = 0x7f0604f7;
        public static final int picture_library_ucrop_color_inactive_aspect_ratio = 0x7f0604f8;
        public static final int picture_library_ucrop_color_inactive_controls_color = 0x7f0604f9;
        public static final int picture_library_ucrop_color_progress_wheel_line = 0x7f0604fa;
        public static final int picture_library_ucrop_color_statusbar = 0x7f0604fb;
        public static final int picture_library_ucrop_color_toolbar = 0x7f0604fc;
        public static final int picture_library_ucrop_color_toolbar_widget = 0x7f0604fd;
        public static final int picture_library_ucrop_color_white = 0x7f0604fe;
        public static final int picture_library_ucrop_color_widget = 0x7f0604ff;
        public static final int picture_library_ucrop_color_widget_active = 0x7f060500;
        public static final int picture_library_ucrop_color_widget_background = 0x7f060501;
        public static final int picture_library_ucrop_color_widget_rotate_angle = 0x7f060502;
        public static final int picture_library_ucrop_color_widget_rotate_mid_line = 0x7f060503;
        public static final int picture_library_ucrop_color_widget_text = 0x7f060504;
        public static final int picture_library_ucrop_scale_text_view_selector = 0x7f060505;
        public static final int transparent = 0x7f060594;
        public static final int transparent_db = 0x7f060595;
        public static final int transparent_white = 0x7f060596;
        public static final int white = 0x7f0605a8;
    }

    public static final class dimen {
        private dimen() {}

        public static final int picture_library_margin_top = 0x7f070394;
        public static final int picture_library_ucrop_default_crop_frame_stoke_width = 0x7f070395;
        public static final int picture_library_ucrop_default_crop_grid_stoke_width = 0x7f070396;
        public static final int picture_library_ucrop_default_crop_logo_size = 0x7f070397;
        public static final int picture_library_ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f070398;
        public static final int picture_library_ucrop_default_crop_rect_corner_touch_threshold = 0x7f070399;
        public static final int picture_library_ucrop_default_crop_rect_min_size = 0x7f07039a;
        public static final int picture_library_ucrop_height_crop_aspect_ratio_text = 0x7f07039b;
        public static final int picture_library_ucrop_height_divider_shadow = 0x7f07039c;
        public static final int picture_library_ucrop_height_horizontal_wheel_progress_line = 0x7f07039d;
        public static final int picture_library_ucrop_height_wrapper_controls = 0x7f07039e;
        public static final int picture_library_ucrop_height_wrapper_states = 0x7f07039f;
        public static final int picture_library_ucrop_margin_horizontal_wheel_progress_line = 0x7f0703a0;
        public static final int picture_library_ucrop_margin_top_controls_text = 0x7f0703a1;
        public static final int picture_library_ucrop_margin_top_widget_text = 0x7f0703a2;
        public static final int picture_library_ucrop_padding_crop_frame = 0x7f0703a3;
        public static final int picture_library_ucrop_progress_size = 0x7f0703a4;
        public static final int picture_library_ucrop_size_dot_scale_text_view = 0x7f0703a5;
        public static final int picture_library_ucrop_size_wrapper_rotate_button = 0x7f0703a6;
        public static final int picture_library_ucrop_text_size_controls_text = 0x7f0703a7;
        public static final int picture_library_ucrop_text_size_widget_text = 0x7f0703a8;
        public static final int picture_library_ucrop_width_horizontal_wheel_progress_line = 0x7f0703a9;
        public static final int picture_library_ucrop_width_middle_wheel_progress_line = 0x7f0703aa;
    }

    public static final class drawable {
        private drawable() {}

        public static final int picture_library_arrow_down = 0x7f0802f2;
        public static final int picture_library_arrow_up = 0x7f0802f3;
        public static final int picture_library_audio_placeholder = 0x7f0802f4;
        public static final int picture_library_btn_left_bottom_selector = 0x7f0802f5;
        public static final int picture_library_btn_left_false = 0x7f0802f6;
        public static final int picture_library_btn_left_true = 0x7f0802f7;
        public static final int picture_library_btn_music_shape = 0x7f0802f8;
        public static final int picture_library_btn_right_bottom_selector = 0x7f0802f9;
        public static final int picture_library_btn_right_false = 0x7f0802fa;
        public static final int picture_library_btn_right_true = 0x7f0802fb;
        public static final int picture_library_buybuybuy = 0x7f0802fc;
        public static final int picture_library_checkbox_selector = 0x7f0802fd;
        public static final int picture_library_def = 0x7f0802fe;
        public static final int picture_library_def_qq = 0x7f0802ff;
        public static final int picture_library_dialog_custom_bg = 0x7f080300;
        public static final int picture_library_dialog_shadow = 0x7f080301;
        public static final int picture_library_gif_tag = 0x7f080302;
        public static final int picture_library_ic_camera = 0x7f080303;
        public static final int picture_library_ic_check = 0x7f080304;
        public static final int picture_library_ic_checked = 0x7f080305;
        public static final int picture_library_ic_delete_photo = 0x7f080306;
        public static final int picture_library_ic_placeholder = 0x7f080307;
        public static final int picture_library_ic_video_play = 0x7f080308;
        public static final int picture_library_icon_audio = 0x7f080309;
        public static final int picture_library_image_placeholder = 0x7f08030a;
        public static final int picture_library_item_select_bg = 0x7f08030b;
        public static final int picture_library_kprogresshud_spinner = 0x7f08030c;
        public static final int picture_library_more_1x = 0x7f08030d;
        public static final int picture_library_num_oval = 0x7f08030e;
        public static final int picture_library_orange_oval = 0x7f08030f;
        public static final int picture_library_picture_audio = 0x7f080310;
        public static final int picture_library_picture_back = 0x7f080311;
        public static final int picture_library_picture_layer_progress = 0x7f080312;
        public static final int picture_library_picture_loading = 0x7f080313;
        public static final int picture_library_sb_thumb = 0x7f080314;
        public static final int picture_library_seekbar_thumb_normal = 0x7f080315;
        public static final int picture_library_seekbar_thumb_pressed = 0x7f080316;
        public static final int picture_library_sel = 0x7f080317;
        public static final int picture_library_sel_qq = 0x7f080318;
        public static final int picture_library_ucrop_crop = 0x7f080319;
        public static final int picture_library_ucrop_gif_bg = 0x7f08031a;
        public static final int picture_library_ucrop_ic_angle = 0x7f08031b;
        public static final int picture_library_ucrop_ic_crop = 0x7f08031c;
        public static final int picture_library_ucrop_ic_crop_unselected = 0x7f08031d;
        public static final int picture_library_ucrop_ic_cross = 0x7f08031e;
        public static final int picture_library_ucrop_ic_default_video = 0x7f08031f;
        public static final int picture_library_ucrop_ic_done = 0x7f080320;
        public static final int picture_library_ucrop_ic_next = 0x7f080321;
        public static final int picture_library_ucrop_ic_reset = 0x7f080322;
        public static final int picture_library_ucrop_ic_rotate = 0x7f080323;
        public static final int picture_library_ucrop_ic_rotate_unselected = 0x7f080324;
        public static final int picture_library_ucrop_ic_scale = 0x7f080325;
        public static final int picture_library_ucrop_ic_scale_unselected = 0x7f080326;
        public static final int picture_library_ucrop_oval_true = 0x7f080327;
        public static final int picture_library_ucrop_rotate = 0x7f080328;
        public static final int picture_library_ucrop_scale = 0x7f080329;
        public static final int picture_library_ucrop_shadow_upside = 0x7f08032a;
        public static final int picture_library_ucrop_vector_ic_crop = 0x7f08032b;
        public static final int picture_library_ucrop_vector_loader = 0x7f08032c;
        public static final int picture_library_ucrop_vector_loader_animated = 0x7f08032d;
        public static final int picture_library_ucrop_wrapper_controls_shape = 0x7f08032e;
        public static final int picture_library_video_icon = 0x7f08032f;
        public static final int picture_library_warning = 0x7f080330;
        public static final int picture_permission_inform_dialog_bg = 0x7f080331;
    }

    public static final class id {
        private id() {}

        public static final int bt_manage = 0x7f0900aa;
        public static final int btn_cancel = 0x7f0900b6;
        public static final int btn_commit = 0x7f0900b9;
        public static final int camera = 0x7f0900d2;
        public static final int check = 0x7f0900e9;
        public static final int controls_shadow = 0x7f09011f;
        public static final int controls_wrapper = 0x7f090120;
        public static final int first_image = 0x7f0901a7;
        public static final int fl_content = 0x7f0901b2;
        public static final int folder_list = 0x7f0901be;
        public static final int id_ll_ok = 0x7f090234;
        public static final int id_ll_root = 0x7f090235;
        public static final int id_titleBar = 0x7f090236;
        public static final int image_num = 0x7f09023f;
        public static final int image_view_crop = 0x7f090242;
        public static final int image_view_logo = 0x7f090243;
        public static final int image_view_state_aspect_ratio = 0x7f090244;
        public static final int image_view_state_rotate = 0x7f090245;
        public static final int image_view_state_scale = 0x7f090246;
        public static final int iv_dot = 0x7f0902b8;
        public static final int iv_photo = 0x7f0902f3;
        public static final int iv_picture = 0x7f0902f5;
        public static final int iv_picture_overlay = 0x7f0902f7;
        public static final int iv_play = 0x7f0902f9;
        public static final int iv_video = 0x7f09032b;
        public static final int layout_aspect_ratio = 0x7f09036b;
        public static final int layout_rotate_wheel = 0x7f09036f;
        public static final int layout_scale_wheel = 0x7f090370;
        public static final int left_back = 0x7f090374;
        public static final int ll_bottom = 0x7f0903a6;
        public static final int ll_check = 0x7f0903a8;
        public static final int ll_manage = 0x7f0903bf;
        public static final int ll_root = 0x7f0903c9;
        public static final int loading = 0x7f0903e4;
        public static final int longImg = 0x7f0903eb;
        public static final int menu_crop = 0x7f090414;
        public static final int menu_loader = 0x7f090415;
        public static final int musicSeekBar = 0x7f090447;
        public static final int picture_id_preview = 0x7f09049f;
        public static final int picture_left_back = 0x7f0904a0;
        public static final int picture_library_id_recycler = 0x7f0904a1;
        public static final int picture_recycler = 0x7f0904a2;
        public static final int picture_right = 0x7f0904a3;
        public static final int picture_title = 0x7f0904a4;
        public static final int picture_tv_cancel = 0x7f0904a5;
        public static final int picture_tv_img_num = 0x7f0904a6;
        public static final int picture_tv_ok = 0x7f0904a7;
        public static final int picture_tv_photo = 0x7f0904a8;
        public static final int picture_tv_video = 0x7f0904a9;
        public static final int preview_image = 0x7f0904b8;
        public static final int preview_pager = 0x7f0904ba;
        public static final int rb_original_image = 0x7f0904ed;
        public static final int rg_original_image = 0x7f090504;
        public static final int rl_bottom = 0x7f090524;
        public static final int rl_first_image = 0x7f09052d;
        public static final int rl_picture_title = 0x7f090532;
        public static final int rl_title = 0x7f09053b;
        public static final int rotate_scroll_wheel = 0x7f090541;
        public static final int scale_scroll_wheel = 0x7f090562;
        public static final int select_bar_layout = 0x7f09057b;
        public static final int state_aspect_ratio = 0x7f0905b8;
        public static final int state_rotate = 0x7f0905b9;
        public static final int state_scale = 0x7f0905ba;
        public static final int text_view_crop = 0x7f0905fe;
        public static final int text_view_rotate = 0x7f0905ff;
        public static final int text_view_scale = 0x7f090600;
        public static final int toolbar = 0x7f090621;
        public static final int toolbar_title = 0x7f090622;
        public static final int tv_PlayPause = 0x7f090684;
        public static final int tv_Quit = 0x7f090685;
        public static final int tv_Stop = 0x7f090686;
        public static final int tv_content = 0x7f0906a5;
        public static final int tv_duration = 0x7f0906b8;
        public static final int tv_edit = 0x7f0906b9;
        public static final int tv_empty = 0x7f0906ba;
        public static final int tv_folder_name = 0x7f0906c1;
        public static final int tv_gif = 0x7f0906c3;
        public static final int tv_img_num = 0x7f0906cf;
        public static final int tv_inform_content = 0x7f0906d1;
        public static final int tv_inform_title = 0x7f0906d2;
        public static final int tv_isGif = 0x7f0906d6;
        public static final int tv_long_chart = 0x7f0906ef;
        public static final int tv_musicStatus = 0x7f0906f9;
        public static final int tv_musicTime = 0x7f0906fa;
        public static final int tv_musicTotal = 0x7f0906fb;
        public static final int tv_ok = 0x7f09070b;
        public static final int tv_sign = 0x7f090740;
        public static final int tv_title = 0x7f090761;
        public static final int tv_title_camera = 0x7f090763;
        public static final int ucrop = 0x7f090788;
        public static final int ucrop_frame = 0x7f090789;
        public static final int ucrop_photobox = 0x7f09078a;
        public static final int video_view = 0x7f0907c2;
        public static final int view_overlay = 0x7f0907d8;
        public static final int wrapper_controls = 0x7f0907fb;
        public static final int wrapper_reset_rotate = 0x7f0907fc;
        public static final int wrapper_rotate_by_angle = 0x7f0907fd;
        public static final int wrapper_states = 0x7f0907fe;
    }

    public static final class integer {
        private integer() {}

        public static final int picture_library_ucrop_progress_loading_anim_time = 0x7f0a0044;
    }

    public static final class layout {
        private layout() {}

        public static final int picture_layout_permission_apply_inform = 0x7f0c0216;
        public static final int picture_library_activity_external_preview = 0x7f0c0217;
        public static final int picture_library_activity_picture_play_audio = 0x7f0c0218;
        public static final int picture_library_activity_video_play = 0x7f0c0219;
        public static final int picture_library_album_folder_item = 0x7f0c021a;
        public static final int picture_library_alert_dialog = 0x7f0c021b;
        public static final int picture_library_audio_dialog = 0x7f0c021c;
        public static final int picture_library_camera_pop_layout = 0x7f0c021d;
        public static final int picture_library_empty = 0x7f0c021e;
        public static final int picture_library_image_grid_item = 0x7f0c021f;
        public static final int picture_library_image_preview = 0x7f0c0220;
        public static final int picture_library_item_camera = 0x7f0c0221;
        public static final int picture_library_preview = 0x7f0c0222;
        public static final int picture_library_selector = 0x7f0c0223;
        public static final int picture_library_title_bar = 0x7f0c0224;
        public static final int picture_library_ucrop_activity_photobox = 0x7f0c0225;
        public static final int picture_library_ucrop_aspect_ratio = 0x7f0c0226;
        public static final int picture_library_ucrop_controls = 0x7f0c0227;
        public static final int picture_library_ucrop_layout_rotate_wheel = 0x7f0c0228;
        public static final int picture_library_ucrop_layout_scale_wheel = 0x7f0c0229;
        public static final int picture_library_ucrop_picture_gf_adapter_edit_list = 0x7f0c022a;
        public static final int picture_library_ucrop_view = 0x7f0c022b;
        public static final int picture_library_wind_base_dialog_xml = 0x7f0c022c;
        public static final int picture_library_window_folder = 0x7f0c022d;
    }

    public static final class menu {
        private menu() {}

        public static final int picture_library_ucrop_menu_activity = 0x7f0e0000;
    }

    public static final class raw {
        private raw() {}

        public static final int picture_library_music = 0x7f110001;
    }

    public static final class string {
        private string() {}

        public static final int album_permission_apply_tip = 0x7f120064;
        public static final int album_permission_use_instructions = 0x7f120065;
        public static final int camera_permission_apply_tip = 0x7f120090;
        public static final int camera_permission_use_instructions = 0x7f120091;
        public static final int original_image = 0x7f120259;
        public static final int picture_library_all_audio = 0x7f120271;
        public static final int picture_library_audio = 0x7f120272;
        public static final int picture_library_audio_empty = 0x7f120273;
        public static final int picture_library_audio_error = 0x7f120274;
        public static final int picture_library_camera = 0x7f120275;
        public static final int picture_library_camera_roll = 0x7f120276;
        public static final int picture_library_cancel = 0x7f120277;
        public static final int picture_library_completed = 0x7f120278;
        public static final int picture_library_done = 0x7f120279;
        public static final int picture_library_done_front_num = 0x7f12027a;
        public static final int picture_library_empty = 0x7f12027b;
        public static final int picture_library_empty_audio_title = 0x7f12027c;
        public static final int picture_library_empty_title = 0x7f12027d;
        public static final int picture_library_error = 0x7f12027e;
        public static final int picture_library_gif_tag = 0x7f12027f;
        public static final int picture_library_jurisdiction = 0x7f120280;
        public static final int picture_library_long_chart = 0x7f120281;
        public static final int picture_library_message_max_num = 0x7f120282;
        public static final int picture_library_message_pv_max_num = 0x7f120283;
        public static final int picture_library_message_video_max_num = 0x7f120284;
        public static final int picture_library_min_img_num = 0x7f120285;
        public static final int picture_library_min_video_num = 0x7f120286;
        public static final int picture_library_pause_audio = 0x7f120287;
        public static final int picture_library_photograph = 0x7f120288;
        public static final int picture_library_play_audio = 0x7f120289;
        public static final int picture_library_please = 0x7f12028a;
        public static final int picture_library_please_select = 0x7f12028b;
        public static final int picture_library_preview = 0x7f12028c;
        public static final int picture_library_prompt = 0x7f12028d;
        public static final int picture_library_prompt_content = 0x7f12028e;
        public static final int picture_library_quit_audio = 0x7f12028f;
        public static final int picture_library_record_video = 0x7f120290;
        public static final int picture_library_rule = 0x7f120291;
        public static final int picture_library_save_error = 0x7f120292;
        public static final int picture_library_save_success = 0x7f120293;
        public static final int picture_library_stop_audio = 0x7f120294;
        public static final int picture_library_take_picture = 0x7f120295;
        public static final int picture_library_tape = 0x7f120296;
        public static final int picture_library_ucrop_crop = 0x7f120297;
        public static final int picture_library_ucrop_error_input_data_is_absent = 0x7f120298;
        public static final int picture_library_ucrop_gif_tag = 0x7f120299;
        public static final int picture_library_ucrop_label_edit_photo = 0x7f12029a;
        public static final int picture_library_ucrop_label_original = 0x7f12029b;
        public static final int picture_library_ucrop_menu_crop = 0x7f12029c;
        public static final int picture_library_ucrop_mutate_exception_hint = 0x7f12029d;
        public static final int picture_library_ucrop_rotate = 0x7f12029e;
        public static final int picture_library_ucrop_scale = 0x7f12029f;
        public static final int picture_library_video_error = 0x7f1202a0;
        public static final int picture_library_video_toast = 0x7f1202a1;
        public static final int picture_library_warning = 0x7f1202a2;
        public static final int string_manage = 0x7f120360;
        public static final int string_read_media_visual_user_selected = 0x7f120361;
    }

    public static final class style {
        private style() {}

        public static final int picture_library_DialogWindowStyle = 0x7f1304b7;
        public static final int picture_library_Dialog_Audio_StyleAnim = 0x7f1304b8;
        public static final int picture_library_Theme_dialog = 0x7f1304b9;
        public static final int picture_library_WindowStyle = 0x7f1304ba;
        public static final int picture_library_activity_Theme = 0x7f1304bb;
        public static final int picture_library_alert_dialog = 0x7f1304bc;
        public static final int picture_library_picture_default_style = 0x7f1304bd;
        public static final int picture_library_ucrop_ImageViewWidgetIcon = 0x7f1304be;
        public static final int picture_library_ucrop_TextViewCropAspectRatio = 0x7f1304bf;
        public static final int picture_library_ucrop_TextViewWidget = 0x7f1304c0;
        public static final int picture_library_ucrop_TextViewWidgetText = 0x7f1304c1;
        public static final int picture_library_ucrop_WrapperIconState = 0x7f1304c2;
        public static final int picture_library_ucrop_WrapperRotateButton = 0x7f1304c3;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] picture_library_ucrop_AspectRatioTextView = {0x7f040681, 0x7f040682, 0x7f040683};
        public static final int picture_library_ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
        public static final int picture_library_ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
        public static final int picture_library_ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
        public static final int[] picture_library_ucrop_UCropView = {0x7f040684, 0x7f040685, 0x7f040686, 0x7f040687, 0x7f040688, 0x7f040689, 0x7f04068a, 0x7f04068b, 0x7f04068c, 0x7f04068d, 0x7f04068e, 0x7f04068f, 0x7f040690};
        public static final int picture_library_ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        public static final int picture_library_ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        public static final int picture_library_ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
        public static final int picture_library_ucrop_UCropView_ucrop_dimmed_color = 3;
        public static final int picture_library_ucrop_UCropView_ucrop_frame_color = 4;
        public static final int picture_library_ucrop_UCropView_ucrop_frame_stroke_size = 5;
        public static final int picture_library_ucrop_UCropView_ucrop_grid_color = 6;
        public static final int picture_library_ucrop_UCropView_ucrop_grid_column_count = 7;
        public static final int picture_library_ucrop_UCropView_ucrop_grid_row_count = 8;
        public static final int picture_library_ucrop_UCropView_ucrop_grid_stroke_size = 9;
        public static final int picture_library_ucrop_UCropView_ucrop_show_frame = 10;
        public static final int picture_library_ucrop_UCropView_ucrop_show_grid = 11;
        public static final int picture_library_ucrop_UCropView_ucrop_show_oval_crop_frame = 12;
    }

    public static final class xml {
        private xml() {}

        public static final int picture_lib_file_paths = 0x7f15000d;
    }
}
