package com.rallavex.pawfit;

public final class R {

    public static final class layout {

        private layout() {}

        public static final int fragment_register_user_email_verification=2131493192;

        public static final int fragment_register_user_name=2131493193;

        public static final int fragment_register_user_password=2131493194;

        public static final int fragment_register_user_photo=2131493195;

        public static final int fragment_safe_zone=2131493196;

        public static final int fragment_safe_zone_show=2131493197;

        public static final int fragment_safety_zone=2131493198;

        public static final int fragment_safety_zone_list=2131493199;

        public static final int fragment_subscription_plans=2131493200;

        public static final int fragment_temperature_setting=2131493201;

        public static final int fragment_transfer=2131493202;

        public static final int fragment_update_device=2131493203;

        public static final int fragment_update_device_new=2131493204;

        public static final int fragment_user_address=2131493205;

        public static final int fragment_user_mobile=2131493206;

        public static final int fragment_user_name_editer=2131493207;

        public static final int fragment_video_view=2131493208;

        public static final int fragment_walk_friends=2131493209;

        public static final int fragment_walk_pet_list=2131493210;

        public static final int fragment_walk_report=2131493211;

        public static final int fragment_walk_report_page=2131493212;

        public static final int fragment_week_count=2131493213;

        public static final int fragment_wifi_choose_location=2131493214;

        public static final int header_activate_tracker=2131493215;

        public static final int header_add_pet=2131493216;

        public static final int header_pet_wifi_list=2131493217;

        public static final int header_plans=2131493218;

        public static final int home_wifi_dialog_layout=2131493219;

        public static final int invitee_temperature_setting=2131493223;

        public static final int item_addr_info=2131493224;

        public static final int item_app_bottom_bar=2131493225;

        public static final int item_app_choose=2131493226;

        public static final int item_badges=2131493227;

        public static final int item_bind_pet_card=2131493228;

        public static final int item_breed=2131493229;

        public static final int item_companion=2131493230;

        public static final int item_dialog_map_settings=2131493231;

        public static final int item_dog_breed_list=2131493232;

        public static final int item_float_ble_debug=2131493233;

        public static final int item_invitee_profile=2131493234;

        public static final int item_lang=2131493235;

        public static final int item_live_share_pet=2131493236;

        public static final int item_map_settings=2131493237;

        public static final int item_neo_subscription_plans=2131493238;

        public static final int item_password_input=2131493239;

        public static final int item_pawfit_points=2131493240;

        public static final int item_pet_list_marker_big=2131493241;

        public static final int item_pet_list_marker_medium=2131493242;

        public static final int item_pet_list_marker_smail=2131493243;

        public static final int item_pet_profile=2131493244;

        public static final int item_pet_register=2131493245;

        public static final int item_safety_zone_voice=2131493246;

        public static final int item_safty_zone_map=2131493247;

        public static final int item_share_profile=2131493248;

        public static final int item_share_trip=2131493249;

        public static final int item_single_stack_card=2131493250;

        public static final int item_stack_card=2131493251;

        public static final int item_subscription_desc=2131493252;

        public static final int item_subscription_status=2131493253;

        public static final int item_switch_profile=2131493254;

        public static final int item_switch_profile_expand=2131493255;

        public static final int item_text_editer=2131493256;

        public static final int item_text_profile=2131493257;

        public static final int item_to_map_action=2131493258;

        public static final int item_transfer=2131493259;

        public static final int item_trip_day=2131493260;

        public static final int item_upgrade_plans=2131493261;

        public static final int item_view_ad=2131493262;

        public static final int item_walk_single_stack_card=2131493263;

        public static final int item_walk_stack_card=2131493264;

        public static final int item_wifi_list=2131493265;

        public static final int layout_age_picker=2131493272;

        public static final int layout_app_bubble=2131493273;

        public static final int layout_append_time_picker=2131493274;

        public static final int layout_background_guide=2131493275;

        public static final int layout_badges=2131493276;

        public static final int layout_basic_plans_desc=2131493277;

        public static final int layout_companion=2131493278;

        public static final int layout_date_picker=2131493279;

        public static final int layout_day_activities=2131493280;

        public static final int layout_day_activities_in_share=2131493281;

        public static final int layout_day_count_detail=2131493282;

        public static final int layout_fit_text_view=2131493283;

        public static final int layout_float_ble_debug=2131493284;

        public static final int layout_guide_poor_gps=2131493285;

        public static final int layout_help=2131493286;

        public static final int layout_loading=2131493288;

        public static final int layout_lottie_loading=2131493289;

        public static final int layout_message_bar=2131493290;

        public static final int layout_pawfit_walk_selected=2131493291;

        public static final int layout_premium_plans_desc=2131493292;

        public static final int layout_profile_edit=2131493293;

        public static final int layout_red_point=2131493294;

        public static final int layout_safety_zone_voice_empty=2131493295;

        public static final int layout_share_badges=2131493296;

        public static final int layout_share_location_friend_empty=2131493297;

        public static final int layout_share_pet_activities_detail=2131493298;

        public static final int layout_share_pet_activity=2131493299;

        public static final int layout_share_pet_day_count=2131493300;

        public static final int layout_share_pet_profile=2131493301;

        public static final int layout_share_pet_trip=2131493302;

        public static final int layout_subscription_plans_desc=2131493303;

        public static final int layout_subscription_price=2131493304;

        public static final int layout_subscription_tab_bar=2131493305;

        public static final int layout_time_picker=2131493306;

        public static final int layout_time_picker_12=2131493307;

        public static final int layout_trip_range=2131493308;

        public static final int layout_walk_empty=2131493309;

        public static final int layout_weight_detail=2131493310;

        public static final int lite_list_demo=2131493311;

        public static final int lite_list_demo_row=2131493312;

        public static final int lv_item_tracker_status=2131493313;

        public static final int neo_view_extension_fab=2131493382;

        public static final int neo_view_guide_info=2131493383;

        public static final int neo_view_walk_guide_4=2131493384;

        public static final int neo_view_walk_guide_6=2131493385;

        public static final int popup_question_match_view=2131493401;

        public static final int popup_question_view=2131493402;

        public static final int popup_view_pet_list=2131493403;

        public static final int rv_error_pet_wifi_list=2131493420;

        public static final int rv_header_bottom_dialog=2131493421;

        public static final int rv_header_select_tracker=2131493422;

        public static final int rv_header_weight_record=2131493423;

        public static final int rv_item_activities_info=2131493424;

        public static final int rv_item_actvities_calendar=2131493425;

        public static final int rv_item_audio_player=2131493426;

        public static final int rv_item_auth_hisotries=2131493427;

        public static final int rv_item_bill_order=2131493428;

        public static final int rv_item_ble_scan=2131493429;

        public static final int rv_item_bottom_dialog=2131493430;

        public static final int rv_item_bottom_sheet_dialog=2131493431;

        public static final int rv_item_breed_content=2131493432;

        public static final int rv_item_breed_header=2131493433;

        public static final int rv_item_dialog_pet=2131493434;

        public static final int rv_item_feed_back_grid=2131493435;

        public static final int rv_item_friend_request_message=2131493436;

        public static final int rv_item_home_wifi=2131493437;

        public static final int rv_item_home_wifi_p3=2131493438;

        public static final int rv_item_home_wifi_selected=2131493439;

        public static final int rv_item_home_wifi_selected_p3=2131493440;

        public static final int rv_item_invitee=2131493441;

        public static final int rv_item_main_profile=2131493442;

        public static final int rv_item_marker_dialog=2131493443;

        public static final int rv_item_marker_selected=2131493444;

        public static final int rv_item_message_center=2131493445;

        public static final int rv_item_message_group=2131493446;

        public static final int rv_item_message_tag=2131493447;

        public static final int rv_item_month_count=2131493448;

        public static final int rv_item_month_title=2131493449;

        public static final int rv_item_neo_selected_card_0=2131493450;

        public static final int rv_item_neo_selected_card_1=2131493451;

        public static final int rv_item_neo_selected_card_2=2131493452;

        public static final int rv_item_neo_selected_card_3=2131493453;

        public static final int rv_item_not_walk_location_pet=2131493454;

        public static final int rv_item_pet_activate_tracker=2131493455;

        public static final int rv_item_pet_circle_day_count=2131493456;

        public static final int rv_item_pet_with_switch=2131493457;

        public static final int rv_item_pin_code=2131493458;

        public static final int rv_item_press_for_id=2131493459;

        public static final int rv_item_press_for_id_in_register=2131493460;

        public static final int rv_item_report_card_header=2131493461;

        public static final int rv_item_report_card_item=2131493462;

        public static final int rv_item_reupload_file=2131493463;

        public static final int rv_item_safe_zone=2131493464;

        public static final int rv_item_safe_zone_list=2131493465;

        public static final int rv_item_safe_zone_list_in_register=2131493466;

        public static final int rv_item_select_all_pet=2131493467;

        public static final int rv_item_select_pet=2131493468;

        public static final int rv_item_select_walk_pet=2131493469;

        public static final int rv_item_select_wifi=2131493470;

        public static final int rv_item_share_footer=2131493471;

        public static final int rv_item_share_friend=2131493472;

        public static final int rv_item_share_friend_data=2131493473;

        public static final int rv_item_share_friend_empty=2131493474;

        public static final int rv_item_share_header=2131493475;

        public static final int rv_item_share_location_item=2131493476;

        public static final int rv_item_share_location_item_append=2131493477;

        public static final int rv_item_share_location_item_empty=2131493478;

        public static final int rv_item_share_pet=2131493479;

        public static final int rv_item_share_walk=2131493480;

        public static final int rv_item_subscription_expire_soon=2131493481;

        public static final int rv_item_test_page=2131493482;

        public static final int rv_item_walk_friend=2131493483;

        public static final int rv_item_walk_friend_pet_list=2131493484;

        public static final int rv_item_walk_history=2131493485;

        public static final int rv_item_walk_history_image=2131493486;

        public static final int rv_item_walk_marker=2131493487;

        public static final int rv_item_walk_marker_title=2131493488;

        public static final int rv_item_walk_pet=2131493489;

        public static final int rv_item_walk_pet_step=2131493490;

        public static final int rv_item_walk_pets=2131493491;

        public static final int rv_item_walk_report=2131493492;

        public static final int rv_item_walk_report_bottom=2131493493;

        public static final int rv_item_walk_report_page=2131493494;

        public static final int rv_item_walk_status=2131493495;

        public static final int rv_item_week_activities=2131493496;

        public static final int rv_item_week_count=2131493497;

        public static final int rv_item_weight_record=2131493498;

        public static final int rv_item_wifi_list=2131493499;

        public static final int rv_pet_wieght_history=2131493500;

        public static final int rv_report_card_photo=2131493501;

        public static final int rv_title_add_pet_walk=2131493502;

        public static final int rv_walk_add_pets=2131493503;

        public static final int rv_walk_pets=2131493504;

        public static final int sv_item_invitee=2131493511;

        public static final int sv_item_invitee_start=2131493512;

        public static final int sv_item_pet_card=2131493513;

        public static final int sv_item_walk_pet_card=2131493514;

        public static final int textview_singleline=2131493515;

        public static final int tl_item_day_count=2131493516;

        public static final int tv_message=2131493518;

        public static final int v_bg_pet_card_dot=2131493526;

        public static final int v_circle_function=2131493527;

        public static final int v_map_zoom=2131493528;

        public static final int view_app_guide=2131493529;

        public static final int view_audio_button=2131493530;

        public static final int view_compress_view=2131493531;

        public static final int view_day_selected=2131493532;

        public static final int view_editext_pin=2131493533;

        public static final int view_empty_loading_with_text=2131493534;

        public static final int view_empty_selected_wifi=2131493535;

        public static final int view_empty_wifi=2131493536;

        public static final int view_extension_fab=2131493537;

        public static final int view_find_near_by_funtion_button=2131493538;

        public static final int view_floating_error=2131493539;

        public static final int view_floating_info=2131493540;

        public static final int view_friend_card=2131493541;

        public static final int view_guide_info=2131493542;

        public static final int view_guide_pet_card=2131493543;

        public static final int view_header_image=2131493544;

        public static final int view_hint_edit_text=2131493545;

        public static final int view_layout_function_short_cut=2131493546;

        public static final int view_layout_pet_location=2131493547;

        public static final int view_layout_pet_short_cut=2131493548;

        public static final int view_load_more=2131493549;

        public static final int view_loading=2131493550;

        public static final int view_loading_button=2131493551;

        public static final int view_loading_with_text=2131493552;

        public static final int view_lock_scrren_guide=2131493553;

        public static final int view_message_toolbar_compat=2131493554;

        public static final int view_mix_map_copy_right=2131493555;

        public static final int view_mix_map_logo=2131493556;

        public static final int view_multi_pet_marker_card=2131493557;

        public static final int view_neo_pet_selected_card=2131493558;

        public static final int view_neo_switch_function_button=2131493559;

        public static final int view_not_new_message=2131493560;

        public static final int view_p3_power_icon=2131493561;

        public static final int view_paw_normal=2131493562;

        public static final int view_paw_selected=2131493563;

        public static final int view_pet_card=2131493564;

        public static final int view_pet_info=2131493565;

        public static final int view_pet_marker_card=2131493566;

        public static final int view_pet_trip_card=2131493567;

        public static final int view_pet_trip_start_card=2131493568;

        public static final int view_red_point=2131493569;

        public static final int view_safe_zone_icon=2131493570;

        public static final int view_safe_zone_type=2131493571;

        public static final int view_safety_zone_holder=2131493572;

        public static final int view_safety_zone_wifi=2131493573;

        public static final int view_save_in_toolbar=2131493574;

        public static final int view_scan_box_holder=2131493575;

        public static final int view_search_message_empty=2131493576;

        public static final int view_search_not_result=2131493577;

        public static final int view_search_title=2131493578;

        public static final int view_share_location_top=2131493579;

        public static final int view_switch_function_button=2131493580;

        public static final int view_title_msg=2131493581;

        public static final int view_tracker_power=2131493582;

        public static final int view_trakcer_functioin_list=2131493583;

        public static final int view_trakcer_functioin_status=2131493584;

        public static final int view_trip_info_window=2131493585;

        public static final int view_trip_wifi_info_window=2131493586;

        public static final int view_user_card=2131493587;

        public static final int view_walk_guide_1=2131493588;

        public static final int view_walk_guide_2=2131493589;

        public static final int view_walk_guide_3=2131493590;

        public static final int view_walk_guide_4=2131493591;

        public static final int view_walk_guide_5=2131493592;

        public static final int view_walk_guide_6=2131493593;

        public static final int view_walk_guide_7=2131493594;

        public static final int view_walk_guide_8=2131493595;

        public static final int view_walk_guide_9=2131493596;

        public static final int view_walk_loading=2131493597;

        public static final int view_walk_marker=2131493598;

        public static final int view_walk_pet_card=2131493599;

        public static final int view_walk_photo=2131493600;

        public static final int view_wifi_close=2131493601;

        public static final int view_wifi_empty=2131493602;

    }

    public static final class mipmap {

        private mipmap() {}

        public static final int app_icon=2131689472;

        public static final int splash_app_icon=2131689475;

    }

    public static final class plurals {

        private plurals() {}

        public static final int intervals_in_1_day=2131755008;

        public static final int intervals_in_1_hour=2131755009;

        public static final int intervals_in_1_min=2131755010;

    }

    public static final class raw {

        private raw() {}

        public static final int awsconfiguration=2131820564;

        public static final int lottie_loading=2131820566;

        public static final int qrcode_finish=2131820567;

        public static final int silent_24k_16bit_mono=2131820568;

        public static final int silent_8k_16bit_mono=2131820569;

        public static final int silent_8k_8bit_mono=2131820570;

        public static final int stars=2131820571;

        public static final int success=2131820572;

    }

    public static final class string {

        public static final int ACTIVE_HOURS=2131886080;

        public static final int ALARM=2131886081;

        public static final int AM=2131886082;

        public static final int AMap_name=2131886083;

        public static final int AVERAGE_STEPS=2131886084;

        public static final int About=2131886085;

        public static final int Acquiring_satellites=2131886086;

        public static final int Activate_a_tracker=2131886087;

        public static final int Active=2131886088;

        public static final int Active_time=2131886089;

        public static final int Activity=2131886090;

        public static final int Add=2131886091;

        public static final int Adult=2131886092;

        public static final int Agree=2131886093;

        public static final int Agreed=2131886094;

        public static final int Alarm=2131886095;

        public static final int Amazon_Alex=2131886096;

        public static final int App=2131886097;

        public static final int Apr=2131886098;

        public static final int Apr_full=2131886099;

        public static final int Attachment_photos=2131886100;

        public static final int AudioName=2131886101;

        public static final int Aug=2131886102;

        public static final int Aug_full=2131886103;

        public static final int Automatic_updates=2131886104;

        public static final int Avg_speed=2131886105;

        public static final int BDMap_name=2131886106;

        public static final int Badges=2131886107;

        public static final int Barclaycard=2131886108;

        public static final int Basic=2131886109;

        public static final int Battery=2131886110;

        public static final int Bike=2131886111;

        public static final int Bill=2131886112;

        public static final int Birthday=2131886113;

        public static final int CALORIES=2131886114;

        public static final int COMPLETE_PROGRESS=2131886115;

        public static final int Calories=2131886116;

        public static final int Cancel=2131886117;

        public static final int Cancelled=2131886118;

        public static final int Car=2131886119;

        public static final int Cat=2131886120;

        public static final int Charging=2131886121;

        public static final int Check_out=2131886122;

        public static final int Child=2131886123;

        public static final int Choose_pet_to_share=2131886124;

        public static final int Connected=2131886125;

        public static final int Contact_details=2131886126;

        public static final int Contacts=2131886127;

        public static final int Create_a_new_friend=2131886128;

        public static final int Create_a_new_pet=2131886129;

        public static final int Current_Weight=2131886130;

        public static final int Current_status=2131886131;

        public static final int DAY=2131886132;

        public static final int DISTANCE=2131886133;

        public static final int DURATION=2131886134;

        public static final int Dark_mode=2131886135;

        public static final int Deactivate=2131886136;

        public static final int Dec=2131886137;

        public static final int Dec_full=2131886138;

        public static final int Delete=2131886139;

        public static final int Delete_friend=2131886140;

        public static final int Device=2131886141;

        public static final int Device_data_usage=2131886142;

        public static final int Discard=2131886143;

        public static final int Disconnected=2131886144;

        public static final int Distance=2131886145;

        public static final int Dog=2131886146;

        public static final int Done=2131886147;

        public static final int Duration=2131886148;

        public static final int Edit=2131886149;

        public static final int Enable=2131886150;

        public static final int End=2131886151;

        public static final int Error=2131886152;

        public static final int Expired=2131886153;

        public static final int Expiring_Days=2131886154;

        public static final int FOOD=2131886155;

        public static final int FRI=2131886156;

        public static final int FULL_FRI=2131886157;

        public static final int FULL_MON=2131886158;

        public static final int FULL_SAT=2131886159;

        public static final int FULL_SUN=2131886160;

        public static final int FULL_THU=2131886161;

        public static final int FULL_TUE=2131886162;

        public static final int FULL_WED=2131886163;

        public static final int Facebook=2131886164;

        public static final int Failed=2131886165;

        public static final int Failed_to_load_data=2131886166;

        public static final int Failure=2131886167;

        public static final int Family=2131886168;

        public static final int Feb=2131886169;

        public static final int Feb_full=2131886170;

        public static final int Feedback=2131886171;

        public static final int Female=2131886172;

        public static final int Find=2131886173;

        public static final int Food=2131886174;

        public static final int Foreground_services=2131886175;

        public static final int Friend=2131886176;

        public static final int Friends=2131886177;

        public static final int Google_map=2131886178;

        public static final int Historical_walk=2131886179;

        public static final int Item=2131886180;

        public static final int Jan=2131886181;

        public static final int Jan_full=2131886182;

        public static final int Jul=2131886183;

        public static final int Jul_full=2131886184;

        public static final int Jun=2131886185;

        public static final int Jun_full=2131886186;

        public static final int LIGHT=2131886187;

        public static final int LIVE=2131886188;

        public static final int Later=2131886189;

        public static final int Light=2131886190;

        public static final int Line=2131886191;

        public static final int MON=2131886192;

        public static final int MONTH=2131886193;

        public static final int Male=2131886194;

        public static final int Map=2131886195;

        public static final int Mar=2131886196;

        public static final int Mar_full=2131886197;

        public static final int Mark=2131886198;

        public static final int May=2131886199;

        public static final int May_full=2131886200;

        public static final int Message=2131886201;

        public static final int Mins=2131886202;

        public static final int Mixed=2131886203;

        public static final int Mo=2131886204;

        public static final int Month=2131886205;

        public static final int My_pets=2131886206;

        public static final int Network_unavailable=2131886207;

        public static final int New=2131886208;

        public static final int No_sound=2131886209;

        public static final int Noise=2131886210;

        public static final int None=2131886211;

        public static final int Normal_mode=2131886212;

        public static final int Nov=2131886213;

        public static final int Nov_full=2131886214;

        public static final int OK=2131886215;

        public static final int OS_Map=2131886216;

        public static final int Oct=2131886217;

        public static final int Oct_full=2131886218;

        public static final int Offline=2131886219;

    }
}
