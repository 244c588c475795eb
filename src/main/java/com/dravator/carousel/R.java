package com.dravator.carousel;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int mj_carousel_alpha_center = 2130969540;
        public static final int mj_carousel_alpha_side = 2130969541;
        public static final int mj_carousel_infinite = 2130969542;
        public static final int mj_carousel_interpolator = 2130969543;
        public static final int mj_carousel_item_interval = 2130969544;
        public static final int mj_carousel_margin_bottom = 2130969545;
        public static final int mj_carousel_margin_end_parent = 2130969546;
        public static final int mj_carousel_margin_left = 2130969547;
        public static final int mj_carousel_margin_right = 2130969548;
        public static final int mj_carousel_margin_start_parent = 2130969549;
        public static final int mj_carousel_margin_top = 2130969550;
        public static final int mj_carousel_max_visible_count = 2130969551;
        public static final int mj_carousel_orientation = 2130969552;
        public static final int mj_carousel_reverse_layout = 2130969553;
        public static final int mj_carousel_scale = 2130969554;
        public static final int mj_carousel_scroll_duration = 2130969555;
        public static final int mj_carousel_speed = 2130969556;
        public static final int mj_carousel_useViewPager2 = 2130969557;
        public static final int mj_carousel_user_input_enable = 2130969558;
        public static final int mj_carousel_z_alignment = 2130969559;
        public static final int mj_indicator_color_selected = 2130969560;
        public static final int mj_indicator_color_unSelect = 2130969561;
        public static final int mj_indicator_divider_space = 2130969562;
        public static final int mj_indicator_gravity = 2130969563;
        public static final int mj_indicator_margin_bottom = 2130969564;
        public static final int mj_indicator_margin_left = 2130969565;
        public static final int mj_indicator_margin_right = 2130969566;
        public static final int mj_indicator_margin_top = 2130969567;
        public static final int mj_indicator_src_selected = 2130969568;
        public static final int mj_indicator_src_unSelect = 2130969569;
        public static final int mj_indicator_visibility = 2130969570;
        public static final int mj_play_auto = 2130969571;
        public static final int mj_play_duration = 2130969572;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ic_carousel_indicator_selected = 2131230981;
        public static final int ic_carousel_indicator_unselect = 2131230982;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accelerate_decelerate_interpolator = 2131296293;
        public static final int accelerate_interpolator = 2131296294;
        public static final int anticipate_interpolator = 2131296367;
        public static final int anticipate_overshoot_interpolator = 2131296368;
        public static final int bounce_interpolator = 2131296425;
        public static final int center_on_top = 2131296483;
        public static final int cycle_interpolator = 2131296562;
        public static final int decelerate_interpolator = 2131296570;
        public static final int gone = 2131296765;
        public static final int horizontal = 2131296788;
        public static final int invisible = 2131296852;
        public static final int iv_carousel_indicator = 2131296925;
        public static final int left_on_top = 2131297141;
        public static final int linear_interpolator = 2131297149;
        public static final int ll_pengpai = 2131297220;
        public static final int overshoot_interpolator = 2131297410;
        public static final int recyclerView_carousel = 2131297523;
        public static final int recyclerView_indicators = 2131297524;
        public static final int right_on_top = 2131297545;
        public static final int vertical = 2131298218;
        public static final int vertical_viewPager_carousel = 2131298222;
        public static final int viewPager2_carousel = 2131298245;
        public static final int viewPager_carousel = 2131298246;
        public static final int visible = 2131298282;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_carousel_indicators = 2131493090;
        public static final int layout_carousel_view = 2131493091;
        public static final int layout_carousel_view2_viewpager = 2131493092;
        public static final int layout_carousel_view2_viewpager2 = 2131493093;
        public static final int layout_carousel_view2_viewpager_vertical = 2131493094;
        public static final int layout_carousel_view3_viewpager2 = 2131493095;
        public static final int layout_carousel_view_progress_indicator = 2131493096;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int CarouselView2_mj_carousel_alpha_side = 0;
        public static final int CarouselView2_mj_carousel_infinite = 1;
        public static final int CarouselView2_mj_carousel_interpolator = 2;
        public static final int CarouselView2_mj_carousel_item_interval = 3;
        public static final int CarouselView2_mj_carousel_margin_bottom = 4;
        public static final int CarouselView2_mj_carousel_margin_end_parent = 5;
        public static final int CarouselView2_mj_carousel_margin_left = 6;
        public static final int CarouselView2_mj_carousel_margin_right = 7;
        public static final int CarouselView2_mj_carousel_margin_start_parent = 8;
        public static final int CarouselView2_mj_carousel_margin_top = 9;
        public static final int CarouselView2_mj_carousel_max_visible_count = 10;
        public static final int CarouselView2_mj_carousel_orientation = 11;
        public static final int CarouselView2_mj_carousel_scale = 12;
        public static final int CarouselView2_mj_carousel_scroll_duration = 13;
        public static final int CarouselView2_mj_carousel_useViewPager2 = 14;
        public static final int CarouselView2_mj_carousel_user_input_enable = 15;
        public static final int CarouselView2_mj_indicator_color_selected = 16;
        public static final int CarouselView2_mj_indicator_color_unSelect = 17;
        public static final int CarouselView2_mj_indicator_divider_space = 18;
        public static final int CarouselView2_mj_indicator_gravity = 19;
        public static final int CarouselView2_mj_indicator_margin_bottom = 20;
        public static final int CarouselView2_mj_indicator_margin_left = 21;
        public static final int CarouselView2_mj_indicator_margin_right = 22;
        public static final int CarouselView2_mj_indicator_margin_top = 23;
        public static final int CarouselView2_mj_indicator_src_selected = 24;
        public static final int CarouselView2_mj_indicator_src_unSelect = 25;
        public static final int CarouselView2_mj_indicator_visibility = 26;
        public static final int CarouselView2_mj_play_auto = 27;
        public static final int CarouselView2_mj_play_duration = 28;

        public static final int CarouselView3_mj_carousel_alpha_side = 0;
        public static final int CarouselView3_mj_carousel_infinite = 1;
        public static final int CarouselView3_mj_carousel_interpolator = 2;
        public static final int CarouselView3_mj_carousel_item_interval = 3;
        public static final int CarouselView3_mj_carousel_margin_bottom = 4;
        public static final int CarouselView3_mj_carousel_margin_end_parent = 5;
        public static final int CarouselView3_mj_carousel_margin_left = 6;
        public static final int CarouselView3_mj_carousel_margin_right = 7;
        public static final int CarouselView3_mj_carousel_margin_start_parent = 8;
        public static final int CarouselView3_mj_carousel_margin_top = 9;
        public static final int CarouselView3_mj_carousel_max_visible_count = 10;
        public static final int CarouselView3_mj_carousel_orientation = 11;
        public static final int CarouselView3_mj_carousel_scale = 12;
        public static final int CarouselView3_mj_carousel_scroll_duration = 13;
        public static final int CarouselView3_mj_carousel_user_input_enable = 14;
        public static final int CarouselView3_mj_indicator_color_selected = 15;
        public static final int CarouselView3_mj_indicator_color_unSelect = 16;
        public static final int CarouselView3_mj_indicator_divider_space = 17;
        public static final int CarouselView3_mj_indicator_gravity = 18;
        public static final int CarouselView3_mj_indicator_margin_bottom = 19;
        public static final int CarouselView3_mj_indicator_margin_left = 20;
        public static final int CarouselView3_mj_indicator_margin_right = 21;
        public static final int CarouselView3_mj_indicator_margin_top = 22;
        public static final int CarouselView3_mj_indicator_src_selected = 23;
        public static final int CarouselView3_mj_indicator_src_unSelect = 24;
        public static final int CarouselView3_mj_indicator_visibility = 25;
        public static final int CarouselView3_mj_play_auto = 26;
        public static final int CarouselView3_mj_play_duration = 27;

        public static final int CarouselView_mj_carousel_alpha_center = 0;
        public static final int CarouselView_mj_carousel_alpha_side = 1;
        public static final int CarouselView_mj_carousel_infinite = 2;
        public static final int CarouselView_mj_carousel_interpolator = 3;
        public static final int CarouselView_mj_carousel_item_interval = 4;
        public static final int CarouselView_mj_carousel_margin_bottom = 5;
        public static final int CarouselView_mj_carousel_margin_left = 6;
        public static final int CarouselView_mj_carousel_margin_right = 7;
        public static final int CarouselView_mj_carousel_margin_top = 8;
        public static final int CarouselView_mj_carousel_max_visible_count = 9;
        public static final int CarouselView_mj_carousel_orientation = 10;
        public static final int CarouselView_mj_carousel_reverse_layout = 11;
        public static final int CarouselView_mj_carousel_scale = 12;
        public static final int CarouselView_mj_carousel_speed = 13;
        public static final int CarouselView_mj_carousel_user_input_enable = 14;
        public static final int CarouselView_mj_carousel_z_alignment = 15;
        public static final int CarouselView_mj_indicator_color_selected = 16;
        public static final int CarouselView_mj_indicator_color_unSelect = 17;
        public static final int CarouselView_mj_indicator_divider_space = 18;
        public static final int CarouselView_mj_indicator_gravity = 19;
        public static final int CarouselView_mj_indicator_margin_bottom = 20;
        public static final int CarouselView_mj_indicator_margin_left = 21;
        public static final int CarouselView_mj_indicator_margin_right = 22;
        public static final int CarouselView_mj_indicator_margin_top = 23;
        public static final int CarouselView_mj_indicator_src_selected = 24;
        public static final int CarouselView_mj_indicator_src_unSelect = 25;
        public static final int CarouselView_mj_indicator_visibility = 26;
        public static final int CarouselView_mj_play_auto = 27;
        public static final int CarouselView_mj_play_duration = 28;

        public static final int[] CarouselView = {
                R.attr.mj_carousel_alpha_center,
                R.attr.mj_carousel_alpha_side,
                R.attr.mj_carousel_infinite,
                R.attr.mj_carousel_interpolator,
                R.attr.mj_carousel_item_interval,
                R.attr.mj_carousel_margin_bottom,
                R.attr.mj_carousel_margin_left,
                R.attr.mj_carousel_margin_right,
                R.attr.mj_carousel_margin_top,
                R.attr.mj_carousel_max_visible_count,
                R.attr.mj_carousel_orientation,
                R.attr.mj_carousel_reverse_layout,
                R.attr.mj_carousel_scale,
                R.attr.mj_carousel_speed,
                R.attr.mj_carousel_user_input_enable,
                R.attr.mj_carousel_z_alignment,
                R.attr.mj_indicator_color_selected,
                R.attr.mj_indicator_color_unSelect,
                R.attr.mj_indicator_divider_space,
                R.attr.mj_indicator_gravity,
                R.attr.mj_indicator_margin_bottom,
                R.attr.mj_indicator_margin_left,
                R.attr.mj_indicator_margin_right,
                R.attr.mj_indicator_margin_top,
                R.attr.mj_indicator_src_selected,
                R.attr.mj_indicator_src_unSelect,
                R.attr.mj_indicator_visibility,
                R.attr.mj_play_auto,
                R.attr.mj_play_duration
        };

        public static final int[] CarouselView2 = {
                R.attr.mj_carousel_alpha_side,
                R.attr.mj_carousel_infinite,
                R.attr.mj_carousel_interpolator,
                R.attr.mj_carousel_item_interval,
                R.attr.mj_carousel_margin_bottom,
                R.attr.mj_carousel_margin_end_parent,
                R.attr.mj_carousel_margin_left,
                R.attr.mj_carousel_margin_right,
                R.attr.mj_carousel_margin_start_parent,
                R.attr.mj_carousel_margin_top,
                R.attr.mj_carousel_max_visible_count,
                R.attr.mj_carousel_orientation,
                R.attr.mj_carousel_scale,
                R.attr.mj_carousel_scroll_duration,
                R.attr.mj_carousel_useViewPager2,
                R.attr.mj_carousel_user_input_enable,
                R.attr.mj_indicator_color_selected,
                R.attr.mj_indicator_color_unSelect,
                R.attr.mj_indicator_divider_space,
                R.attr.mj_indicator_gravity,
                R.attr.mj_indicator_margin_bottom,
                R.attr.mj_indicator_margin_left,
                R.attr.mj_indicator_margin_right,
                R.attr.mj_indicator_margin_top,
                R.attr.mj_indicator_src_selected,
                R.attr.mj_indicator_src_unSelect,
                R.attr.mj_indicator_visibility,
                R.attr.mj_play_auto,
                R.attr.mj_play_duration
        };

        public static final int[] CarouselView3 = {
                R.attr.mj_carousel_alpha_side,
                R.attr.mj_carousel_infinite,
                R.attr.mj_carousel_interpolator,
                R.attr.mj_carousel_item_interval,
                R.attr.mj_carousel_margin_bottom,
                R.attr.mj_carousel_margin_end_parent,
                R.attr.mj_carousel_margin_left,
                R.attr.mj_carousel_margin_right,
                R.attr.mj_carousel_margin_start_parent,
                R.attr.mj_carousel_margin_top,
                R.attr.mj_carousel_max_visible_count,
                R.attr.mj_carousel_orientation,
                R.attr.mj_carousel_scale,
                R.attr.mj_carousel_scroll_duration,
                R.attr.mj_carousel_user_input_enable,
                R.attr.mj_indicator_color_selected,
                R.attr.mj_indicator_color_unSelect,
                R.attr.mj_indicator_divider_space,
                R.attr.mj_indicator_gravity,
                R.attr.mj_indicator_margin_bottom,
                R.attr.mj_indicator_margin_left,
                R.attr.mj_indicator_margin_right,
                R.attr.mj_indicator_margin_top,
                R.attr.mj_indicator_src_selected,
                R.attr.mj_indicator_src_unSelect,
                R.attr.mj_indicator_visibility,
                R.attr.mj_play_auto,
                R.attr.mj_play_duration
        };

        private styleable() {
        }
    }
}
