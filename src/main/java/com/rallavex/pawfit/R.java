package com.rallavex.pawfit;

public final class R {
  private R(){}
  public static final class anim {
    private anim(){}
    public static final int activity_pull_out=0x7f01000c;
    public static final int activity_push_in=0x7f01000d;
    public static final int activity_stay=0x7f01000e;
    public static final int push_up_in=0x7f01002a;
    public static final int push_up_out=0x7f01002b;
    public static final int slide_in_down=0x7f01002c;
    public static final int slide_out_up=0x7f01002d;
    public static final int translate_dialog_in=0x7f01002e;
    public static final int translate_dialog_in_0=0x7f01002f;
    public static final int translate_dialog_out=0x7f010030;
    public static final int translate_dialog_out_0=0x7f010031;


  }
  public static final class array {
    private array(){}
    public static final int alert_temperature_down_values=0x7f030000;
    public static final int alert_temperature_up_values=0x7f030001;
    public static final int breeds_cat=0x7f030002;
    public static final int breeds_dog=0x7f030003;
    public static final int day_time_12=0x7f030004;
    public static final int day_time_24=0x7f030005;
    public static final int full_weeks=0x7f030006;
    public static final int items_delete=0x7f030007;
    public static final int markArray=0x7f030008;
    public static final int months=0x7f030009;
    public static final int months_full=0x7f03000a;
    public static final int pet_goals=0x7f03000b;
    public static final int pet_sexs=0x7f03000c;
    public static final int pet_types=0x7f03000d;
    public static final int pick_photo_types=0x7f03000e;
    public static final int provinces=0x7f03000f;
    public static final int waveSideBarLetters=0x7f030010;
    public static final int weeks=0x7f030011;


  }
  public static final class attr {
    private attr(){}
    public static final int active=0x7f040026;
    public static final int app_bubble_content=0x7f04003e;
    public static final int app_bubble_direction=0x7f04003f;
    public static final int app_bubble_offset_of_center=0x7f040040;
    public static final int background_color=0x7f040059;
    public static final int badgeBackgroundColor=0x7f04005a;
    public static final int bar_item_icon=0x7f040062;
    public static final int bar_item_text=0x7f040063;
    public static final int bubble_cornerRadius=0x7f040089;
    public static final int bubble_direction=0x7f04008a;
    public static final int bubble_padding=0x7f04008b;
    public static final int bubble_radius=0x7f04008c;
    public static final int bubble_shadowColor=0x7f04008d;
    public static final int bubble_strokeWidth=0x7f04008e;
    public static final int circle_progress_bg_color=0x7f0400e2;
    public static final int circle_progress_color=0x7f0400e3;
    public static final int circle_progress_inner_width=0x7f0400e4;
    public static final int circle_progress_width=0x7f0400e5;
    public static final int credit_item_icon=0x7f04016b;
    public static final int credit_item_mode=0x7f04016c;
    public static final int credit_item_selected=0x7f04016d;
    public static final int credit_item_title=0x7f04016e;
    public static final int disable=0x7f040190;
    public static final int fitHeight=0x7f0401f6;
    public static final int fitStrings=0x7f0401f7;
    public static final int fixPaddingRight=0x7f0401f8;
    public static final int function_logo=0x7f040230;
    public static final int function_logo_padding=0x7f040231;
    public static final int function_switch_icon=0x7f040232;
    public static final int function_switch_icon_tag=0x7f040233;
    public static final int function_switch_text=0x7f040234;
    public static final int guide_content=0x7f04023a;
    public static final int guide_direction=0x7f04023b;
    public static final int guide_offset_of_center=0x7f04023c;
    public static final int halfBaseOfLeg=0x7f04023e;
    public static final int header_override_color=0x7f040242;
    public static final int header_stoke_width=0x7f040243;
    public static final int ignoreSizeChange=0x7f04026b;
    public static final int inputBackground=0x7f04027d;
    public static final int inputMarginLeft=0x7f04027e;
    public static final int inputMarginRight=0x7f04027f;
    public static final int inputTextColor=0x7f040280;
    public static final int isCyclic=0x7f040282;
    public static final int isEnable=0x7f040283;
    public static final int itemNumber=0x7f040293;
    public static final int item_choose_choose_icon=0x7f0402a7;
    public static final int item_choose_dec_line_visible=0x7f0402a8;
    public static final int item_choose_gone_icon=0x7f0402a9;
    public static final int item_choose_icon=0x7f0402aa;
    public static final int item_choose_selected=0x7f0402ab;
    public static final int item_choose_title=0x7f0402ac;
    public static final int lineColor=0x7f040331;
    public static final int lineHeight=0x7f040332;
    public static final int load_failure_color=0x7f040345;
    public static final int load_success_color=0x7f040346;
    public static final int loading=0x7f040347;
    public static final int loading_button_content=0x7f040348;
    public static final int map_image=0x7f040362;
    public static final int map_name=0x7f040363;
    public static final int maskDarkColor=0x7f0403e0;
    public static final int maskLightColor=0x7f0403e1;
    public static final int maxTextSize=0x7f040414;
    public static final int minTextSize=0x7f04043d;
    public static final int noEmpty=0x7f04048c;
    public static final int normal=0x7f04048d;
    public static final int normalTextColor=0x7f04048e;
    public static final int normalTextSize=0x7f04048f;
    public static final int offset=0x7f040492;
    public static final int paddingTexwithIcon=0x7f0404a4;
    public static final int password_input_has_clear=0x7f0404af;
    public static final int password_input_has_icon=0x7f0404b0;
    public static final int password_input_has_line=0x7f0404b1;
    public static final int password_input_hint=0x7f0404b2;
    public static final int password_input_icon=0x7f0404b3;
    public static final int password_input_icon_size=0x7f0404b4;
    public static final int password_input_text_size=0x7f0404b5;
    public static final int pet_content_image=0x7f0404be;
    public static final int pet_editor_dec_line_visible=0x7f0404bf;
    public static final int pet_editor_editable=0x7f0404c0;
    public static final int pet_editor_hint=0x7f0404c1;
    public static final int pet_editor_icon=0x7f0404c2;
    public static final int pet_editor_icon_size=0x7f0404c3;
    public static final int pet_editor_show_arrow=0x7f0404c4;
    public static final int pet_profile_arrow_rotate=0x7f0404c5;
    public static final int pet_profile_content=0x7f0404c6;
    public static final int pet_profile_gone_icon=0x7f0404c7;
    public static final int pet_profile_icon=0x7f0404c8;
    public static final int pet_profile_margin_start=0x7f0404c9;
    public static final int pet_profile_show_arrow=0x7f0404ca;
    public static final int pet_profile_show_icon=0x7f0404cb;
    public static final int pet_profile_title=0x7f0404cc;
    public static final int pet_profile_title_margin_start=0x7f0404cd;
    public static final int pet_profile_title_primary=0x7f0404ce;
    public static final int profile_switch_checked=0x7f0404eb;
    public static final int profile_switch_icon=0x7f0404ec;
    public static final int profile_switch_title=0x7f0404ed;
    public static final int progress_color=0x7f0404f0;
    public static final int progress_complete=0x7f0404f1;
    public static final int progress_complete_color=0x7f0404f2;
    public static final int progress_incomplete_color=0x7f0404f3;
    public static final int progress_incomplete_color_dark=0x7f0404f4;
    public static final int progress_radius=0x7f0404f5;
    public static final int progress_stoke_size=0x7f0404f6;
    public static final int progress_width=0x7f0404f7;
    public static final int redPointSize=0x7f04052a;
    public static final int red_point_color=0x7f04052b;
    public static final int red_point_margin=0x7f04052c;
    public static final int scroll_atmospheric=0x7f040569;
    public static final int scroll_background_color=0x7f04056a;
    public static final int scroll_data=0x7f04056b;
    public static final int scroll_indicator=0x7f04056c;
    public static final int scroll_indicator_color=0x7f04056d;
    public static final int scroll_indicator_size=0x7f04056e;
    public static final int scroll_item_align=0x7f04056f;
    public static final int scroll_item_space=0x7f040570;
    public static final int scroll_item_text_color=0x7f040571;
    public static final int scroll_item_text_size=0x7f040572;
    public static final int scroll_maximum_width_text=0x7f040573;
    public static final int scroll_maximum_width_text_position=0x7f040574;
    public static final int scroll_selected_item_background=0x7f040575;
    public static final int scroll_selected_item_position=0x7f040576;
    public static final int scroll_selected_item_text_color=0x7f040577;
    public static final int scroll_visible_item_count=0x7f040578;
    public static final int search_title_background=0x7f04057c;
    public static final int search_title_hint=0x7f04057d;
    public static final int selected=0x7f040586;
    public static final int selectedTextColor=0x7f040587;
    public static final int selectedTextSize=0x7f040588;
    public static final int shadow_color=0x7f04058c;
    public static final int shadow_dy=0x7f04058d;
    public static final int shadow_size=0x7f04058e;
    public static final int showActivitiesBackground=0x7f04059c;
    public static final int showFitLog=0x7f0405a4;
    public static final int subscription_desc=0x7f040641;
    public static final int subscription_future=0x7f040642;
    public static final int subscription_future_basic=0x7f040643;
    public static final int subscription_plan_desc_basic=0x7f040644;
    public static final int subscription_plan_desc_premium=0x7f040645;
    public static final int subscription_plan_desc_title=0x7f040646;
    public static final int switch_expand_profile_isCheckable=0x7f04065b;
    public static final int switch_expand_profile_isChecked=0x7f04065c;
    public static final int switch_expand_profile_title=0x7f04065d;
    public static final int switch_expand_profile_title_color=0x7f04065e;
    public static final int switch_profile_isChecked=0x7f04065f;
    public static final int switch_profile_title=0x7f040660;
    public static final int switch_profile_titleColor=0x7f040661;
    public static final int tabIconNormal=0x7f040665;
    public static final int tabIconSelected=0x7f040666;
    public static final int tabText=0x7f04067d;
    public static final int tabTextSize=0x7f040680;
    public static final int tag=0x7f040682;
    public static final int textColorNormal=0x7f0406b4;
    public static final int textColorSelected=0x7f0406b6;
    public static final int text_editer_enabled=0x7f0406c7;
    public static final int text_editer_extras=0x7f0406c8;
    public static final int text_editer_show_arrow=0x7f0406c9;
    public static final int text_editer_title=0x7f0406ca;
    public static final int text_profile_show_arrow=0x7f0406cb;
    public static final int text_profile_title=0x7f0406cc;
    public static final int type_icon_check=0x7f040719;
    public static final int type_icon_color=0x7f04071a;
    public static final int type_icon_src=0x7f04071b;
    public static final int unitHeight=0x7f040734;
    public static final int withInputText=0x7f040757;


  }
  public static final class bool {
    private bool(){}
    public static final int user_address_visible=0x7f050004;


  }
  public static final class color {
    private color(){}
    public static final int background_locate_fair=0x7f06001f;
    public static final int background_locate_fair_dark=0x7f060020;
    public static final int background_locate_good=0x7f060021;
    public static final int background_locate_good_dark=0x7f060022;
    public static final int background_locate_near_by=0x7f060023;
    public static final int background_locate_near_by_on_dark=0x7f060024;
    public static final int background_locate_offline=0x7f060025;
    public static final int background_locate_poor=0x7f060026;
    public static final int background_locate_poor_dark=0x7f060027;
    public static final int background_locate_very_poor=0x7f060028;
    public static final int background_locate_very_poor_dark=0x7f060029;
    public static final int card_selected_shadow=0x7f06003a;
    public static final int card_shadow=0x7f06003b;
    public static final int colorAccent=0x7f060040;
    public static final int colorArrowOnLight=0x7f060041;
    public static final int colorBackgroundBlack=0x7f060042;
    public static final int colorBackgroundDark=0x7f060043;
    public static final int colorBackgroundWhite=0x7f060044;
    public static final int colorBadgeOrange=0x7f060045;
    public static final int colorBgActiveBle=0x7f060046;
    public static final int colorBlack=0x7f060047;
    public static final int colorBlack39=0x7f060048;
    public static final int colorBlackAlpha5=0x7f060049;
    public static final int colorButtonDisable=0x7f06004a;
    public static final int colorButtonDisableDark=0x7f06004b;
    public static final int colorButtonGrey=0x7f06004c;
    public static final int colorButtonTextGrey=0x7f06004d;
    public static final int colorCardDark=0x7f06004e;
    public static final int colorChoice=0x7f06004f;
    public static final int colorDecLine=0x7f060050;
    public static final int colorDisableButton=0x7f060051;
    public static final int colorDisableForeground=0x7f060052;
    public static final int colorDisableFunction=0x7f060053;
    public static final int colorDisableFunctionTint=0x7f060054;
    public static final int colorDisagree=0x7f060055;
    public static final int colorDotDisable=0x7f060056;
    public static final int colorFinishBottom=0x7f060057;
    public static final int colorFinishTop=0x7f060058;
    public static final int colorFunctionDark=0x7f060059;
    public static final int colorGoogleMapInit=0x7f06005a;
    public static final int colorGoogleMapInitDark=0x7f06005b;
    public static final int colorGreyD6=0x7f06005c;
    public static final int colorGuideBackground=0x7f06005d;
    public static final int colorIconBlueGray=0x7f06005e;
    public static final int colorIconDisable=0x7f06005f;
    public static final int colorIconGreen=0x7f060060;
    public static final int colorIconLightBlue=0x7f060061;
    public static final int colorIconOrange=0x7f060062;
    public static final int colorIconPink=0x7f060063;
    public static final int colorIconPinkPurple=0x7f060064;
    public static final int colorIconPurple=0x7f060065;
    public static final int colorIconTeal=0x7f060066;
    public static final int colorImageDarkModeTint=0x7f060067;
    public static final int colorIncomplete=0x7f060068;
    public static final int colorIncompleteInStatus=0x7f060069;
    public static final int colorIncompleteInStatusDark=0x7f06006a;
    public static final int colorIndexBar=0x7f06006b;
    public static final int colorInfoError=0x7f06006c;
    public static final int colorMainDisable=0x7f06006d;
    public static final int colorMainHighLight=0x7f06006e;
    public static final int colorMainNormal=0x7f06006f;
    public static final int colorPet1=0x7f060070;
    public static final int colorPet10=0x7f060071;
    public static final int colorPet11=0x7f060072;
    public static final int colorPet12=0x7f060073;
    public static final int colorPet13=0x7f060074;
    public static final int colorPet14=0x7f060075;
    public static final int colorPet15=0x7f060076;
    public static final int colorPet16=0x7f060077;
    public static final int colorPet17=0x7f060078;
    public static final int colorPet18=0x7f060079;
    public static final int colorPet19=0x7f06007a;
    public static final int colorPet2=0x7f06007b;
    public static final int colorPet20=0x7f06007c;
    public static final int colorPet21=0x7f06007d;
    public static final int colorPet22=0x7f06007e;
    public static final int colorPet23=0x7f06007f;
    public static final int colorPet24=0x7f060080;
    public static final int colorPet25=0x7f060081;
    public static final int colorPet26=0x7f060082;
    public static final int colorPet27=0x7f060083;
    public static final int colorPet28=0x7f060084;
    public static final int colorPet29=0x7f060085;
    public static final int colorPet3=0x7f060086;
    public static final int colorPet30=0x7f060087;
    public static final int colorPet31=0x7f060088;
    public static final int colorPet32=0x7f060089;
    public static final int colorPet33=0x7f06008a;
    public static final int colorPet34=0x7f06008b;
    public static final int colorPet35=0x7f06008c;
    public static final int colorPet36=0x7f06008d;
    public static final int colorPet37=0x7f06008e;
    public static final int colorPet38=0x7f06008f;
    public static final int colorPet39=0x7f060090;
    public static final int colorPet4=0x7f060091;
    public static final int colorPet40=0x7f060092;
    public static final int colorPet5=0x7f060093;
    public static final int colorPet6=0x7f060094;
    public static final int colorPet7=0x7f060095;
    public static final int colorPet8=0x7f060096;
    public static final int colorPet9=0x7f060097;
    public static final int colorPetBackground=0x7f060098;
    public static final int colorPetHeaderRegister=0x7f060099;
    public static final int colorPetHeaderRegisterStoke=0x7f06009a;
    public static final int colorPickPhoto=0x7f06009b;
    public static final int colorPrimary=0x7f06009c;
    public static final int colorPrimaryDark=0x7f06009d;
    public static final int colorPrimaryDarkAlpha40=0x7f06009e;
    public static final int colorProfileArrowDark=0x7f06009f;
    public static final int colorProfileDecLine=0x7f0600a0;
    public static final int colorProfileDecLineDark=0x7f0600a1;
    public static final int colorRegisterStoke=0x7f0600a2;
    public static final int colorSearchTitle=0x7f0600a3;
    public static final int colorSearchTitleDark=0x7f0600a4;
    public static final int colorSplash=0x7f0600a5;
    public static final int colorSplitLine=0x7f0600a6;
    public static final int colorStokeDisable=0x7f0600a7;
    public static final int colorSwitchDark=0x7f0600a8;
    public static final int colorSwitchWhite=0x7f0600a9;
    public static final int colorTagStoke=0x7f0600aa;
    public static final int colorTextDark=0x7f0600ab;
    public static final int colorTextFullBlack=0x7f0600ac;
    public static final int colorTextPrimaryBlack=0x7f0600ad;
    public static final int colorTextPrimaryBlackAlpha10=0x7f0600ae;
    public static final int colorTextPrimaryBlackAlpha20=0x7f0600af;
    public static final int colorTextPrimaryBlackAlpha40=0x7f0600b0;
    public static final int colorTextPrimaryBlackAlpha50=0x7f0600b1;
    public static final int colorTextPrimaryBlackAlpha60=0x7f0600b2;
    public static final int colorTextPrimaryBlackAlpha80=0x7f0600b3;
    public static final int colorTextPrimaryBlackAlpha90=0x7f0600b4;
    public static final int colorTextPrimaryBlackDark=0x7f0600b5;
    public static final int colorTextPrimaryBlackDisable=0x7f0600b6;
    public static final int colorTextPrimaryBlackHint=0x7f0600b7;
    public static final int colorTextPrimaryDisable=0x7f0600b8;
    public static final int colorTextPrimaryEditHint=0x7f0600b9;
    public static final int colorTextPrimaryGrey=0x7f0600ba;
    public static final int colorTextPrimaryRed=0x7f0600bb;
    public static final int colorTextPrimaryRed2=0x7f0600bc;
    public static final int colorTextPrimaryWhite=0x7f0600bd;
    public static final int colorTextPrimaryWhite99=0x7f0600be;
    public static final int colorTextPrimaryWhiteAlpha40=0x7f0600bf;
    public static final int colorTextPrimaryWhiteAlpha50=0x7f0600c0;
    public static final int colorTextPrimaryWhiteAlpha60=0x7f0600c1;
    public static final int colorTextPrimaryWhiteAlpha80=0x7f0600c2;
    public static final int colorTextPrimaryWhiteAlpha90=0x7f0600c3;
    public static final int colorTextPrimaryWhiteDisable=0x7f0600c4;
    public static final int colorTextSecondlyGrey=0x7f0600c5;
    public static final int colorTextTagBlack=0x7f0600c6;
    public static final int colorTextTagBlackAlpha60=0x7f0600c7;
    public static final int colorTipBackground=0x7f0600c8;
    public static final int colorTitle=0x7f0600c9;
    public static final int colorTotalStepBackground=0x7f0600ca;
    public static final int colorTripDay=0x7f0600cb;
    public static final int colorTripDisableEnd=0x7f0600cc;
    public static final int colorTripDisableStart=0x7f0600cd;
    public static final int colorTripEnd=0x7f0600ce;
    public static final int colorTripSecond=0x7f0600cf;
    public static final int colorTripStart=0x7f0600d0;
    public static final int colorUnFinishBottom=0x7f0600d1;
    public static final int colorUnFinishTop=0x7f0600d2;
    public static final int colorWalkButtonDisable=0x7f0600d3;
    public static final int colorWeightGain=0x7f0600d4;
    public static final int colorWeightLoss=0x7f0600d5;
    public static final int colorWhiteAlpha=0x7f0600d6;
    public static final int colorWhiteAlpha20=0x7f0600d7;
    public static final int colorWhiteRipple=0x7f0600d8;
    public static final int color_bg_help_text=0x7f0600d9;
    public static final int color_click_primary=0x7f0600da;
    public static final int color_click_primary_dark=0x7f0600db;
    public static final int color_enable_text_white=0x7f0600dc;
    public static final int color_icon_tint=0x7f0600dd;
    public static final int color_icon_tint_dark=0x7f0600de;
    public static final int color_required_red=0x7f0600df;
    public static final int color_status_active_text=0x7f0600e0;
    public static final int color_status_active_text_dark=0x7f0600e1;
    public static final int color_status_primary_text=0x7f0600e2;
    public static final int color_status_primary_text_dark=0x7f0600e3;
    public static final int deep_blue=0x7f0600fc;
    public static final int face_book_blue=0x7f06012b;
    public static final int loading_progress_color=0x7f060139;
    public static final int locate_fair=0x7f06013a;
    public static final int locate_good=0x7f06013b;
    public static final int locate_near_by=0x7f06013c;
    public static final int locate_offline=0x7f06013d;
    public static final int locate_poor=0x7f06013e;
    public static final int locate_very_poor=0x7f06013f;
    public static final int pet_green=0x7f060336;
    public static final int pet_red=0x7f060337;
    public static final int price=0x7f060339;
    public static final int price_primary40=0x7f06033a;
    public static final int price_second=0x7f06033b;
    public static final int simple_gray=0x7f06034e;
    public static final int text_shadow=0x7f06035a;
    public static final int text_shadow_alpha10=0x7f06035b;
    public static final int toast_shadow=0x7f06035c;
    public static final int transparent=0x7f06035f;
    public static final int white=0x7f060382;


  }
  public static final class drawable {
    private drawable(){}
    public static final int ic_signal_4 = 0x7f0803b9;
    public static final int ic_signal_low = 0x7f0803ba;
    public static final int ic_sim_card = 0x7f0803bb;
    public static final int ic_sim_card_slot = 0x7f0803bc;
    public static final int ic_since_last_down = 0x7f0803bd;
    public static final int ic_since_last_up = 0x7f0803be;
    public static final int ic_speak_arrow = 0x7f0803bf;
    public static final int ic_speak_on_disable = 0x7f0803c0;
    public static final int ic_speak_on_enable = 0x7f0803c1;
    public static final int ic_star = 0x7f0803c2;
    public static final int ic_start_pawfit_walk = 0x7f0803c3;
    public static final int ic_start_pawfit_walk_ban = 0x7f0803c4;
    public static final int ic_stay_away_zone = 0x7f0803c5;
    public static final int ic_stop_pawfit_walk = 0x7f0803c6;
    public static final int ic_stop_record = 0x7f0803c7;
    public static final int ic_sub_time = 0x7f0803c8;
    public static final int ic_subscription = 0x7f0803c9;
    public static final int ic_subscription_desc = 0x7f0803ca;
    public static final int ic_subscription_options_gift_code = 0x7f0803cb;
    public static final int ic_subscription_options_renew = 0x7f0803cc;
    public static final int ic_subscription_options_transfer = 0x7f0803cd;
    public static final int ic_subscription_plans_bg = 0x7f0803ce;
    public static final int ic_subscription_status = 0x7f0803cf;
    public static final int ic_switch_camera = 0x7f0803d0;
    public static final int ic_switch_map_logo = 0x7f0803d1;
    public static final int ic_switch_pet_arrow = 0x7f0803d2;
    public static final int ic_switch_pet_text = 0x7f0803d3;
    public static final int ic_take_photo = 0x7f0803d4;
    public static final int ic_temperature = 0x7f0803d5;
    public static final int ic_temperature_unit = 0x7f0803d6;
    public static final int ic_territorial_tabby = 0x7f0803d7;
    public static final int ic_the_canidae_badge = 0x7f0803d8;
    public static final int ic_thumb_drawable = 0x7f0803d9;
    public static final int ic_tick_mark = 0x7f0803da;
    public static final int ic_tick_off = 0x7f0803db;
    public static final int ic_title_close = 0x7f0803dc;
    public static final int ic_to_map_settings = 0x7f0803dd;
    public static final int ic_to_trip = 0x7f0803de;
    public static final int ic_top_cat_dog = 0x7f0803df;
    public static final int ic_track_compress_mode = 0x7f0803e0;
    public static final int ic_tracker_light = 0x7f0803e1;
    public static final int ic_tracker_light_dark = 0x7f0803e2;
    public static final int ic_tracker_signal = 0x7f0803e3;
    public static final int ic_tracker_status_refresh = 0x7f0803e4;
    public static final int ic_tracker_tip = 0x7f0803e5;
    public static final int ic_tracker_tip_dark = 0x7f0803e6;
    public static final int ic_transfer = 0x7f0803e7;
    public static final int ic_trekking_tabby = 0x7f0803e8;
    public static final int ic_trekking_tails = 0x7f0803e9;
    public static final int ic_trip_dot_mode = 0x7f0803ea;
    public static final int ic_trip_dot_mode_logo = 0x7f0803eb;
    public static final int ic_trip_line_mode = 0x7f0803ec;
    public static final int ic_trip_line_mode_logo = 0x7f0803ed;
    public static final int ic_trip_location = 0x7f0803ee;
    public static final int ic_trip_range_float = 0x7f0803ef;
    public static final int ic_trip_range_normal = 0x7f0803f0;
    public static final int ic_trip_range_press = 0x7f0803f1;
    public static final int ic_trip_share = 0x7f0803f2;
    public static final int ic_trip_share_logo = 0x7f0803f3;
    public static final int ic_trip_time = 0x7f0803f4;
    public static final int ic_unit = 0x7f0803f5;
    public static final int ic_update_available = 0x7f0803f6;
    public static final int ic_update_downloaded = 0x7f0803f7;
    public static final int ic_update_power = 0x7f0803f8;
    public static final int ic_update_power_dark = 0x7f0803f9;
    public static final int ic_update_press = 0x7f0803fa;
    public static final int ic_update_press_dark = 0x7f0803fb;
    public static final int ic_update_signal = 0x7f0803fc;
    public static final int ic_update_signal_dark = 0x7f0803fd;
    public static final int ic_upgrade_download = 0x7f0803fe;
    public static final int ic_upgrade_install = 0x7f0803ff;
    public static final int ic_usage_detect = 0x7f080400;
    public static final int ic_user_about = 0x7f080401;
    public static final int ic_user_address = 0x7f080402;
    public static final int ic_user_address_book = 0x7f080403;
    public static final int ic_user_card_bg = 0x7f080404;
    public static final int ic_user_contact = 0x7f080405;
    public static final int ic_user_contract = 0x7f080406;
    public static final int ic_user_default_header = 0x7f080407;
    public static final int ic_user_dot = 0x7f080408;
    public static final int ic_user_email = 0x7f080409;
    public static final int ic_user_email_no_bg = 0x7f08040a;
    public static final int ic_user_header_bg = 0x7f08040b;
    public static final int ic_user_icon_editer = 0x7f08040c;
    public static final int ic_user_location = 0x7f08040d;
    public static final int ic_user_location_logo = 0x7f08040e;
    public static final int ic_user_name = 0x7f08040f;
    public static final int ic_user_password_again = 0x7f080410;
    public static final int ic_user_pasword = 0x7f080411;
    public static final int ic_user_pets = 0x7f080412;
    public static final int ic_user_profile_name = 0x7f080413;
    public static final int ic_user_profile_pawfit_points = 0x7f080414;
    public static final int ic_user_profile_qrcode = 0x7f080415;
    public static final int ic_user_safe_zone = 0x7f080416;
    public static final int ic_user_setting = 0x7f080417;
    public static final int ic_user_tracking_logo = 0x7f080418;
    public static final int ic_vetcontact = 0x7f080419;
    public static final int ic_visa_card = 0x7f08041a;
    public static final int ic_visa_icon = 0x7f08041b;
    public static final int ic_voice_pending = 0x7f08041c;
    public static final int ic_voice_playing = 0x7f08041d;
    public static final int ic_voice_ready = 0x7f08041e;
    public static final int ic_wait_time = 0x7f08041f;
    public static final int ic_walk_10 = 0x7f080420;
    public static final int ic_walk_100 = 0x7f080421;
    public static final int ic_walk_1000 = 0x7f080422;
    public static final int ic_walk_2000 = 0x7f080423;
    public static final int ic_walk_25 = 0x7f080424;
    public static final int ic_walk_3500 = 0x7f080425;
    public static final int ic_walk_365 = 0x7f080426;
    public static final int ic_walk_50 = 0x7f080427;
    public static final int ic_walk_500 = 0x7f080428;
    public static final int ic_walk_5000 = 0x7f080429;
    public static final int ic_walk_add_empty = 0x7f08042a;
    public static final int ic_walk_distance = 0x7f08042b;
    public static final int ic_walk_friend = 0x7f08042c;
    public static final int ic_walk_history = 0x7f08042d;
    public static final int ic_walk_history_empty = 0x7f08042e;
    public static final int ic_walk_lock_logo = 0x7f08042f;
    public static final int ic_walk_marker = 0x7f080430;
    public static final int ic_walk_marker_adult = 0x7f080431;
    public static final int ic_walk_marker_bike = 0x7f080432;
    public static final int ic_walk_marker_car = 0x7f080433;
    public static final int ic_walk_marker_cat = 0x7f080434;
    public static final int ic_walk_marker_child = 0x7f080435;
    public static final int ic_walk_marker_dog = 0x7f080436;
    public static final int ic_walk_marker_food = 0x7f080437;
    public static final int ic_walk_marker_noise = 0x7f080438;
    public static final int ic_walk_marker_pee = 0x7f080439;
    public static final int ic_walk_marker_poo = 0x7f08043a;
    public static final int ic_walk_marker_unknown = 0x7f08043b;
    public static final int ic_walk_marker_water = 0x7f08043c;
    public static final int ic_walk_media_check = 0x7f08043d;
    public static final int ic_walk_media_uncheck = 0x7f08043e;
    public static final int ic_walk_report_play_video = 0x7f08043f;
    public static final int ic_walk_report_warning = 0x7f080440;
    public static final int ic_walk_settings = 0x7f080441;
    public static final int ic_walk_share_logo = 0x7f080442;
    public static final int ic_walk_speed = 0x7f080443;
    public static final int ic_wandering_wolf = 0x7f080444;
    public static final int ic_warning = 0x7f080445;
    public static final int ic_web_refresh = 0x7f080446;
    public static final int ic_wechat_login = 0x7f080447;
    public static final int ic_wechat_pay = 0x7f080448;
    public static final int ic_wechat_pay_dark = 0x7f080449;
    public static final int ic_wechat_pay_success = 0x7f08044a;
    public static final int ic_weekly_winner = 0x7f08044b;
    public static final int ic_weight_goal_star = 0x7f08044c;
    public static final int ic_wifi_0 = 0x7f08044d;
    public static final int ic_wifi_1 = 0x7f08044e;
    public static final int ic_wifi_2 = 0x7f08044f;
    public static final int ic_wifi_3 = 0x7f080450;
    public static final int ic_wifi_4 = 0x7f080451;
    public static final int ic_wifi_empty_icon = 0x7f080452;
    public static final int ic_wifi_has_pwd = 0x7f080453;
    public static final int ic_wifi_location_information = 0x7f080454;
    public static final int ic_wifi_location_tip = 0x7f080455;
    public static final int ic_wifi_select = 0x7f080456;
    public static final int ic_wrong = 0x7f080457;
    public static final int ic_zone_circle = 0x7f080458;
    public static final int ic_zone_position_logo = 0x7f080459;
    public static final int ic_zone_quad = 0x7f08045a;
    public static final int ic_zone_shape_selected = 0x7f08045b;
    public static final int ic_zone_shape_unselected = 0x7f08045c;
    public static final int ic_zoomies_supreme = 0x7f08045d;
    public static final int icon_map_mapview = 0x7f08045e;
    public static final int icon_map_satellite = 0x7f08045f;
    public static final int icon_message_off = 0x7f080460;
    public static final int icon_phoneposition_off = 0x7f080461;
    public static final int icon_wifi_right = 0x7f080462;
    public static final int iv_warning_grey = 0x7f080463;
    public static final int layer_ic_back = 0x7f080492;
    public static final int layer_ic_black_back = 0x7f080493;
    public static final int layer_ic_close_black = 0x7f080494;
    public static final int layer_ic_close_white = 0x7f080495;
    public static final int line_trip_range = 0x7f080496;
    public static final int long_battery_bottom_dialog = 0x7f080498;
    public static final int nav_ic_back = 0x7f0804f5;
    public static final int nav_ic_black_back = 0x7f0804f6;
    public static final int nav_ic_close_black = 0x7f0804f7;
    public static final int nav_ic_close_white = 0x7f0804f8;
    public static final int pin_code_drawable = 0x7f08050e;
    public static final int pin_code_drawable_empty = 0x7f08050f;
    public static final int price_select_bg = 0x7f080512;
    public static final int progress_activity = 0x7f080513;
    public static final int progress_battery_green = 0x7f080514;
    public static final int progress_battery_normal = 0x7f080515;
    public static final int progress_battery_red = 0x7f080516;
    public static final int progress_battery_save = 0x7f080517;
    public static final int ripple_bg_dark = 0x7f080519;
    public static final int ripple_bg_white = 0x7f08051a;
    public static final int scan_image = 0x7f08051d;
    public static final int shape_badge_active = 0x7f08051e;
    public static final int shape_badge_inactive = 0x7f08051f;
    public static final int shape_blue = 0x7f080520;
    public static final int shape_bottom_dialog = 0x7f080521;
    public static final int shape_bottom_dialog_black_dp25 = 0x7f080522;
    public static final int shape_bottom_dialog_dark = 0x7f080523;
    public static final int shape_bottom_dialog_white_dp25 = 0x7f080524;
    public static final int shape_dialog = 0x7f080525;
    public static final int shape_gray = 0x7f080527;
    public static final int shape_green = 0x7f080528;
    public static final int shape_ignore_check_round = 0x7f08052b;
    public static final int shape_indicator_select = 0x7f08052c;
    public static final int shape_indicator_unselect = 0x7f08052d;
    public static final int shape_login = 0x7f08052e;
    public static final int shape_main = 0x7f08052f;
    public static final int shape_pay = 0x7f080530;
    public static final int shape_point_of_foot_print = 0x7f080531;
    public static final int shape_point_round = 0x7f080532;
    public static final int shape_red = 0x7f080533;
    public static final int shape_side_bar_bg = 0x7f080534;
    public static final int shape_stroke_yellow = 0x7f080535;
    public static final int side_nav_bar = 0x7f080538;
    public static final int splash_icon = 0x7f080539;
    public static final int vd_trimclip_eye_masked = 0x7f080552;
    public static final int vd_trimclip_eye_visible = 0x7f080553;

  }
  public static final class id {
    private id(){}
    public static final int afb = 0x7f090053;
    public static final int animation_view = 0x7f090062;
    public static final int arrow = 0x7f090066;
    public static final int atv_activity = 0x7f090069;
    public static final int atv_map = 0x7f09006a;
    public static final int atv_profile = 0x7f09006b;
    public static final int atv_trip = 0x7f09006c;
    public static final int atv_walk = 0x7f09006d;
    public static final int audio_switch_0 = 0x7f09006e;
    public static final int audio_switch_1 = 0x7f09006f;
    public static final int audio_switch_2 = 0x7f090070;
    public static final int audio_switch_3 = 0x7f090071;
    public static final int audio_switch_4 = 0x7f090072;
    public static final int audio_switch_5 = 0x7f090073;
    public static final int av_center = 0x7f090079;
    public static final int banner = 0x7f09007c;
    public static final int barrier_content_first = 0x7f09007e;
    public static final int barrier_title_first = 0x7f09007f;
    public static final int barrier_title_second = 0x7f090080;
    public static final int bg = 0x7f090087;
    public static final int bg_float_text = 0x7f090088;
    public static final int bg_selected = 0x7f090089;
    public static final int bl_question = 0x7f09008b;
    public static final int ble_status = 0x7f09008c;
    public static final int bottom = 0x7f09008e;
    public static final int bottom_bar = 0x7f09008f;
    public static final int btn_agree = 0x7f09009d;
    public static final int btn_all = 0x7f09009e;
    public static final int btn_bind = 0x7f09009f;
    public static final int btn_confirm = 0x7f0900a0;
    public static final int btn_delete = 0x7f0900a1;
    public static final int btn_delete_account = 0x7f0900a2;
    public static final int btn_delete_pet = 0x7f0900a3;
    public static final int btn_delete_user = 0x7f0900a4;
    public static final int btn_disagree = 0x7f0900a5;
    public static final int btn_end_authorization = 0x7f0900a6;
    public static final int btn_logout = 0x7f0900a7;
    public static final int btn_negative = 0x7f0900a8;
    public static final int btn_ok = 0x7f0900a9;
    public static final int btn_positive = 0x7f0900aa;
    public static final int btn_select_from_gallery = 0x7f0900ab;
    public static final int btn_shutdown = 0x7f0900ac;
    public static final int btn_signal = 0x7f0900ad;
    public static final int btn_single = 0x7f0900ae;
    public static final int btn_take_photo = 0x7f0900af;
    public static final int btn_update = 0x7f0900b0;
    public static final int cai_tv_content_calori_burn = 0x7f0900ba;
    public static final int cai_tv_content_rest_hours = 0x7f0900bb;
    public static final int card_ad = 0x7f0900bf;
    public static final int card_bg = 0x7f0900c0;
    public static final int card_pet_info = 0x7f0900c1;
    public static final int card_root = 0x7f0900c2;
    public static final int card_selected_basic = 0x7f0900c3;
    public static final int card_selected_gift_code = 0x7f0900c4;
    public static final int card_selected_premium = 0x7f0900c5;
    public static final int card_selected_transfer = 0x7f0900c6;
    public static final int card_vp = 0x7f0900c7;
    public static final int cb_ignore = 0x7f0900c9;
    public static final int center = 0x7f0900ca;
    public static final int center_line = 0x7f0900ce;
    public static final int cl_activities_info = 0x7f0900d8;
    public static final int cl_activity_goal = 0x7f0900d9;
    public static final int cl_activity_time_today = 0x7f0900da;
    public static final int cl_address = 0x7f0900db;
    public static final int cl_badge = 0x7f0900dc;
    public static final int cl_bottom_of_map = 0x7f0900dd;
    public static final int cl_buttons = 0x7f0900de;
    public static final int cl_card_power = 0x7f0900df;
    public static final int cl_chart_select = 0x7f0900e0;
    public static final int cl_container = 0x7f0900e1;
    public static final int cl_content = 0x7f0900e2;
    public static final int cl_current_wifi = 0x7f0900e3;
    public static final int cl_email = 0x7f0900e4;
    public static final int cl_end_time = 0x7f0900e5;
    public static final int cl_every_month = 0x7f0900e6;
    public static final int cl_every_week = 0x7f0900e7;
    public static final int cl_every_year = 0x7f0900e8;
    public static final int cl_guide = 0x7f0900e9;
    public static final int cl_guide_dynamic = 0x7f0900ea;
    public static final int cl_header = 0x7f0900eb;
    public static final int cl_header_root = 0x7f0900ec;
    public static final int cl_info = 0x7f0900ed;
    public static final int cl_item = 0x7f0900ee;
    public static final int cl_item_bg = 0x7f0900ef;
    public static final int cl_item_input = 0x7f0900f0;
    public static final int cl_item_root = 0x7f0900f1;
    public static final int cl_item_show = 0x7f0900f2;
    public static final int cl_map = 0x7f0900f3;
    public static final int cl_month_title = 0x7f0900f4;
    public static final int cl_next_subscription = 0x7f0900f5;
    public static final int cl_not_bind_tracker = 0x7f0900f6;
    public static final int cl_pet_info = 0x7f0900f7;
    public static final int cl_phone_number = 0x7f0900f8;
    public static final int cl_root = 0x7f0900f9;
    public static final int cl_search = 0x7f0900fa;
    public static final int cl_search_bg = 0x7f0900fb;
    public static final int cl_select_mode = 0x7f0900fc;
    public static final int cl_share_location = 0x7f0900fd;
    public static final int cl_start_time = 0x7f0900fe;
    public static final int cl_status = 0x7f0900ff;
    public static final int cl_subscription_options_gift_code = 0x7f090100;
    public static final int cl_subscription_options_renew = 0x7f090101;
    public static final int cl_subscription_options_transfer = 0x7f090102;
    public static final int cl_switch = 0x7f090103;
    public static final int cl_switch_map = 0x7f090104;
    public static final int cl_tip = 0x7f090105;
    public static final int cl_tracker_status = 0x7f090106;
    public static final int cl_transfer = 0x7f090107;
    public static final int cl_update_content = 0x7f090108;
    public static final int cl_user_info = 0x7f090109;
    public static final int cl_user_name = 0x7f09010a;
    public static final int cl_walk_marker = 0x7f09010b;
    public static final int cl_weight = 0x7f09010c;
    public static final int cl_weight_details = 0x7f09010d;
    public static final int cl_weight_info = 0x7f09010e;
    public static final int cl_weight_item_1 = 0x7f09010f;
    public static final int cl_weight_item_2 = 0x7f090110;
    public static final int cl_weight_item_3 = 0x7f090111;
    public static final int cl_weight_reminder = 0x7f090112;
    public static final int cl_wifi_location = 0x7f090113;
    public static final int compressview = 0x7f09012a;
    public static final int constraintLayout = 0x7f09012e;
    public static final int constraintLayout2 = 0x7f09012f;
    public static final int constraintLayout4 = 0x7f090130;
    public static final int content = 0x7f090134;
    public static final int cri_iv_calori_burn = 0x7f09013f;
    public static final int cri_iv_question_active_hours = 0x7f090140;
    public static final int cri_iv_question_calori_burn = 0x7f090141;
    public static final int cri_iv_question_pet_dinstance = 0x7f090142;
    public static final int cri_iv_question_rest_hours = 0x7f090143;
    public static final int cri_tv_content_active_hours = 0x7f090144;
    public static final int cri_tv_content_pet_dinstance = 0x7f090145;
    public static final int cv_activities_detail = 0x7f09014b;
    public static final int cv_activities_info = 0x7f09014c;
    public static final int cv_badge_count = 0x7f09014d;
    public static final int cv_button = 0x7f09014e;
    public static final int cv_button_end = 0x7f09014f;
    public static final int cv_button_start = 0x7f090150;
    public static final int cv_card_root = 0x7f090151;
    public static final int cv_end_time = 0x7f090152;
    public static final int cv_item = 0x7f090153;
    public static final int cv_item_root = 0x7f090154;
    public static final int cv_location_information = 0x7f090155;
    public static final int cv_marker = 0x7f090156;
    public static final int cv_pet_card = 0x7f090157;
    public static final int cv_pet_info = 0x7f090158;
    public static final int cv_pet_qr_code = 0x7f090159;
    public static final int cv_photo = 0x7f09015a;
    public static final int cv_root = 0x7f09015b;
    public static final int cv_share = 0x7f09015c;
    public static final int cv_start_time = 0x7f09015d;
    public static final int cv_user_qr_code = 0x7f09015e;
    public static final int cv_zone = 0x7f09015f;
    public static final int div_line = 0x7f09017a;
    public static final int et_card_number = 0x7f090196;
    public static final int et_content = 0x7f090197;
    public static final int et_content_card_name = 0x7f090198;
    public static final int et_content_zone = 0x7f090199;
    public static final int et_edit = 0x7f09019a;
    public static final int et_email = 0x7f09019b;
    public static final int et_feedback = 0x7f09019c;
    public static final int et_hint = 0x7f09019d;
    public static final int et_input_goals = 0x7f09019e;
    public static final int et_input_pwd = 0x7f09019f;
    public static final int et_input_weight = 0x7f0901a0;
    public static final int et_message = 0x7f0901a1;
    public static final int et_nickname = 0x7f0901a2;
    public static final int et_password_content = 0x7f0901a3;
    public static final int et_pawfit_id = 0x7f0901a4;
    public static final int et_pet_name = 0x7f0901a5;
    public static final int et_pet_weight = 0x7f0901a6;
    public static final int et_pin_code = 0x7f0901a7;
    public static final int et_search = 0x7f0901a8;
    public static final int et_track_id = 0x7f0901a9;
    public static final int et_user_contract = 0x7f0901aa;
    public static final int et_user_first_name = 0x7f0901ab;
    public static final int et_user_last_name = 0x7f0901ac;
    public static final int et_vet_contact = 0x7f0901ad;
    public static final int et_wifi_password = 0x7f0901ae;
    public static final int fev_error = 0x7f0901b3;
    public static final int fev_info = 0x7f0901b4;
    public static final int fiv_info = 0x7f0901c1;
    public static final int fl_active_hours = 0x7f0901c3;
    public static final int fl_add = 0x7f0901c4;
    public static final int fl_add_photo = 0x7f0901c5;
    public static final int fl_auth_checking = 0x7f0901c6;
    public static final int fl_auth_info = 0x7f0901c7;
    public static final int fl_badge_content = 0x7f0901c8;
    public static final int fl_bg = 0x7f0901c9;
    public static final int fl_bottom = 0x7f0901ca;
    public static final int fl_button_end = 0x7f0901cb;
    public static final int fl_button_start = 0x7f0901cc;
    public static final int fl_calori_burn = 0x7f0901cd;
    public static final int fl_companion_switch = 0x7f0901ce;
    public static final int fl_container = 0x7f0901cf;
    public static final int fl_content = 0x7f0901d0;
    public static final int fl_count = 0x7f0901d1;
    public static final int fl_current_invitee = 0x7f0901d2;
    public static final int fl_current_pets = 0x7f0901d3;
    public static final int fl_cursor = 0x7f0901d4;
    public static final int fl_day_count_detail = 0x7f0901d5;
    public static final int fl_day_detail = 0x7f0901d6;
    public static final int fl_desc = 0x7f0901d7;
    public static final int fl_dismiss_day_count = 0x7f0901d8;
    public static final int fl_empty_power = 0x7f0901d9;
    public static final int fl_error = 0x7f0901da;
    public static final int fl_feedback_permission = 0x7f0901db;
    public static final int fl_float = 0x7f0901dc;
    public static final int fl_float_text = 0x7f0901dd;
    public static final int fl_function_button_container = 0x7f0901de;
    public static final int fl_function_button_container_fg = 0x7f0901df;
    public static final int fl_gps_status = 0x7f0901e0;
    public static final int fl_gps_status_container = 0x7f0901e1;
    public static final int fl_gps_status_container_fg = 0x7f0901e2;
    public static final int fl_guide = 0x7f0901e3;
    public static final int fl_header = 0x7f0901e4;
    public static final int fl_invitee = 0x7f0901e5;
    public static final int fl_invitee_with_arrow = 0x7f0901e6;
    public static final int fl_main = 0x7f0901e7;
    public static final int fl_map = 0x7f0901e8;
    public static final int fl_mix_map = 0x7f0901e9;
    public static final int fl_month_activities = 0x7f0901ea;
    public static final int fl_next = 0x7f0901eb;
    public static final int fl_next_switch = 0x7f0901ec;
    public static final int fl_normal_bg = 0x7f0901ed;
    public static final int fl_pet_dinstance = 0x7f0901ee;
		public static final int tv_every_year=0x7f0906fe;
		public static final int tv_exp_addr=0x7f0906ff;
		public static final int tv_expiration_date=0x7f090700;
		public static final int tv_expire=0x7f090701;
		public static final int tv_expire_on=0x7f090702;
		public static final int tv_expires_date=0x7f090703;
		public static final int tv_extras=0x7f090704;
		public static final int tv_feedback_details_title=0x7f090705;
		public static final int tv_feedback_permission=0x7f090706;
		public static final int tv_feedback_text_count=0x7f090707;
		public static final int tv_feedback_to=0x7f090708;
		public static final int tv_feedback_to_feedback=0x7f090709;
		public static final int tv_female=0x7f09070a;
		public static final int tv_find_nearby_title=0x7f09070b;
		public static final int tv_finish_progress=0x7f09070c;
		public static final int tv_fit=0x7f09070d;
		public static final int tv_fix=0x7f09070e;
		public static final int tv_float=0x7f09070f;
		public static final int tv_float_text=0x7f090710;
		public static final int tv_forgot_password=0x7f090711;
		public static final int tv_friend_name=0x7f090712;
		public static final int tv_function_name=0x7f090713;
		public static final int tv_gift_code=0x7f090714;
		public static final int tv_gift_code_title=0x7f090715;
		public static final int tv_gps_good=0x7f090716;
		public static final int tv_gps_status=0x7f090717;
		public static final int tv_gps_weak=0x7f090718;
		public static final int tv_group_title=0x7f090719;
		public static final int tv_guide_message=0x7f09071a;
		public static final int tv_guide_tip=0x7f09071b;
		public static final int tv_hide_move_wifi_to_correct=0x7f09071c;
		public static final int tv_hint_email=0x7f09071d;
		public static final int tv_home_wifi=0x7f09071e;
		public static final int tv_ignore=0x7f09071f;
		public static final int tv_info=0x7f090720;
		public static final int tv_info_content=0x7f090721;
		public static final int tv_info_text=0x7f090722;
		public static final int tv_input_pawfit_id=0x7f090723;
		public static final int tv_install_finish=0x7f090724;
		public static final int tv_instructions=0x7f090725;
		public static final int tv_invitee_name=0x7f090726;
		public static final int tv_invitee_time=0x7f090727;
		public static final int tv_item_name=0x7f090728;
		public static final int tv_item_wifi_name=0x7f090729;
		public static final int tv_item_wifi_status=0x7f09072a;
		public static final int tv_later_on=0x7f09072b;
		public static final int tv_latest_badge_name=0x7f09072c;
		public static final int tv_latest_version=0x7f09072d;
		public static final int tv_light=0x7f09072e;
		public static final int tv_lights_time=0x7f09072f;
		public static final int tv_line=0x7f090730;
		public static final int tv_live_tracker_time=0x7f090731;
		public static final int tv_loading=0x7f090732;
		public static final int tv_locate_status=0x7f090733;
		public static final int tv_location=0x7f090734;
		public static final int tv_location_status=0x7f090735;
		public static final int tv_location_title=0x7f090736;
		public static final int tv_login=0x7f090737;
		public static final int tv_login_with=0x7f090738;
		public static final int tv_login_with_facebook=0x7f090739;
		public static final int tv_long_battery_life_mode=0x7f09073a;
		public static final int tv_look_after=0x7f09073b;
		public static final int tv_mac_address=0x7f09073c;
		public static final int tv_male=0x7f09073d;
		public static final int tv_map_name=0x7f09073e;
		public static final int tv_map_settings=0x7f09073f;
		public static final int tv_map_type=0x7f090740;
		public static final int tv_mark=0x7f090741;
		public static final int tv_marker_count=0x7f090742;
		public static final int tv_max_dist=0x7f090743;
		public static final int tv_message=0x7f090744;
		public static final int tv_min_dist=0x7f090745;
		public static final int tv_mixed=0x7f090746;
		public static final int tv_month=0x7f090747;
		public static final int tv_month_price=0x7f090748;
		public static final int tv_month_price_origin=0x7f090749;
		public static final int tv_more=0x7f09074a;
		public static final int tv_move_wifi_to_correct=0x7f09074b;
		public static final int tv_msg=0x7f09074c;
		public static final int tv_my_pawfit_id=0x7f09074d;
		public static final int tv_name=0x7f09074e;
		public static final int tv_nearby=0x7f09074f;
		public static final int tv_negative=0x7f090750;
		public static final int tv_network_error=0x7f090751;
		public static final int tv_new_record=0x7f090752;
		public static final int tv_new_record_steps=0x7f090753;
		public static final int tv_new_subscription_expiry_date=0x7f090754;
		public static final int tv_new_subscription_name=0x7f090755;
		public static final int tv_new_subscription_price=0x7f090756;
		public static final int tv_next=0x7f090757;
		public static final int tv_next_auto_renewal=0x7f090758;
		public static final int tv_next_cancel=0x7f090759;
		public static final int tv_next_cancel2=0x7f09075a;
		public static final int tv_next_effective=0x7f09075b;
		public static final int tv_next_expires=0x7f09075c;
		public static final int tv_next_order_number=0x7f09075d;
		public static final int tv_next_order_status=0x7f09075e;
		public static final int tv_next_plan=0x7f09075f;
		public static final int tv_no_recording=0x7f090760;
		public static final int tv_not_now=0x7f090761;
		public static final int tv_not_register=0x7f090762;
		public static final int tv_not_result=0x7f090763;
		public static final int tv_offline_signal=0x7f090764;
		public static final int tv_ok=0x7f090765;
		public static final int tv_open_maps=0x7f090766;
		public static final int tv_order_number=0x7f090767;
		public static final int tv_order_status=0x7f090768;
		public static final int tv_other_profile=0x7f090769;
		public static final int tv_owner_name=0x7f09076a;
		public static final int tv_pace=0x7f09076b;
		public static final int tv_pawfit_id=0x7f09076c;
		public static final int tv_pay_now=0x7f09076d;
		public static final int tv_payment_amount=0x7f09076e;
		public static final int tv_payment_method=0x7f09076f;
		public static final int tv_payment_successful=0x7f090770;
		public static final int tv_pet=0x7f090771;
		public static final int tv_pet_age=0x7f090772;
		public static final int tv_pet_extras=0x7f090773;
		public static final int tv_pet_info=0x7f090774;
		public static final int tv_pet_name=0x7f090775;
		public static final int tv_pet_register_title=0x7f090776;
		public static final int tv_pet_status_line1=0x7f090777;
		public static final int tv_pet_status_line2=0x7f090778;
		public static final int tv_pet_weight_reminder=0x7f090779;
		public static final int tv_pets_name=0x7f09077a;
		public static final int tv_phone_number=0x7f09077b;
		public static final int tv_photo=0x7f09077c;
		public static final int tv_plan_name=0x7f09077d;
		public static final int tv_plan_price=0x7f09077e;
		public static final int tv_plans_basic=0x7f09077f;
		public static final int tv_plans_premium=0x7f090780;
		public static final int tv_plans_title=0x7f090781;
		public static final int tv_point=0x7f090782;
		public static final int tv_points=0x7f090783;
		public static final int tv_points_date=0x7f090784;
		public static final int tv_points_name=0x7f090785;
		public static final int tv_positive=0x7f090786;
		public static final int tv_power=0x7f090787;
		public static final int tv_power_status=0x7f090788;
		public static final int tv_premium=0x7f090789;
		public static final int tv_premium_plan_desc=0x7f09078a;
		public static final int tv_previous=0x7f09078b;
		public static final int tv_price_and_month=0x7f09078c;
		public static final int tv_price_off=0x7f09078d;
		public static final int tv_privacy=0x7f09078e;
		public static final int tv_process=0x7f09078f;
		public static final int tv_process_update=0x7f090790;
		public static final int tv_progress=0x7f090791;
		public static final int tv_progress_percent=0x7f090792;
		public static final int tv_pt=0x7f090794;
		public static final int tv_purchase_method=0x7f090795;
		public static final int tv_purchase_time=0x7f090796;
		public static final int tv_question=0x7f090797;
		public static final int tv_recommeded_goal=0x7f090798;
		public static final int tv_recommeded_weight=0x7f090799;
		public static final int tv_record_now=0x7f09079a;
		public static final int tv_red_point=0x7f09079b;
		public static final int tv_register=0x7f09079c;
		public static final int tv_register_tip=0x7f09079d;
		public static final int tv_reject=0x7f09079e;
		public static final int tv_remaining_credit=0x7f09079f;
		public static final int tv_remaining_days=0x7f0907a0;
		public static final int tv_remember=0x7f0907a1;
		public static final int tv_remember_pwd=0x7f0907a2;
		public static final int tv_remove=0x7f0907a3;
		public static final int tv_renew=0x7f0907a4;
		public static final int tv_report_title=0x7f0907a5;
		public static final int tv_retry=0x7f0907a6;
		public static final int tv_safe_zone_name=0x7f0907a7;
		public static final int tv_safe_zone_of_pet=0x7f0907a8;
		public static final int tv_save=0x7f0907a9;
		public static final int tv_save_photo=0x7f0907aa;
		public static final int tv_saving_power=0x7f0907ab;
		public static final int tv_scan_qr_code_tip=0x7f0907ac;
		public static final int tv_search=0x7f0907ad;
		public static final int tv_search_title=0x7f0907ae;
		public static final int tv_search_title_dot=0x7f0907af;
		public static final int tv_select=0x7f0907b0;
		public static final int tv_select_trackers=0x7f0907b1;
		public static final int tv_send_again=0x7f0907b2;
		public static final int tv_send_feedback=0x7f0907b3;
		public static final int tv_send_request=0x7f0907b4;
		public static final int tv_share_error=0x7f0907b5;
		public static final int tv_share_facebook=0x7f0907b6;
		public static final int tv_share_location_tip=0x7f0907b7;
		public static final int tv_share_pet_text=0x7f0907b8;
		public static final int tv_share_pet_tip=0x7f0907b9;
		public static final int tv_share_qr_code=0x7f0907ba;
		public static final int tv_share_title=0x7f0907bb;
		public static final int tv_share_twitter=0x7f0907bc;
		public static final int tv_sign_up=0x7f0907bd;
		public static final int tv_sim_card_tip=0x7f0907be;
		public static final int tv_single=0x7f0907bf;
		public static final int tv_skip=0x7f0907c0;
		public static final int tv_speed=0x7f0907c1;
		public static final int tv_start=0x7f0907c2;
		public static final int tv_start_time=0x7f0907c3;
		public static final int tv_start_time_format=0x7f0907c4;
		public static final int tv_status=0x7f0907c5;
		public static final int tv_status_text=0x7f0907c6;
		public static final int tv_step=0x7f0907c7;
		public static final int tv_steps=0x7f0907c8;
		public static final int tv_steps_count=0x7f0907c9;
		public static final int tv_sub_title=0x7f0907ca;
		public static final int tv_subscription_options_gift_code=0x7f0907cb;
		public static final int tv_subscription_options_renew=0x7f0907cc;
		public static final int tv_subscription_options_transfer=0x7f0907cd;
		public static final int tv_subscription_plan=0x7f0907ce;
		public static final int tv_subscription_tip=0x7f0907cf;
		public static final int tv_tab=0x7f0907d0;
		public static final int tv_tag=0x7f0907d1;
		public static final int tv_target_weight=0x7f0907d2;
		public static final int tv_text=0x7f0907d3;
		public static final int tv_text_size_20=0x7f0907d4;
		public static final int tv_time=0x7f0907d5;
		public static final int tv_time_ago=0x7f0907d6;
		public static final int tv_time_in_complete=0x7f0907d7;
		public static final int tv_time_in_progress=0x7f0907d8;
		public static final int tv_time_status=0x7f0907d9;
		public static final int tv_tip=0x7f0907da;
		public static final int tv_tip_at_home=0x7f0907db;
		public static final int tv_tip_auth=0x7f0907dc;
		public static final int tv_tip_auto_renewal_1=0x7f0907dd;
		public static final int tv_tip_auto_renewal_2=0x7f0907de;
		public static final int tv_tip_automatic_updates=0x7f0907df;
		public static final int tv_tip_bluetooth_on=0x7f0907e0;
		public static final int tv_tip_charging=0x7f0907e1;
		public static final int tv_tip_find_ble_off=0x7f0907e2;
		public static final int tv_tip_find_ble_on=0x7f0907e3;
		public static final int tv_tip_fs_light=0x7f0907e4;
		public static final int tv_tip_fs_light_waiting=0x7f0907e5;
		public static final int tv_tip_fs_live_tracker=0x7f0907e6;
		public static final int tv_tip_fs_live_tracker_active=0x7f0907e7;
		public static final int tv_tip_fs_speaker=0x7f0907e8;
		public static final int tv_tip_fs_voice=0x7f0907e9;
		public static final int tv_tip_full_power=0x7f0907ea;
		public static final int tv_tip_gps_good=0x7f0907eb;
		public static final int tv_tip_gps_weak=0x7f0907ec;
		public static final int tv_tip_info=0x7f0907ed;
		public static final int tv_tip_line1=0x7f0907ee;
		public static final int tv_tip_line2=0x7f0907ef;
		public static final int tv_tip_location=0x7f0907f0;
		public static final int tv_tip_long_battery_life_mode=0x7f0907f1;
		public static final int tv_tip_lower_power=0x7f0907f2;
		public static final int tv_tip_nearby=0x7f0907f3;
		public static final int tv_tip_not_transfer=0x7f0907f4;
		public static final int tv_tip_of_plan_1=0x7f0907f5;
		public static final int tv_tip_of_plan_2=0x7f0907f6;
		public static final int tv_tip_record=0x7f0907f7;
		public static final int tv_tip_safety_zone_voice=0x7f0907f8;
		public static final int tv_tip_send_pet=0x7f0907f9;
		public static final int tv_tip_share_location=0x7f0907fa;
		public static final int tv_tip_shutdown_options=0x7f0907fb;
		public static final int tv_tip_standard_power_save_mode=0x7f0907fc;
		public static final int tv_tip_strong_signal=0x7f0907fd;
		public static final int tv_tip_subscription_option=0x7f0907fe;
		public static final int tv_tip_switch_map_type=0x7f0907ff;
		public static final int tv_tip_time_ago=0x7f090800;
		public static final int tv_tip_title1=0x7f090801;
		public static final int tv_tip_title2=0x7f090802;
		public static final int tv_tip_transfer=0x7f090803;
		public static final int tv_tip_update_cost=0x7f090804;
		public static final int tv_tip_update_wifi_pwd=0x7f090805;
		public static final int tv_tip_weak_signal=0x7f090806;
		public static final int tv_tip_wifi_signal=0x7f090807;
		public static final int tv_tips_20_sec=0x7f090808;
		public static final int tv_tips_40_sec=0x7f090809;
		public static final int tv_tips_auto=0x7f09080a;
		public static final int tv_title=0x7f09080b;
		public static final int tv_title_1=0x7f09080c;
		public static final int tv_title_2=0x7f09080d;
		public static final int tv_title_active_hours=0x7f09080e;
		public static final int tv_title_audio=0x7f09080f;
		public static final int tv_title_auth=0x7f090810;
		public static final int tv_title_badge=0x7f090811;
		public static final int tv_title_calories=0x7f090812;
		public static final int tv_title_current_subscription=0x7f090813;
		public static final int tv_title_current_subscription_expiry_date=0x7f090814;
		public static final int tv_title_current_weight=0x7f090815;
		public static final int tv_title_daily_step_goal=0x7f090816;
		public static final int tv_title_day=0x7f090817;
		public static final int tv_title_day_activities=0x7f090818;
		public static final int tv_title_delete_account=0x7f090819;
		public static final int tv_title_device_power=0x7f09081a;
		public static final int tv_title_distance=0x7f09081b;
		public static final int tv_title_duration=0x7f09081c;
		public static final int tv_title_email=0x7f09081d;
		public static final int tv_title_end_time=0x7f09081e;
		public static final int tv_title_food=0x7f09081f;
		public static final int tv_title_gift_code=0x7f090820;
		public static final int tv_title_goal=0x7f090821;
		public static final int tv_title_hour=0x7f090822;
		public static final int tv_title_input_goal=0x7f090823;
		public static final int tv_title_input_weight=0x7f090824;
		public static final int tv_title_location_update_rate=0x7f090825;
		public static final int tv_title_max_duration=0x7f090826;
		public static final int tv_title_media_info=0x7f090827;
		public static final int tv_title_message_info=0x7f090828;
		public static final int tv_title_minute=0x7f090829;
		public static final int tv_title_month=0x7f09082a;
		public static final int tv_title_my_pet=0x7f09082b;
		public static final int tv_title_new_subscription=0x7f09082c;
		public static final int tv_title_new_subscription_expiry_date=0x7f09082d;
		public static final int tv_title_next_subscription=0x7f09082e;
		public static final int tv_title_password=0x7f09082f;
		public static final int tv_title_pawfit_voice=0x7f090830;
		public static final int tv_title_pee=0x7f090831;
		public static final int tv_title_pet_dinstance=0x7f090832;
		public static final int tv_title_photo=0x7f090833;
		public static final int tv_title_plans=0x7f090834;
		public static final int tv_title_poo=0x7f090835;
		public static final int tv_title_remaining_credit=0x7f090836;
		public static final int tv_title_remaining_days=0x7f090837;
		public static final int tv_title_rest_hours=0x7f090838;
		public static final int tv_title_safety_zone_voice=0x7f090839;
		public static final int tv_title_select_icon=0x7f09083a;
		public static final int tv_title_select_map=0x7f09083b;
		public static final int tv_title_select_mode=0x7f09083c;
		public static final int tv_title_select_shape=0x7f09083d;
		public static final int tv_title_selected_wifi_list=0x7f09083e;
		public static final int tv_title_since_last=0x7f09083f;
		public static final int tv_title_speed=0x7f090840;
		public static final int tv_title_start_time=0x7f090841;
		public static final int tv_title_step=0x7f090842;
		public static final int tv_title_steps_so_far=0x7f090843;
		public static final int tv_title_subscription=0x7f090844;
		public static final int tv_title_target_weight=0x7f090845;
		public static final int tv_title_text=0x7f090846;
		public static final int tv_title_time=0x7f090847;
		public static final int tv_title_to_target=0x7f090848;
		public static final int tv_title_total=0x7f090849;
		public static final int tv_title_tracker_status=0x7f09084a;
		public static final int tv_title_trip_style=0x7f09084b;
		public static final int tv_title_upgrade_cost=0x7f09084c;
		public static final int tv_title_upgrade_request_form=0x7f09084d;
		public static final int tv_title_voice=0x7f09084e;
		public static final int tv_title_water=0x7f09084f;
		public static final int tv_title_week=0x7f090850;
		public static final int tv_title_weight=0x7f090851;
		public static final int tv_title_wifi_location=0x7f090852;
		public static final int tv_title_wifi_network=0x7f090853;
		public static final int tv_title_wifis=0x7f090854;
		public static final int tv_title_year=0x7f090855;
		public static final int tv_title_zone=0x7f090856;
		public static final int tv_to_weight_list=0x7f090857;
		public static final int tv_top_title=0x7f090858;
		public static final int tv_top_title_desc=0x7f090859;
		public static final int tv_total_price=0x7f09085a;
		public static final int tv_total_steps=0x7f09085b;
		public static final int tv_total_sum=0x7f09085c;
		public static final int tv_tracker_device_signal=0x7f09085d;
		public static final int tv_tracker_id=0x7f09085e;
		public static final int tv_tracker_status=0x7f09085f;
		public static final int tv_tracker_tip=0x7f090860;
		public static final int tv_tracker_title=0x7f090861;
		public static final int tv_tracker_title_red_point=0x7f090862;
		public static final int tv_transfer=0x7f090863;
		public static final int tv_update_power=0x7f090864;
		public static final int tv_update_signal=0x7f090865;
		public static final int tv_update_tip=0x7f090866;
		public static final int tv_update_touch=0x7f090867;
		public static final int tv_update_your_pawfit=0x7f090868;
		public static final int tv_upgrade_cost=0x7f090869;
		public static final int tv_upgrade_plans=0x7f09086a;
		public static final int tv_upload_log=0x7f09086b;
		public static final int tv_user_badges_count=0x7f09086c;
		public static final int tv_user_name=0x7f09086d;
		public static final int tv_user_not_found=0x7f09086e;
		public static final int tv_user_point=0x7f09086f;
		public static final int tv_user_register_content=0x7f090870;
		public static final int tv_user_register_email=0x7f090871;
		public static final int tv_user_register_title=0x7f090872;
		public static final int tv_version=0x7f090873;
		public static final int tv_version_name=0x7f090874;
		public static final int tv_version_update=0x7f090875;
		public static final int tv_vet_contact=0x7f090876;
		public static final int tv_voice_name=0x7f090877;
		public static final int tv_voice_size=0x7f090878;
		public static final int tv_wait_time=0x7f09087a;
		public static final int tv_walk_distance=0x7f09087b;
		public static final int tv_walk_speed=0x7f09087c;
		public static final int tv_walk_time=0x7f09087d;
		public static final int tv_warning_text=0x7f09087e;
		public static final int tv_warning_title=0x7f09087f;
		public static final int tv_watch_login=0x7f090880;
		public static final int tv_web_pawfit=0x7f090881;
		public static final int tv_week=0x7f090882;
		public static final int tv_weight=0x7f090883;
		public static final int tv_weight_change=0x7f090884;
		public static final int tv_weight_item=0x7f090885;
		public static final int tv_weight_item_1=0x7f090886;
		public static final int tv_weight_item_2=0x7f090887;
		public static final int tv_weight_item_3=0x7f090888;
		public static final int tv_weight_since_last=0x7f090889;
		public static final int tv_weight_to_target=0x7f09088a;
		public static final int tv_weight_unit=0x7f09088b;
		public static final int tv_wifi_address=0x7f09088c;
		public static final int tv_wifi_close=0x7f09088d;
		public static final int tv_wifi_count=0x7f09088e;
		public static final int tv_wifi_list=0x7f09088f;
		public static final int tv_wifi_location_information=0x7f090890;
		public static final int tv_wifi_name=0x7f090891;
		public static final int tv_wifi_network_list=0x7f090892;
		public static final int tv_wifi_status=0x7f090893;
		public static final int tv_wifi_status_resp=0x7f090894;
		public static final int tv_wifi_tip=0x7f090895;
		public static final int tv_with_text_after=0x7f090896;
		public static final int tv_with_text_before=0x7f090897;
		public static final int tv_year=0x7f090898;
		public static final int tv_zone_name=0x7f090899;
		public static final int v_activity_touch=0x7f0908a5;
		public static final int v_audio_progress=0x7f0908a6;
		public static final int v_auto_move_bottom=0x7f0908a7;
		public static final int v_auto_move_left=0x7f0908a8;
		public static final int v_auto_move_right=0x7f0908a9;
		public static final int v_auto_move_top=0x7f0908aa;
		public static final int v_bar=0x7f0908ab;
		public static final int v_bg=0x7f0908ac;
		public static final int v_bg_access_pet=0x7f0908ad;
		public static final int v_bg_avatar=0x7f0908ae;
		public static final int v_bg_create_friend=0x7f0908af;
		public static final int v_bg_day_activities=0x7f0908b0;
		public static final int v_bg_device=0x7f0908b1;
		public static final int v_bg_feed_back=0x7f0908b2;
		public static final int v_bg_guide=0x7f0908b3;
		public static final int v_bg_marker_info=0x7f0908b4;
		public static final int v_bg_media_info=0x7f0908b5;
		public static final int v_bg_message_info=0x7f0908b6;
		public static final int v_bg_month_count=0x7f0908b7;
		public static final int v_bg_pet_info=0x7f0908b8;
		public static final int v_bg_title_month=0x7f0908b9;
		public static final int v_bg_title_week=0x7f0908ba;
		public static final int v_bg_title_year=0x7f0908bb;
		public static final int v_bg_user_profile=0x7f0908bc;
		public static final int v_bluetooth_off=0x7f0908bd;
		public static final int v_bluetooth_on=0x7f0908be;
		public static final int v_bottom=0x7f0908bf;
		public static final int v_bottom_of_map=0x7f0908c0;

        public static final int v_calendar_top=0x7f0908c1;
        public static final int v_card_expiry_date=0x7f0908c2;
        public static final int v_card_name=0x7f0908c3;
        public static final int v_card_number=0x7f0908c4;
        public static final int v_center=0x7f0908c5;
        public static final int v_center_offset=0x7f0908c6;
        public static final int v_charging_power=0x7f0908c7;
        public static final int v_circle_progress=0x7f0908c8;
        public static final int v_color=0x7f0908c9;
        public static final int v_companion_touch=0x7f0908ca;
        public static final int v_contain_map=0x7f0908cb;
        public static final int v_cursor=0x7f0908cc;
        public static final int v_cvv_cvc_cid=0x7f0908cd;
        public static final int v_dec=0x7f0908ce;
        public static final int v_dec_2_hours=0x7f0908cf;
        public static final int v_dec_40_sec=0x7f0908d0;
        public static final int v_dec_4_hours=0x7f0908d1;
        public static final int v_dec_auto=0x7f0908d2;
        public static final int v_dec_bottom=0x7f0908d3;
        public static final int v_dec_line=0x7f0908d4;
        public static final int v_dec_line_1=0x7f0908d5;
        public static final int v_dec_line_2=0x7f0908d6;
        public static final int v_dec_line_3=0x7f0908d7;
        public static final int v_dec_line_4=0x7f0908d8;
        public static final int v_dec_line_center=0x7f0908d9;
        public static final int v_dec_line_et_address=0x7f0908da;
        public static final int v_dec_line_et_email=0x7f0908db;
        public static final int v_dec_line_et_name=0x7f0908dc;
        public static final int v_dec_line_et_phone=0x7f0908dd;
        public static final int v_dec_line_tv_email=0x7f0908de;
        public static final int v_dec_line_tv_name=0x7f0908df;
        public static final int v_dec_line_tv_phone=0x7f0908e0;
        public static final int v_dot=0x7f0908e1;
        public static final int v_empty_power=0x7f0908e2;
        public static final int v_enable_touch=0x7f0908e3;
        public static final int v_float=0x7f0908e4;
        public static final int v_foreground=0x7f0908e5;
        public static final int v_full_power=0x7f0908e6;
        public static final int v_function_gps=0x7f0908e7;
        public static final int v_function_light=0x7f0908e8;
        public static final int v_function_progress=0x7f0908e9;
        public static final int v_function_speaker=0x7f0908ea;
        public static final int v_guide=0x7f0908eb;
        public static final int v_guide_auto_move_bottom=0x7f0908ec;
        public static final int v_guide_info=0x7f0908ed;
        public static final int v_header_bg=0x7f0908ee;
        public static final int v_ignore=0x7f0908ef;
        public static final int v_indicator=0x7f0908f0;
        public static final int v_item_touch=0x7f0908f1;
        public static final int v_line=0x7f0908f2;
        public static final int v_line1=0x7f0908f3;
        public static final int v_line2=0x7f0908f4;
        public static final int v_line_item_1=0x7f0908f5;
        public static final int v_line_item_2=0x7f0908f6;
        public static final int v_line_item_3=0x7f0908f7;
        public static final int v_line_voice=0x7f0908f8;
        public static final int v_line_wifis=0x7f0908f9;
        public static final int v_loading=0x7f0908fa;
        public static final int v_loading_white=0x7f0908fb;
        public static final int v_low_power=0x7f0908fc;
        public static final int v_map_zoom=0x7f0908fd;
        public static final int v_new_pet_card=0x7f0908fe;
        public static final int v_next_split=0x7f0908ff;
        public static final int v_offline_signal=0x7f090900;
        public static final int v_open_map_touch=0x7f090901;
        public static final int v_pet_header=0x7f090902;
        public static final int v_pet_point=0x7f090903;
        public static final int v_pet_tracker_point=0x7f090904;
        public static final int v_power=0x7f090905;
        public static final int v_progress=0x7f090906;
        public static final int v_red_point=0x7f090907;
        public static final int v_remember_start=0x7f090908;
        public static final int v_report_item_bg=0x7f090909;
        public static final int v_right=0x7f09090a;
        public static final int v_safe_zone_touch=0x7f09090b;
        public static final int v_saving_power=0x7f09090c;
        public static final int v_scan_box=0x7f09090d;
        public static final int v_scan_box_holder=0x7f09090e;
        public static final int v_scan_line=0x7f09090f;
        public static final int v_screen=0x7f090910;
        public static final int v_selected=0x7f090911;
        public static final int v_selected_normal=0x7f090912;
        public static final int v_shadow=0x7f090913;
        public static final int v_shadow_bottom=0x7f090914;
        public static final int v_show_guide=0x7f090915;
        public static final int v_show_locate=0x7f090916;
        public static final int v_show_power=0x7f090917;
        public static final int v_show_signal=0x7f090918;
        public static final int v_show_time=0x7f090919;
        public static final int v_space=0x7f09091a;
        public static final int v_split=0x7f09091b;
        public static final int v_split_1=0x7f09091c;
        public static final int v_split_2=0x7f09091d;
        public static final int v_split_3=0x7f09091e;
        public static final int v_split_4=0x7f09091f;
        public static final int v_status=0x7f090920;
        public static final int v_status_holder=0x7f090921;
        public static final int v_status_view=0x7f090922;
        public static final int v_strong_signal=0x7f090923;
        public static final int v_toolbar_pet_header=0x7f090924;
        public static final int v_top=0x7f090925;
        public static final int v_top_bg=0x7f090926;
        public static final int v_top_dec=0x7f090927;
        public static final int v_touch=0x7f090928;
        public static final int v_touch_address=0x7f090929;
        public static final int v_touch_edit=0x7f09092a;
        public static final int v_touch_feedback_permission=0x7f09092b;
        public static final int v_touch_gps_inaccurate=0x7f09092c;
        public static final int v_touch_invitee=0x7f09092d;
        public static final int v_touch_screen=0x7f09092e;
        public static final int v_touch_stop_walk=0x7f09092f;
        public static final int v_tracker_function_view=0x7f090930;
        public static final int v_tracker_power=0x7f090931;
        public static final int v_trip_range=0x7f090932;
        public static final int v_walk_info=0x7f090933;
        public static final int v_walk_top_info=0x7f090934;
        public static final int v_weak_signal=0x7f090935;
        public static final int v_week_activities=0x7f090936;
        public static final int v_week_count=0x7f090937;
        public static final int v_weight_chart=0x7f090938;
        public static final int v_weight_detail=0x7f090939;
        public static final int v_wifi_signal=0x7f09093a;
        public static final int vcv_verification=0x7f09093b;
        public static final int view2=0x7f090941;
        public static final int view3=0x7f090942;
        public static final int view4=0x7f090943;
        public static final int view_dec=0x7f090944;
        public static final int view_delete_mode=0x7f090945;
        public static final int view_finder=0x7f090946;
        public static final int view_index_bar=0x7f090947;
        public static final int view_month_count=0x7f090948;
        public static final int view_search_title=0x7f09094b;
        public static final int view_share_location=0x7f09094c;
        public static final int view_stub_basic=0x7f09094d;
        public static final int view_stub_premium=0x7f09094e;
        public static final int view_touch=0x7f09094f;
        public static final int view_week_count=0x7f090955;
        public static final int viewfinderView=0x7f090956;
        public static final int visible=0x7f090957;
        public static final int vp_activities=0x7f09095b;
        public static final int vp_medias=0x7f09095c;
        public static final int vp_month_count=0x7f09095d;
        public static final int vp_pay=0x7f09095e;
        public static final int vp_photos=0x7f09095f;
        public static final int vp_report=0x7f090960;
        public static final int vp_weeks=0x7f090961;
        public static final int wrap_view=0x7f09096e;
        public static final int wv_aa=0x7f090974;
        public static final int wv_date=0x7f090975;
        public static final int wv_hour=0x7f090976;
        public static final int wv_html=0x7f090977;
        public static final int wv_minute=0x7f090978;
        public static final int wv_month=0x7f090979;
        public static final int wv_pay=0x7f09097a;
        public static final int wv_pet_age_month=0x7f09097b;
        public static final int wv_pet_age_year=0x7f09097c;
        public static final int wv_share=0x7f09097d;
        public static final int wv_year=0x7f09097e;
        public static final int zxingview=0x7f090981;
  }
  public static final class integer {
    private integer(){}

        public static final int max_contract_length=0x7f0a0036;                // integer/max_contract_length
        public static final int walk_status_line=0x7f0a0051;                    // integer/walk_status_line
  }
  public static final class layout {
    private layout(){}

        public static final int acitivity_pet_track_binding=0x7f0c001c;         // layout/acitivity_pet_track_binding
        public static final int acitivity_video_view=0x7f0c001d;                // layout/acitivity_video_view
        public static final int activity_about=0x7f0c001e;                      // layout/activity_about
        public static final int activity_account_control=0x7f0c001f;            // layout/activity_account_control
        public static final int activity_activate_tracker=0x7f0c0020;           // layout/activity_activate_tracker
        public static final int activity_activities_details=0x7f0c0021;         // layout/activity_activities_details
        public static final int activity_ad=0x7f0c0022;                         // layout/activity_ad
        public static final int activity_ad_dialog=0x7f0c0023;                  // layout/activity_ad_dialog
        public static final int activity_add_walk_friend=0x7f0c0024;            // layout/activity_add_walk_friend
        public static final int activity_audio_record=0x7f0c0025;               // layout/activity_audio_record
        public static final int activity_auth_history=0x7f0c0026;               // layout/activity_auth_history
        public static final int activity_auth_info=0x7f0c0027;                  // layout/activity_auth_info
        public static final int activity_authorize=0x7f0c0028;                  // layout/activity_authorize
        public static final int activity_badges=0x7f0c0029;                     // layout/activity_badges
        public static final int activity_bill=0x7f0c002a;                       // layout/activity_bill
        public static final int activity_ble_wifi=0x7f0c002b;                   // layout/activity_ble_wifi
        public static final int activity_browser=0x7f0c002c;                    // layout/activity_browser
        public static final int activity_camerax_record_video=0x7f0c002d;       // layout/activity_camerax_record_video
        public static final int activity_card_detail=0x7f0c002e;                // layout/activity_card_detail
        public static final int activity_contact_us=0x7f0c002f;                 // layout/activity_contact_us
        public static final int activity_create_friend=0x7f0c0030;              // layout/activity_create_friend
        public static final int activity_create_walk_pet=0x7f0c0031;            // layout/activity_create_walk_pet
        public static final int activity_dark_mode=0x7f0c0032;                  // layout/activity_dark_mode
        public static final int activity_device_update=0x7f0c0033;              // layout/activity_device_update
        public static final int activity_empty=0x7f0c0035;                      // layout/activity_empty
        public static final int activity_empty_send_auth=0x7f0c0036;            // layout/activity_empty_send_auth
        public static final int activity_feedback=0x7f0c0037;                   // layout/activity_feedback
        public static final int activity_feedback_before_login=0x7f0c0038;      // layout/activity_feedback_before_login
        public static final int activity_feedback_choose_trackers=0x7f0c0039;   // layout/activity_feedback_choose_trackers
        public static final int activity_feedback_type=0x7f0c003a;              // layout/activity_feedback_type
        public static final int activity_find_near_by=0x7f0c003b;               // layout/activity_find_near_by
        public static final int activity_friend_request=0x7f0c003c;             // layout/activity_friend_request
        public static final int activity_friend_request_message=0x7f0c003d;     // layout/activity_friend_request_message
        public static final int activity_get_badges=0x7f0c003e;                 // layout/activity_get_badges
        public static final int activity_google_auth=0x7f0c003f;                // layout/activity_google_auth
        public static final int activity_google_authorize=0x7f0c0040;           // layout/activity_google_authorize
        public static final int activity_help=0x7f0c0041;                       // layout/activity_help
        public static final int activity_invitee_manager=0x7f0c0042;            // layout/activity_invitee_manager
        public static final int activity_invitee_pet_safe_zone=0x7f0c0043;      // layout/activity_invitee_pet_safe_zone
        public static final int activity_lang_setting=0x7f0c0044;               // layout/activity_lang_setting
        public static final int activity_local_html=0x7f0c0045;                 // layout/activity_local_html
        public static final int activity_locate_fix=0x7f0c0046;                 // layout/activity_locate_fix
        public static final int activity_login_kt=0x7f0c0047;                   // layout/activity_login_kt
        public static final int activity_lottile_test=0x7f0c0048;               // layout/activity_lottile_test
        public static final int activity_main_kt=0x7f0c0049;                    // layout/activity_main_kt
        public static final int activity_map_setting=0x7f0c004a;                // layout/activity_map_setting
        public static final int activity_marker_view_media=0x7f0c004b;          // layout/activity_marker_view_media
        public static final int activity_message_center=0x7f0c004c;             // layout/activity_message_center
        public static final int activity_message_group=0x7f0c004d;              // layout/activity_message_group
        public static final int activity_message_search=0x7f0c004e;             // layout/activity_message_search
        public static final int activity_n_qr_code_scan=0x7f0c004f;             // layout/activity_n_qr_code_scan
        public static final int activity_neo_pay_subscription=0x7f0c0050;       // layout/activity_neo_pay_subscription
        public static final int activity_no_pet_to_auth=0x7f0c0051;             // layout/activity_no_pet_to_auth
        public static final int activity_order_summary=0x7f0c0052;              // layout/activity_order_summary
        public static final int activity_p3_device_update=0x7f0c0053;           // layout/activity_p3_device_update
        public static final int activity_p3_profile_wifi_settings=0x7f0c0054;   // layout/activity_p3_profile_wifi_settings
        public static final int activity_p3_shutdown_option=0x7f0c0055;         // layout/activity_p3_shutdown_option
        public static final int activity_p3_temp_wifi_setting=0x7f0c0056;       // layout/activity_p3_temp_wifi_setting
        public static final int activity_p3_wifi_verify=0x7f0c0057;             // layout/activity_p3_wifi_verify
        public static final int activity_parse_qr_code=0x7f0c0058;              // layout/activity_parse_qr_code
        public static final int activity_pawfit_badges=0x7f0c0059;              // layout/activity_pawfit_badges
        public static final int activity_pawfit_id=0x7f0c005a;                  // layout/activity_pawfit_id
        public static final int activity_pawfit_points_list=0x7f0c005b;         // layout/activity_pawfit_points_list
        public static final int activity_pawfit_voice=0x7f0c005c;               // layout/activity_pawfit_voice
        public static final int activity_pawfit_walk_holder=0x7f0c005d;         // layout/activity_pawfit_walk_holder
        public static final int activity_pawfit_walk_live=0x7f0c005e;           // layout/activity_pawfit_walk_live
        public static final int activity_pay_html=0x7f0c005f;                   // layout/activity_pay_html
        public static final int activity_pay_subscription=0x7f0c0060;           // layout/activity_pay_subscription
        public static final int activity_pay_successful=0x7f0c0061;             // layout/activity_pay_successful
        public static final int activity_payment=0x7f0c0062;                    // layout/activity_payment
        public static final int activity_pet_breed=0x7f0c0063;                  // layout/activity_pet_breed
        public static final int activity_pet_edittext=0x7f0c0064;               // layout/activity_pet_edittext
        public static final int activity_pet_profile=0x7f0c0065;                // layout/activity_pet_profile
        public static final int activity_pet_profile_setting=0x7f0c0066;        // layout/activity_pet_profile_setting
        public static final int activity_pet_register=0x7f0c0067;               // layout/activity_pet_register
        public static final int activity_pet_safe_zone=0x7f0c0068;              // layout/activity_pet_safe_zone
        public static final int activity_pet_setting=0x7f0c0069;                // layout/activity_pet_setting
        public static final int activity_pet_share_ensure=0x7f0c006a;           // layout/activity_pet_share_ensure
        public static final int activity_pet_share_qrcode=0x7f0c006b;           // layout/activity_pet_share_qrcode
        public static final int activity_pet_weight_with_list=0x7f0c006c;       // layout/activity_pet_weight_with_list
        public static final int activity_photo_view=0x7f0c006d;                 // layout/activity_photo_view
        public static final int activity_power_save_settings=0x7f0c006e;        // layout/activity_power_save_settings
        public static final int activity_press_for_id=0x7f0c006f;               // layout/activity_press_for_id
        public static final int activity_push_notification=0x7f0c0070;          // layout/activity_push_notification
        public static final int activity_qr_code_scan=0x7f0c0071;               // layout/activity_qr_code_scan
        public static final int activity_re_query_data=0x7f0c0072;              // layout/activity_re_query_data
        public static final int activity_referral_code=0x7f0c0073;              // layout/activity_referral_code
        public static final int activity_remote_html=0x7f0c0074;                // layout/activity_remote_html
        public static final int activity_report_media_view=0x7f0c0075;          // layout/activity_report_media_view
        public static final int activity_reset_data_usage=0x7f0c0076;           // layout/activity_reset_data_usage
        public static final int activity_reset_password=0x7f0c0077;             // layout/activity_reset_password
        public static final int activity_reset_tracker_data=0x7f0c0078;         // layout/activity_reset_tracker_data
        public static final int activity_safe_zone=0x7f0c0079;                  // layout/activity_safe_zone
        public static final int activity_safe_zone_list=0x7f0c007a;             // layout/activity_safe_zone_list
        public static final int activity_safety_zone_list=0x7f0c007b;           // layout/activity_safety_zone_list
        public static final int activity_safety_zone_pawfit_voice=0x7f0c007c;   // layout/activity_safety_zone_pawfit_voice
        public static final int activity_safety_zone_wifi_selected=0x7f0c007d;  // layout/activity_safety_zone_wifi_selected
        public static final int activity_search_pawfit_id=0x7f0c007e;           // layout/activity_search_pawfit_id
        public static final int activity_search_walk_friend=0x7f0c007f;         // layout/activity_search_walk_friend
        public static final int activity_share=0x7f0c0080;                      // layout/activity_share
        public static final int activity_share_location_friend=0x7f0c0081;      // layout/activity_share_location_friend
        public static final int activity_share_selected_walk_friends=0x7f0c0082;// layout/activity_share_selected_walk_friends
        public static final int activity_share_walk=0x7f0c0083;                 // layout/activity_share_walk
        public static final int activity_share_walk_report=0x7f0c0084;          // layout/activity_share_walk_report
        public static final int activity_single_fragment=0x7f0c0085;            // layout/activity_single_fragment
        public static final int activity_social_register=0x7f0c0086;            // layout/activity_social_register
        public static final int activity_splash=0x7f0c0087;                     // layout/activity_splash
        public static final int activity_subscription_detail=0x7f0c0088;        // layout/activity_subscription_detail
        public static final int activity_subscription_options_activity=0x7f0c0089;  // layout/activity_subscription_options_activity
        public static final int activity_subscription_status=0x7f0c008a;        // layout/activity_subscription_status
        public static final int activity_subscription_upgrade=0x7f0c008b;       // layout/activity_subscription_upgrade
        public static final int activity_temperature_setting=0x7f0c008c;        // layout/activity_temperature_setting
        public static final int activity_temperature_unit=0x7f0c008d;           // layout/activity_temperature_unit
        public static final int activity_unit_setting=0x7f0c008e;               // layout/activity_unit_setting
        public static final int activity_update_pet_breed=0x7f0c008f;           // layout/activity_update_pet_breed
        public static final int activity_upgrade_order_summary=0x7f0c0090;      // layout/activity_upgrade_order_summary
        public static final int activity_upgrade_premium=0x7f0c0091;            // layout/activity_upgrade_premium
        public static final int activity_user_address_profile=0x7f0c0092;       // layout/activity_user_address_profile
        public static final int activity_user_profile=0x7f0c0093;               // layout/activity_user_profile
        public static final int activity_user_register=0x7f0c0094;              // layout/activity_user_register
        public static final int activity_user_setting=0x7f0c0095;               // layout/activity_user_setting
        public static final int activity_user_share_qrcode=0x7f0c0096;          // layout/activity_user_share_qrcode
        public static final int activity_vet_contact=0x7f0c0097;                // layout/activity_vet_contact
        public static final int activity_walk_friend_detail_profile=0x7f0c0098; // layout/activity_walk_friend_detail_profile
        public static final int activity_walk_friend_main_profile=0x7f0c0099;   // layout/activity_walk_friend_main_profile
        public static final int activity_walk_friend_pet_list=0x7f0c009a;       // layout/activity_walk_friend_pet_list
        public static final int activity_walk_friend_profile=0x7f0c009b;        // layout/activity_walk_friend_profile
        public static final int activity_walk_friends=0x7f0c009c;               // layout/activity_walk_friends
        public static final int activity_walk_message_edit=0x7f0c009d;          // layout/activity_walk_message_edit
        public static final int activity_walk_pet_history=0x7f0c009e;           // layout/activity_walk_pet_history
        public static final int activity_walk_pet_list=0x7f0c009f;              // layout/activity_walk_pet_list
        public static final int activity_walk_pet_profile=0x7f0c00a0;           // layout/activity_walk_pet_profile
        public static final int activity_walk_record_video=0x7f0c00a1;          // layout/activity_walk_record_video
        public static final int activity_walk_report=0x7f0c00a2;                // layout/activity_walk_report
        public static final int activity_walk_report_message=0x7f0c00a3;        // layout/activity_walk_report_message
        public static final int activity_walk_settings=0x7f0c00a4;              // layout/activity_walk_settings
        public static final int activity_watch_login=0x7f0c00a5;                // layout/activity_watch_login
        public static final int activity_wechat_pay_successful=0x7f0c00a6;      // layout/activity_wechat_pay_successful
        public static final int activity_weight_record_detail=0x7f0c00a7;       // layout/activity_weight_record_detail
        public static final int activity_weight_record_list=0x7f0c00a8;         // layout/activity_weight_record_list
        public static final int activity_wifi_choose_location=0x7f0c00a9;       // layout/activity_wifi_choose_location
        public static final int actvity_select_send_auth_pets=0x7f0c00aa;       // layout/actvity_select_send_auth_pets
        public static final int adapter_l_history_debug=0x7f0c00ab;             // layout/adapter_l_history_debug
        public static final int android_view_left_10=0x7f0c00af;                // layout/android_view_left_10
        public static final int android_view_left_20=0x7f0c00b0;                // layout/android_view_left_20
        public static final int android_view_right_10=0x7f0c00b1;               // layout/android_view_right_10
        public static final int android_view_right_20=0x7f0c00b2;               // layout/android_view_right_20
        public static final int app_bar_main=0x7f0c00b3;                        // layout/app_bar_main
        public static final int bottom_dialog_activities_calendar=0x7f0c00b5;   // layout/bottom_dialog_activities_calendar
        public static final int bottom_dialog_input_goal=0x7f0c00b6;            // layout/bottom_dialog_input_goal
        public static final int bottom_dialog_input_weight=0x7f0c00b7;          // layout/bottom_dialog_input_weight
        public static final int bottom_share_list=0x7f0c00b8;                   // layout/bottom_share_list
        public static final int content_p3_update_device=0x7f0c00c1;            // layout/content_p3_update_device
        public static final int content_pet_profile=0x7f0c00c2;                 // layout/content_pet_profile
        public static final int content_user_profile=0x7f0c00c3;                // layout/content_user_profile
        public static final int content_walk_friend_profile=0x7f0c00c4;         // layout/content_walk_friend_profile
        public static final int custom_suggestion_item=0x7f0c00c6;              // layout/custom_suggestion_item
        public static final int dialog_activities_tip=0x7f0c00d6;               // layout/dialog_activities_tip
        public static final int dialog_add_walk_marker=0x7f0c00d7;              // layout/dialog_add_walk_marker
        public static final int dialog_app_info=0x7f0c00d8;                     // layout/dialog_app_info
        public static final int dialog_audio_player=0x7f0c00d9;                 // layout/dialog_audio_player
        public static final int dialog_ble_trans=0x7f0c00da;                    // layout/dialog_ble_trans
        public static final int dialog_bluetooth_open=0x7f0c00db;               // layout/dialog_bluetooth_open
        public static final int dialog_bottom_age=0x7f0c00dc;                   // layout/dialog_bottom_age
        public static final int dialog_bottom_agree_send_auth=0x7f0c00dd;       // layout/dialog_bottom_agree_send_auth
        public static final int dialog_bottom_append_time=0x7f0c00de;           // layout/dialog_bottom_append_time
        public static final int dialog_bottom_date=0x7f0c00df;                  // layout/dialog_bottom_date
        public static final int dialog_bottom_item=0x7f0c00e0;                  // layout/dialog_bottom_item
        public static final int dialog_bottom_p3_wifi_verify=0x7f0c00e1;        // layout/dialog_bottom_p3_wifi_verify
        public static final int dialog_bottom_share=0x7f0c00e2;                 // layout/dialog_bottom_share
        public static final int dialog_bottom_time=0x7f0c00e3;                  // layout/dialog_bottom_time
        public static final int dialog_bottom_time_12=0x7f0c00e4;               // layout/dialog_bottom_time_12
        public static final int dialog_bottom_tip_bind_pet=0x7f0c00e5;        // layout/dialog_bottom_tip_bind_pet
        public static final int dialog_choose_pet_share=0x7f0c00e6;             // layout/dialog_choose_pet_share
        public static final int dialog_choose_tracker=0x7f0c00e7;               // layout/dialog_choose_tracker
        public static final int dialog_credit_expire=0x7f0c00e8;                // layout/dialog_credit_expire
        public static final int dialog_device_update_cancel=0x7f0c00e9;         // layout/dialog_device_update_cancel
        public static final int dialog_device_update_success=0x7f0c00ea;        // layout/dialog_device_update_success
        public static final int dialog_device_upgrade_fail=0x7f0c00eb;          // layout/dialog_device_upgrade_fail
        public static final int dialog_device_upgrade_success=0x7f0c00ec;       // layout/dialog_device_upgrade_success
        public static final int dialog_device_upgrade_success_with_next=0x7f0c00ed;// layout/dialog_device_upgrade_success_with_next
        public static final int dialog_edit_audio_name=0x7f0c00ee;              // layout/dialog_edit_audio_name
        public static final int dialog_edit_name=0x7f0c00ef;                    // layout/dialog_edit_name
        public static final int dialog_error=0x7f0c00f0;                        // layout/dialog_error
        public static final int dialog_feed_back=0x7f0c00f1;                    // layout/dialog_feed_back
        public static final int dialog_find_ble=0x7f0c00f2;                     // layout/dialog_find_ble
        public static final int dialog_first_bind=0x7f0c00f3;                   // layout/dialog_first_bind
        public static final int dialog_fota_update=0x7f0c00f4;                  // layout/dialog_fota_update
        public static final int dialog_fota_upgrade=0x7f0c00f5;                 // layout/dialog_fota_upgrade
        public static final int dialog_long_battery_command=0x7f0c00f6;         // layout/dialog_long_battery_command
        public static final int dialog_long_battery_command_sent=0x7f0c00f7;    // layout/dialog_long_battery_command_sent
        public static final int dialog_map_settings=0x7f0c00f8;                 // layout/dialog_map_settings
        public static final int dialog_near_by_permission=0x7f0c00f9;           // layout/dialog_near_by_permission
        public static final int dialog_open_map_with_address=0x7f0c00fa;        // layout/dialog_open_map_with_address
        public static final int dialog_pet_birth=0x7f0c00fb;                    // layout/dialog_pet_birth
        public static final int dialog_powerless=0x7f0c00fc;                    // layout/dialog_powerless
        public static final int dialog_remove_invitee=0x7f0c00fd;               // layout/dialog_remove_invitee
        public static final int dialog_retry_init=0x7f0c00fe;                   // layout/dialog_retry_init
        public static final int dialog_share_location=0x7f0c00ff;               // layout/dialog_share_location
        public static final int dialog_subscription_expired_with_pet=0x7f0c0100;// layout/dialog_subscription_expired_with_pet
        public static final int dialog_subscription_plans=0x7f0c0101;           // layout/dialog_subscription_plans
        public static final int dialog_subscription_with_pet=0x7f0c0102;        // layout/dialog_subscription_with_pet
        public static final int dialog_switch_map=0x7f0c0103;                   // layout/dialog_switch_map
        public static final int dialog_version=0x7f0c0104;                      // layout/dialog_version
        public static final int dialog_walk_marker=0x7f0c0105;                  // layout/dialog_walk_marker
        public static final int dialog_walk_marker_selected=0x7f0c0106;         // layout/dialog_walk_marker_selected
        public static final int dialog_walk_not_location_pet=0x7f0c0107;        // layout/dialog_walk_not_location_pet
        public static final int dialog_weight_reminder=0x7f0c0108;              // layout/dialog_weight_reminder
        public static final int dialog_why_gps_inaccurate=0x7f0c0109;           // layout/dialog_why_gps_inaccurate
        public static final int foot_pet_activate_tracker=0x7f0c010b;           // layout/foot_pet_activate_tracker
        public static final int footer_add_pet=0x7f0c010c;                      // layout/footer_add_pet
        public static final int footer_add_safe_zone=0x7f0c010d;                // layout/footer_add_safe_zone
        public static final int footer_plans=0x7f0c010e;                        // layout/footer_plans
        public static final int fragment_accept_bind_pet=0x7f0c010f;            // layout/fragment_accept_bind_pet
        public static final int fragment_add_card=0x7f0c0110;                   // layout/fragment_add_card
        public static final int fragment_app_dialog=0x7f0c0111;                 // layout/fragment_app_dialog
        public static final int fragment_auth_checking=0x7f0c0112;              // layout/fragment_auth_checking
        public static final int fragment_day_count=0x7f0c0113;                  // layout/fragment_day_count
        public static final int fragment_delete_zone_dialog=0x7f0c0114;         // layout/fragment_delete_zone_dialog
        public static final int fragment_device_update_success=0x7f0c0115;      // layout/fragment_device_update_success
        public static final int fragment_empty=0x7f0c0116;                      // layout/fragment_empty
        public static final int fragment_fail_to_delete_pets_dialog=0x7f0c0117;    // layout/fragment_fail_to_delete_pets_dialog
        public static final int fragment_get_badges=0x7f0c0118;                 // layout/fragment_get_badges
        public static final int fragment_gift_code=0x7f0c0119;                  // layout/fragment_gift_code
        public static final int fragment_home_wifi=0x7f0c011a;                  // layout/fragment_home_wifi
        public static final int fragment_home_wifi_p3=0x7f0c011b;               // layout/fragment_home_wifi_p3
        public static final int fragment_invitee_safety_zone=0x7f0c011c;        // layout/fragment_invitee_safety_zone
        public static final int fragment_live_share_by_friend=0x7f0c011d;       // layout/fragment_live_share_by_friend
        public static final int fragment_loading_dialog=0x7f0c011e;             // layout/fragment_loading_dialog
        public static final int fragment_location_share_by_friend=0x7f0c011f;   // layout/fragment_location_share_by_friend
        public static final int fragment_main_activity=0x7f0c0120;              // layout/fragment_main_activity
        public static final int fragment_main_colorful_trip=0x7f0c0121;         // layout/fragment_main_colorful_trip
        public static final int fragment_main_map=0x7f0c0122;                   // layout/fragment_main_map
        public static final int fragment_main_profile=0x7f0c0123;               // layout/fragment_main_profile
        public static final int fragment_main_trip=0x7f0c0124;                  // layout/fragment_main_trip
        public static final int fragment_mix_map=0x7f0c0126;                    // layout/fragment_mix_map
        public static final int fragment_month_count=0x7f0c0128;                // layout/fragment_month_count
        public static final int fragment_my_trip=0x7f0c0129;                    // layout/fragment_my_trip
        public static final int fragment_new_main_profile=0x7f0c012a;           // layout/fragment_new_main_profile
        public static final int fragment_p3_device_status=0x7f0c012c;           // layout/fragment_p3_device_status
        public static final int fragment_p3_update_device=0x7f0c012d;           // layout/fragment_p3_update_device
        public static final int fragment_pawfit_walk=0x7f0c012e;                // layout/fragment_pawfit_walk
        public static final int fragment_pawfit_walk_live=0x7f0c012f;           // layout/fragment_pawfit_walk_live
        public static final int fragment_pawfit_walk_main=0x7f0c0130;           // layout/fragment_pawfit_walk_main
        public static final int fragment_pet_activities=0x7f0c0131;             // layout/fragment_pet_activities
        public static final int fragment_pet_age=0x7f0c0132;                    // layout/fragment_pet_age
        public static final int fragment_pet_breed=0x7f0c0133;                  // layout/fragment_pet_breed
        public static final int fragment_pet_goal_editer=0x7f0c0134;            // layout/fragment_pet_goal_editer
        public static final int fragment_pet_name_editer=0x7f0c0135;            // layout/fragment_pet_name_editer
        public static final int fragment_pet_profile_setting=0x7f0c0136;        // layout/fragment_pet_profile_setting
        public static final int fragment_pet_register_info=0x7f0c0137;          // layout/fragment_pet_register_info
        public static final int fragment_pet_register_photo=0x7f0c0138;         // layout/fragment_pet_register_photo
        public static final int fragment_pet_register_safe_wifi=0x7f0c0139;     // layout/fragment_pet_register_safe_wifi
        public static final int fragment_pet_safe_zone_list=0x7f0c013a;         // layout/fragment_pet_safe_zone_list
        public static final int fragment_pet_safe_zone_list_in_register=0x7f0c013b;  // layout/fragment_pet_safe_zone_list_in_register
        public static final int fragment_pet_sex=0x7f0c013c;                    // layout/fragment_pet_sex
        public static final int fragment_pet_share_ensure=0x7f0c013d;           // layout/fragment_pet_share_ensure
        public static final int fragment_pet_tracker_binding=0x7f0c013e;        // layout/fragment_pet_tracker_binding
        public static final int fragment_pet_weight_editer=0x7f0c013f;          // layout/fragment_pet_weight_editer
        public static final int fragment_pet_weight_with_list=0x7f0c0140;       // layout/fragment_pet_weight_with_list
        public static final int fragment_photo_view=0x7f0c0141;                 // layout/fragment_photo_view
        public static final int fragment_press_for_id=0x7f0c0142;               // layout/fragment_press_for_id
        public static final int fragment_press_for_id_p3=0x7f0c0143;            // layout/fragment_press_for_id_p3
        public static final int fragment_register_pet_dialog=0x7f0c0144;        // layout/fragment_register_pet_dialog
        public static final int fragment_register_success=0x7f0c0145;           // layout/fragment_register_success
        public static final int fragment_register_user_contract=0x7f0c0146;     // layout/fragment_register_user_contract
        public static final int fragment_register_user_email=0x7f0c0147;        // layout/fragment_register_user_email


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
    private mipmap(){}


        public static final int app_icon=2131689472;

        public static final int splash_app_icon=2131689475;

  }
  public static final class plurals {
    private plurals(){}


        public static final int intervals_in_1_day=2131755008;

        public static final int intervals_in_1_hour=2131755009;

        public static final int intervals_in_1_min=2131755010;

  }
  public static final class raw {
    private raw(){}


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
    private string(){}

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
    private style(){}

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
    private styleable(){}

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
    private xml(){}

        public static final int file_paths = 2132082689;
        public static final int network_security_config = 2132082692;
  }
}
