package com.rallavex.pawfit;

public final class R {

    public static final class string {
        private string() {}

        public static final int type_business = 2131887827;
        public static final int type_in_feedback = 2131887828;
        public static final int unbind = 2131887837;
        public static final int unit_calories = 2131887838;
        public static final int unit_calories_cal = 2131887839;
        public static final int unit_distance_ft = 2131887840;
        public static final int unit_distance_int_m = 2131887841;
        public static final int unit_distance_km = 2131887842;
        public static final int unit_distance_m = 2131887843;
        public static final int unit_distance_mi = 2131887844;
        public static final int unit_ft = 2131887845;
        public static final int unit_hour_short = 2131887846;
        public static final int unit_hours = 2131887847;
        public static final int unit_km = 2131887848;
        public static final int unit_km_h = 2131887849;
        public static final int unit_m = 2131887850;
        public static final int unit_mi = 2131887851;
        public static final int unit_mi_h = 2131887852;
        public static final int unit_min_short = 2131887853;
        public static final int units = 2131887854;
        public static final int units_imperial = 2131887855;
        public static final int units_metric = 2131887856;
        public static final int update_app_to_support_model = 2131887858;
        public static final int update_app_to_type = 2131887859;
        public static final int update_available = 2131887860;
        public static final int update_now = 2131887861;
        public static final int update_wifi_pwd = 2131887862;
        public static final int update_wifi_pwd_fail = 2131887863;
        public static final int update_your_pawfit = 2131887864;
        public static final int updating = 2131887865;
        public static final int upgrade_cost = 2131887866;
        public static final int upgrade_from_plan = 2131887867;
        public static final int upgrade_request_form = 2131887868;
        public static final int upgrade_to_premium_plan = 2131887869;
        public static final int upload_audio_fail = 2131887870;
        public static final int upload_audio_id_next = 2131887871;
        public static final int upload_audio_success = 2131887872;
        public static final int upload_voice_fail = 2131887873;
        public static final int upper_temperature_threshold = 2131887874;
        public static final int usage_detected_content = 2131887875;
        public static final int usage_detected_title = 2131887876;
        public static final int user_name = 2131887877;
        public static final int user_not_found = 2131887878;
        public static final int user_register_address_error = 2131887879;
        public static final int user_register_contact_error = 2131887880;
        public static final int user_register_contract_tip_line = 2131887881;
        public static final int user_register_contract_tip_title = 2131887882;
        public static final int user_register_email_invalid = 2131887883;
        public static final int user_register_name_invalid = 2131887884;
        public static final int user_register_password_confirmation = 2131887885;
        public static final int user_register_password_format_error = 2131887886;
        public static final int user_register_password_tip_line1 = 2131887887;
        public static final int user_register_password_tip_line2 = 2131887888;
        public static final int user_register_password_tip_title = 2131887889;
        public static final int user_register_postcode_error = 2131887890;
        public static final int user_register_send_code_again = 2131887891;
        public static final int user_register_send_code_time = 2131887892;
        public static final int view_app_icon = 2131887896;
        public static final int view_more_data_records = 2131887897;
        public static final int view_search_title = 2131887898;
        public static final int voice_upload = 2131887899;
        public static final int walk_device_in_used = 2131887900;
        public static final int walk_device_inactive = 2131887901;
        public static final int walk_duration_basic = 2131887902;
        public static final int walk_duration_premium = 2131887903;
        public static final int walk_family_without_dogwalk = 2131887904;
        public static final int walk_media_out_of_size = 2131887905;
        public static final int walk_pending_upload = 2131887906;
        public static final int walk_report = 2131887907;
        public static final int walk_report_card = 2131887908;
        public static final int walk_settings = 2131887909;
        public static final int walk_update_premium = 2131887910;
        public static final int walking_time = 2131887911;
        public static final int warning_authorization_cancelled = 2131887912;
        public static final int warning_delete_photo = 2131887913;
        public static final int warning_delete_video = 2131887914;
        public static final int warning_quad_zone_size = 2131887915;
        public static final int warning_shutdown = 2131887916;
        public static final int warning_shutdown_option = 2131887917;
        public static final int warning_zone_size = 2131887918;
        public static final int watch_login = 2131887919;
        public static final int watch_login_host = 2131887920;
        public static final int web_pawfit = 2131887921;
        public static final int wechat = 2131887922;
        public static final int wechat_pay = 2131887923;
        public static final int wechatmoments = 2131887924;
        public static final int week_range_format = 2131887925;
        public static final int weight_kg = 2131887926;
        public static final int weight_lbs = 2131887927;
        public static final int west = 2131887928;
        public static final int what_is_new = 2131887929;
        public static final int which_pet = 2131887930;
        public static final int wifi_location = 2131887931;
        public static final int wifi_network = 2131887932;
        public static final int x_day_left = 2131887933;
        public static final int x_days_left = 2131887934;
        public static final int year = 2131887935;
        public static final int year_month = 2131887936;
        public static final int year_month_day = 2131887937;
        public static final int year_month_day_hour_min = 2131887938;
        public static final int year_month_day_hour_min_a = 2131887939;
        public static final int year_month_day_week = 2131887940;
        public static final int year_month_day_week_hour_min = 2131887941;
        public static final int year_month_day_week_hour_min_a = 2131887942;
        public static final int years = 2131887943;
    }

    public static final class style {
        private style() {}

        public static final int ActiveButtonStyle = 2131951616;
        public static final int ActiveButtonStyleWithState = 2131951617;
        public static final int AnimDropDown = 2131951620;
        public static final int AppProgressBarStyle = 2131951626;
        public static final int AppTheme = 2131951627;
        public static final int AppTheme_AppBarOverlay = 2131951628;
        public static final int AppTheme_Auth = 2131951629;
        public static final int AppTheme_Dialog = 2131951630;
        public static final int AppTheme_Empty = 2131951631;
        public static final int AppTheme_NoActionBar = 2131951632;
        public static final int AppTheme_PopupOverlay = 2131951633;
        public static final int AppTheme_Share = 2131951634;
        public static final int AppTheme_Splash = 2131951635;
        public static final int BottomDialog = 2131951900;
        public static final int BottomDialog_Animation = 2131951901;
        public static final int BottomSheetDialog = 2131951902;
        public static final int CircleFunctionStyle = 2131951906;
        public static final int CircleFunctionStyleSmail = 2131951907;
        public static final int CopyRightTextStyle = 2131951908;
        public static final int DarkDialogTheme = 2131951909;
        public static final int DialogButton = 2131951910;
        public static final int DialogNegativeButton = 2131951911;
        public static final int DialogPositiveButton = 2131951912;
        public static final int EnableEditTextTheme = 2131951916;
        public static final int ExtensionsFabStyle = 2131951917;
        public static final int FunctionButtonStyle = 2131951920;
        public static final int GreyButtonStyle = 2131951921;
        public static final int HighLightButtonStyle = 2131951922;
        public static final int HighLightButtonWithoutSolidStyle = 2131951923;
        public static final int LightDialogTheme = 2131951924;
        public static final int MyDialogTheme = 2131951950;
        public static final int NormalButtonStyle = 2131951951;
        public static final int RatingBar_CustomDrawable = 2131951997;
        public static final int RoundedCornersDialog = 2131951998;
        public static final int StreamButton = 2131952061;
        public static final int StreamButtonText = 2131952062;
        public static final int StreamButtonText_Left = 2131952063;
        public static final int StreamButtonText_Right = 2131952064;
        public static final int SwitchButtonStyle = 2131952066;
        public static final int Theme_Transparent = 2131952289;
        public static final int UCropTheme = 2131952397;
        public static final int bottomSheetStyleWrapper = 2131952768;
        public static final int myToolbarNavigationButtonStyle = 2131952778;
        public static final int titleIconStyle = 2131952779;
        public static final int titleTextViewStyle = 2131952780;
        public static final int titleTextViewStyle_White = 2131952781;
        public static final int toolbarStyle = 2131952782;
        public static final int toolbarStyle_White = 2131952783;
        public static final int wheelViewStyle_time = 2131952791;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AlphaTabView = {
                2130968666,
                2130969764,
                2130969898,
                2130970213,
                2130970214,
                2130970237,
                2130970240,
                2130970292,
                2130970294
        };
        public static final int AlphaTabView_badgeBackgroundColor = 0;
        public static final int AlphaTabView_paddingTexwithIcon = 1;
        public static final int AlphaTabView_redPointSize = 2;
        public static final int AlphaTabView_tabIconNormal = 3;
        public static final int AlphaTabView_tabIconSelected = 4;
        public static final int AlphaTabView_tabText = 5;
        public static final int AlphaTabView_tabTextSize = 6;
        public static final int AlphaTabView_textColorNormal = 7;
        public static final int AlphaTabView_textColorSelected = 8;
        public static final int[] AppBottomBarItem = {
                2130968674,
                2130968675
        };
        public static final int AppBottomBarItem_bar_item_icon = 0;
        public static final int AppBottomBarItem_bar_item_text = 1;
        public static final int[] AppBubbleLayout = {
                2130968638,
                2130968639,
                2130968640
        };
        public static final int AppBubbleLayout_app_bubble_content = 0;
        public static final int AppBubbleLayout_app_bubble_direction = 1;
        public static final int AppBubbleLayout_app_bubble_offset_of_center = 2;
        public static final int[] AppGuideView = {
                2130969146,
                2130969147,
                2130969148
        };
        public static final int AppGuideView_guide_content = 0;
        public static final int AppGuideView_guide_direction = 1;
        public static final int AppGuideView_guide_offset_of_center = 2;
        public static final int[] AppItemChooseView = {
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969259,
                2130969260
        };
        public static final int AppItemChooseView_item_choose_choose_icon = 0;
        public static final int AppItemChooseView_item_choose_dec_line_visible = 1;
        public static final int AppItemChooseView_item_choose_gone_icon = 2;
        public static final int AppItemChooseView_item_choose_icon = 3;
        public static final int AppItemChooseView_item_choose_selected = 4;
        public static final int AppItemChooseView_item_choose_title = 5;
        public static final int[] BubbleLayout = {
                2130968665,
                2130968714,
                2130968716,
                2130969746,
                2130969996,
                2130969997,
                2130969998
        };
        public static final int BubbleLayout_background_color = 0;
        public static final int BubbleLayout_bubble_direction = 1;
        public static final int BubbleLayout_bubble_radius = 2;
        public static final int BubbleLayout_offset = 3;
        public static final int BubbleLayout_shadow_color = 4;
        public static final int BubbleLayout_shadow_dy = 5;
        public static final int BubbleLayout_shadow_size = 6;
        public static final int[] CircleFunctionView = {
                2130969136,
                2130969137
        };
        public static final int CircleFunctionView_function_logo = 0;
        public static final int CircleFunctionView_function_logo_padding = 1;
        public static final int[] CircleProgressView = {
                2130968802,
                2130968803,
                2130968804,
                2130968805
        };
        public static final int CircleProgressView_circle_progress_bg_color = 0;
        public static final int CircleProgressView_circle_progress_color = 1;
        public static final int CircleProgressView_circle_progress_inner_width = 2;
        public static final int CircleProgressView_circle_progress_width = 3;
        public static final int[] CreditItemView = {
                2130968939,
                2130968940,
                2130968941,
                2130968942
        };
        public static final int CreditItemView_credit_item_icon = 0;
        public static final int CreditItemView_credit_item_mode = 1;
        public static final int CreditItemView_credit_item_selected = 2;
        public static final int CreditItemView_credit_item_title = 3;
        public static final int[] CustomStatusView = {
                2130969413,
                2130969414,
                2130969840,
                2130969845,
                2130969847
        };
        public static final int CustomStatusView_load_failure_color = 0;
        public static final int CustomStatusView_load_success_color = 1;
        public static final int CustomStatusView_progress_color = 2;
        public static final int CustomStatusView_progress_radius = 3;
        public static final int CustomStatusView_progress_width = 4;
        public static final int[] DayActivitiesLayout = {
                2130970012
        };
        public static final int DayActivitiesLayout_showActivitiesBackground = 0;
        public static final int[] FontFitTextView = {
                2130969078,
                2130969079,
                2130969080,
                2130969195,
                2130969620,
                2130969661,
                2130970020
        };
        public static final int FontFitTextView_fitHeight = 0;
        public static final int FontFitTextView_fitStrings = 1;
        public static final int FontFitTextView_fixPaddingRight = 2;
        public static final int FontFitTextView_ignoreSizeChange = 3;
        public static final int FontFitTextView_maxTextSize = 4;
        public static final int FontFitTextView_minTextSize = 5;
        public static final int FontFitTextView_showFitLog = 6;
        public static final int[] FunctionSwitch = {
                2130968614,
                2130968976,
                2130969415,
                2130969741,
                2130970242
        };
        public static final int FunctionSwitch_active = 0;
        public static final int FunctionSwitch_disable = 1;
        public static final int FunctionSwitch_loading = 2;
        public static final int FunctionSwitch_normal = 3;
        public static final int FunctionSwitch_tag = 4;
        public static final int[] HeaderImageView = {
                2130969154,
                2130969155
        };
        public static final int HeaderImageView_header_override_color = 0;
        public static final int HeaderImageView_header_stoke_width = 1;
        public static final int[] LoadingButton = {
                2130969416
        };
        public static final int LoadingButton_loading_button_content = 0;
        public static final int[] MapSettingsItem = {
                2130969442,
                2130969443,
                2130969990
        };
        public static final int MapSettingsItem_map_image = 0;
        public static final int MapSettingsItem_map_name = 1;
        public static final int MapSettingsItem_selected = 2;
        public static final int[] NeoFunctionSwitch = {
                2130969138,
                2130969139,
                2130969140
        };
        public static final int NeoFunctionSwitch_function_switch_icon = 0;
        public static final int NeoFunctionSwitch_function_switch_icon_tag = 1;
        public static final int NeoFunctionSwitch_function_switch_text = 2;
        public static final int[] PasswordInputView = {
                2130969775,
                2130969776,
                2130969777,
                2130969778,
                2130969779,
                2130969780,
                2130969781
        };
        public static final int PasswordInputView_password_input_has_clear = 0;
        public static final int PasswordInputView_password_input_has_icon = 1;
        public static final int PasswordInputView_password_input_has_line = 2;
        public static final int PasswordInputView_password_input_hint = 3;
        public static final int PasswordInputView_password_input_icon = 4;
        public static final int PasswordInputView_password_input_icon_size = 5;
        public static final int PasswordInputView_password_input_text_size = 6;
        public static final int[] PetEditorItemView = {
                2130969791,
                2130969792,
                2130969793,
                2130969794,
                2130969795,
                2130969796
        };
        public static final int PetEditorItemView_pet_editor_dec_line_visible = 0;
        public static final int PetEditorItemView_pet_editor_editable = 1;
        public static final int PetEditorItemView_pet_editor_hint = 2;
        public static final int PetEditorItemView_pet_editor_icon = 3;
        public static final int PetEditorItemView_pet_editor_icon_size = 4;
        public static final int PetEditorItemView_pet_editor_show_arrow = 5;
        public static final int[] PetProfileItemView = {
                2130969790,
                2130969797,
                2130969798,
                2130969799,
                2130969800,
                2130969801,
                2130969802,
                2130969803,
                2130969804,
                2130969805,
                2130969806
        };
        public static final int PetProfileItemView_pet_content_image = 0;
        public static final int PetProfileItemView_pet_profile_arrow_rotate = 1;
        public static final int PetProfileItemView_pet_profile_content = 2;
        public static final int PetProfileItemView_pet_profile_gone_icon = 3;
        public static final int PetProfileItemView_pet_profile_icon = 4;
        public static final int PetProfileItemView_pet_profile_margin_start = 5;
        public static final int PetProfileItemView_pet_profile_show_arrow = 6;
        public static final int PetProfileItemView_pet_profile_show_icon = 7;
        public static final int PetProfileItemView_pet_profile_title = 8;
        public static final int PetProfileItemView_pet_profile_title_margin_start = 9;
        public static final int PetProfileItemView_pet_profile_title_primary = 10;
        public static final int[] ProfileSwitchItemView = {
                2130969835,
                2130969836,
                2130969837
        };
        public static final int ProfileSwitchItemView_profile_switch_checked = 0;
        public static final int ProfileSwitchItemView_profile_switch_icon = 1;
        public static final int ProfileSwitchItemView_profile_switch_title = 2;
        public static final int[] RedPointLayout = {
                2130969899,
                2130969900
        };
        public static final int RedPointLayout_red_point_color = 0;
        public static final int RedPointLayout_red_point_margin = 1;
        public static final int[] SafeZoneTypeIconView = {
                2130970393,
                2130970394,
                2130970395
        };
        public static final int SafeZoneTypeIconView_type_icon_check = 0;
        public static final int SafeZoneTypeIconView_type_icon_color = 1;
        public static final int SafeZoneTypeIconView_type_icon_src = 2;
        public static final int[] SearchTitleView = {
                2130969980,
                2130969981
        };
        public static final int SearchTitleView_search_title_background = 0;
        public static final int SearchTitleView_search_title_hint = 1;
        public static final int[] ShadowView = {
                16842927
        };
        public static final int ShadowView_android_gravity = 0;
        public static final int[] SquareLinearLayout = {
                2130969841,
                2130969842,
                2130969843,
                2130969844,
                2130969846
        };
        public static final int SquareLinearLayout_progress_complete = 0;
        public static final int SquareLinearLayout_progress_complete_color = 1;
        public static final int SquareLinearLayout_progress_incomplete_color = 2;
        public static final int SquareLinearLayout_progress_incomplete_color_dark = 3;
        public static final int SquareLinearLayout_progress_stoke_size = 4;
        public static final int[] SubscriptionDescItem = {
                2130970177,
                2130970178,
                2130970179
        };
        public static final int SubscriptionDescItem_subscription_desc = 0;
        public static final int SubscriptionDescItem_subscription_future = 1;
        public static final int SubscriptionDescItem_subscription_future_basic = 2;
        public static final int[] Subscription_Plans_Desc = {
                2130970180,
                2130970181,
                2130970182
        };
        public static final int Subscription_Plans_Desc_subscription_plan_desc_basic = 0;
        public static final int Subscription_Plans_Desc_subscription_plan_desc_premium = 1;
        public static final int Subscription_Plans_Desc_subscription_plan_desc_title = 2;
        public static final int[] SwitchExpandProfileItemView = {
                2130970203,
                2130970204,
                2130970205,
                2130970206
        };
        public static final int SwitchExpandProfileItemView_switch_expand_profile_isCheckable = 0;
        public static final int SwitchExpandProfileItemView_switch_expand_profile_isChecked = 1;
        public static final int SwitchExpandProfileItemView_switch_expand_profile_title = 2;
        public static final int SwitchExpandProfileItemView_switch_expand_profile_title_color = 3;
        public static final int[] SwitchProfileItemView = {
                2130970207,
                2130970208,
                2130970209
        };
        public static final int SwitchProfileItemView_switch_profile_isChecked = 0;
        public static final int SwitchProfileItemView_switch_profile_title = 1;
        public static final int SwitchProfileItemView_switch_profile_titleColor = 2;
        public static final int[] TextEditerItemView = {
                2130970311,
                2130970312,
                2130970313,
                2130970314
        };
        public static final int TextEditerItemView_text_editer_enabled = 0;
        public static final int TextEditerItemView_text_editer_extras = 1;
        public static final int TextEditerItemView_text_editer_show_arrow = 2;
        public static final int TextEditerItemView_text_editer_title = 3;
        public static final int[] TextProfileItemView = {
                2130970315,
                2130970316
        };
        public static final int TextProfileItemView_text_profile_show_arrow = 0;
        public static final int TextProfileItemView_text_profile_title = 1;
        public static final int[] WheelPicker = {
                2130969961,
                2130969962,
                2130969963,
                2130969964,
                2130969965,
                2130969966,
                2130969967,
                2130969968,
                2130969969,
                2130969970,
                2130969971,
                2130969972,
                2130969973,
                2130969974,
                2130969975,
                2130969976
        };
        public static final int WheelPicker_scroll_atmospheric = 0;
        public static final int WheelPicker_scroll_background_color = 1;
        public static final int WheelPicker_scroll_data = 2;
        public static final int WheelPicker_scroll_indicator = 3;
        public static final int WheelPicker_scroll_indicator_color = 4;
        public static final int WheelPicker_scroll_indicator_size = 5;
        public static final int WheelPicker_scroll_item_align = 6;
        public static final int WheelPicker_scroll_item_space = 7;
        public static final int WheelPicker_scroll_item_text_color = 8;
        public static final int WheelPicker_scroll_item_text_size = 9;
        public static final int WheelPicker_scroll_maximum_width_text = 10;
        public static final int WheelPicker_scroll_maximum_width_text_position = 11;
        public static final int WheelPicker_scroll_selected_item_background = 12;
        public static final int WheelPicker_scroll_selected_item_position = 13;
        public static final int WheelPicker_scroll_selected_item_text_color = 14;
        public static final int WheelPicker_scroll_visible_item_count = 15;
        public static final int[] WheelView = {
                16843296,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969218,
                2130969219,
                2130969235,
                2130969393,
                2130969394,
                2130969568,
                2130969569,
                2130969740,
                2130969742,
                2130969743,
                2130969991,
                2130969992,
                2130970420,
                2130970455
        };
        public static final int WheelView_android_inputType = 0;
        public static final int WheelView_inputBackground = 1;
        public static final int WheelView_inputMarginLeft = 2;
        public static final int WheelView_inputMarginRight = 3;
        public static final int WheelView_inputTextColor = 4;
        public static final int WheelView_isCyclic = 5;
        public static final int WheelView_isEnable = 6;
        public static final int WheelView_itemNumber = 7;
        public static final int WheelView_lineColor = 8;
        public static final int WheelView_lineHeight = 9;
        public static final int WheelView_maskDarkColor = 10;
        public static final int WheelView_maskLightColor = 11;
        public static final int WheelView_noEmpty = 12;
        public static final int WheelView_normalTextColor = 13;
        public static final int WheelView_normalTextSize = 14;
        public static final int WheelView_selectedTextColor = 15;
        public static final int WheelView_selectedTextSize = 16;
        public static final int WheelView_unitHeight = 17;
        public static final int WheelView_withInputText = 18;
        public static final int[] bubble = {
                2130968713,
                2130968715,
                2130968717,
                2130968718,
                2130969150
        };
        public static final int bubble_bubble_cornerRadius = 0;
        public static final int bubble_bubble_padding = 1;
        public static final int bubble_bubble_shadowColor = 2;
        public static final int bubble_bubble_strokeWidth = 3;
        public static final int bubble_halfBaseOfLeg = 4;
    }

    public static final class xml {
        private xml() {}

        public static final int file_paths = 2132082689;
        public static final int network_security_config = 2132082692;
    }
}
