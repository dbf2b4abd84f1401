package com.fendanex.acron.fileprovider;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int Widget_Compat_NotificationActionContainer = 2131821011;
        public static final int Widget_Compat_NotificationActionText = 2131821012;
        public static final int TextAppearance_Compat_Notification_Media = 2131820877;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820876;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820875;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820874;
        public static final int TextAppearance_Compat_Notification_Info = 2131820873;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820879;
        public static final int TextAppearance_Compat_Notification_Time = 2131820878;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820881;
        public static final int TextAppearance_Compat_Notification_Title = 2131820880;
        public static final int TextAppearance_Compat_Notification = 2131820872;
        public static final int Widget_Support_CoordinatorLayout = 2131821024;
    }

    public static final class layout {
        public static final int notification_action = 2131427908;
        public static final int notification_action_tombstone = 2131427909;
        public static final int notification_media_action = 2131427910;
        public static final int notification_media_cancel_action = 2131427911;
        public static final int notification_template_big_media = 2131427912;
        public static final int notification_template_big_media_custom = 2131427913;
        public static final int notification_template_big_media_narrow = 2131427914;
        public static final int notification_template_big_media_narrow_custom = 2131427915;
        public static final int notification_template_custom_big = 2131427916;
        public static final int notification_template_icon_group = 2131427917;
        public static final int notification_template_lines_media = 2131427918;
        public static final int notification_template_media = 2131427919;
        public static final int notification_template_media_custom = 2131427920;
        public static final int notification_template_part_chronometer = 2131427921;
        public static final int notification_template_part_time = 2131427922;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231730;
        public static final int notification_bg = 2131231731;
        public static final int notification_bg_low = 2131231732;
        public static final int notification_bg_low_normal = 2131231733;
        public static final int notification_bg_low_pressed = 2131231734;
        public static final int notification_bg_normal = 2131231735;
        public static final int notification_bg_normal_pressed = 2131231736;
        public static final int notification_icon_background = 2131231737;
        public static final int notification_template_icon_bg = 2131231738;
        public static final int notification_template_icon_low_bg = 2131231739;
        public static final int notification_tile_bg = 2131231740;
        public static final int notify_panel_notification_icon_bg = 2131231741;
    }

    public static final class string {
        public static final int app_name = 2131755172;
        public static final int status_bar_notification_info_overflow = 2131755619;
    }

    public static final class dimen {
        public static final int notification_right_side_padding_top = 2131165490;
        public static final int compat_control_corner_material = 2131165286;
        public static final int notification_content_margin_start = 2131165484;
        public static final int notification_main_column_padding_top = 2131165487;
        public static final int notification_large_icon_height = 2131165485;
        public static final int notification_small_icon_background_padding = 2131165491;
        public static final int notification_small_icon_size_as_large = 2131165492;
        public static final int notification_subtext_size = 2131165493;
        public static final int notification_top_pad = 2131165494;
        public static final int compat_button_padding_horizontal_material = 2131165284;
        public static final int notification_top_pad_large_text = 2131165495;
        public static final int notification_media_narrow_margin = 2131165488;
        public static final int notification_large_icon_width = 2131165486;
        public static final int notification_big_circle_margin = 2131165483;
        public static final int notification_right_icon_size = 2131165489;
        public static final int notification_action_icon_size = 2131165481;
        public static final int notification_action_text_size = 2131165482;
        public static final int compat_button_inset_vertical_material = 2131165283;
        public static final int compat_button_padding_vertical_material = 2131165285;
        public static final int compat_button_inset_horizontal_material = 2131165282;
    }

    public static final class id {
        public static final int blocking = 2131296338;
        public static final int text = 2131298084;
        public static final int icon_group = 2131297001;
        public static final int action_text = 2131296295;
        public static final int forever = 2131296894;
        public static final int chronometer = 2131296667;
        public static final int action_divider = 2131296287;
        public static final int title = 2131298556;
        public static final int async = 2131296321;
        public static final int right_icon = 2131297634;
        public static final int notification_background = 2131297516;
        public static final int end = 2131296833;
        public static final int notification_main_column = 2131297517;
        public static final int normal = 2131297507;
        public static final int text2 = 2131298086;
        public static final int line1 = 2131297368;
        public static final int right_side = 2131297635;
        public static final int none = 2131297506;
        public static final int start = 2131297759;
        public static final int time = 2131298548;
        public static final int cancel_action = 2131296634;
        public static final int status_bar_latest_event_content = 2131297764;
        public static final int line3 = 2131297370;
        public static final int action_image = 2131296288;
        public static final int left = 2131297366;
        public static final int media_actions = 2131297479;
        public static final int end_padder = 2131296834;
        public static final int top = 2131298564;
        public static final int actions = 2131296296;
        public static final int icon = 2131296994;
        public static final int action0 = 2131296277;
        public static final int italic = 2131297330;
        public static final int right = 2131297632;
        public static final int bottom = 2131296341;
        public static final int tag_transition_group = 2131298080;
        public static final int info = 2131297168;
        public static final int action_container = 2131296285;
        public static final int notification_main_column_container = 2131297518;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361813;
        public static final int cancel_button_image_alpha = 2131361799;
    }

    public static final class color {
        public static final int primary_text_default_material_dark = 2131099973;
        public static final int notification_material_background_media_default_color = 2131099957;
        public static final int ripple_material_light = 2131100019;
        public static final int notification_icon_bg_color = 2131099956;
        public static final int secondary_text_default_material_dark = 2131100020;
        public static final int notification_action_color_filter = 2131099955;
        public static final int secondary_text_default_material_light = 2131100021;
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int FontFamilyFont_font = 3;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamily = {2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968818, 2130968826, 2130968827};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamilyFont_android_font = 0;
        public static final int[] CoordinatorLayout = {2130968979, 2130969223};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968982, 2130968983, 2130968984, 2130969028, 2130969038, 2130969039};
    }

    public static final class xml {
        public static final int file_paths = 2131951616;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        public static final int layout_keyline = 2130969039;
        public static final int layout_dodgeInsetEdges = 2130969028;
        public static final int layout_behavior = 2130968984;
        public static final int layout_insetEdge = 2130969038;
        public static final int layout_anchorGravity = 2130968983;
        public static final int coordinatorLayoutStyle = 2130968731;
        public static final int keylines = 2130968979;
        public static final int fontProviderPackage = 2130968824;
        public static final int statusBarBackground = 2130969223;
        public static final int fontProviderCerts = 2130968821;
        public static final int fontProviderFetchTimeout = 2130968823;
        public static final int fontProviderAuthority = 2130968820;
        public static final int layout_anchor = 2130968982;
        public static final int fontWeight = 2130968827;
        public static final int font = 2130968818;
        public static final int fontProviderFetchStrategy = 2130968822;
        public static final int fontStyle = 2130968826;
        public static final int fontProviderQuery = 2130968825;
    }
}
