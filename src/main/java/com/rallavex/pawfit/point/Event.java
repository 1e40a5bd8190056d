/*
 * Gathers click event names as public static final String constants, loosely grouped by screen.
 * Every value is snake case, and each begins with "clk_" except the three "navi_" entries. They
 * are compile-time constants, so they can appear as switch case labels and annotation arguments,
 * and the compiler copies their values into the code that uses them. The class has no state or
 * behavior beyond these constants.
 */
package com.rallavex.pawfit.point;

/**
 * 点击事件注册类
 */
public final class Event {
	/* +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
	/* main page click event */
	public static final String clkMainRegisterAPet = "clk_main_register_a_pet";
	/**
	 * Main page choices: look up a pet, register one, or decline to register. Each value follows
	 * the "clk_main_" pattern.
	 */
	public static final String clkMainLookUpPet = "clk_main_look_up_pet";
	public static final String clkMainNotRegisterAPet = "clk_main_not_register_a_pet";
	/**
	 * The value "clk_pro_petenable" has no underscore between pet and enable, and clkProPetAdd
	 * below does the same, so values cannot be built from the Java names by mechanical
	 * camel-to-snake conversion.
	 */
	public static final String clkProPetEnable = "clk_pro_petenable";
	public static final String clkProPetAdd = "clk_pro_petadd";
	/* +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
	public static final String clkUserProContactUsWeb = "clk_user_pro_contact_us_web";
	/**
	 * The contact-us web and email entries share the "clk_user_pro_" prefix with the logout,
	 * photo, album and alert-toggle constants further down.
	 */
	public static final String clkUserProContactUsEmail = "clk_user_pro_contact_us_email";
	/**
	 * This scan-from-album value is separate from the pet-register scan and bind-tracker scan
	 * values below.
	 */
	public static final String clkScanFromAlbum = "clk_scan_from_album";

	/**
	 * The three "navi_" values are the only ones here without the "clk_" prefix, so any selection
	 * by that prefix leaves them out.
	 */
	public static final String naviShow = "navi_show";

	public static final String naviMap = "navi_map";

	public static final String naviHelp = "navi_help";
	/**
	 * This is a different string from clkMapAddVoice, so the same add-voice action reports
	 * differently depending on which constant the caller picks.
	 */
	public static final String clkPawfitVoiceAddVoice = "clk_pawfit_voice_add_voice";
	public static final String clkShareSavePhoto = "clk_share_save_photo";
	/* +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
	public static final String clkTipAutoRenewal = "clk_tip_auto_renewal";
	/**
	 * Recording controls (restart, submit, delete, play, and the bare record tap) share the
	 * "clk_record" prefix, and clk_record is itself a prefix of the other four.
	 */
	public static final String clkRecordRestart = "clk_record_restart";
	public static final String clkRecordSubmit = "clk_record_submit";
	public static final String clkRecordDelete = "clk_record_delete";
	public static final String clkRecordPlay = "clk_record_play";
	public static final String clkRecord = "clk_record";
	/**
	 * Activity page entries cover the tips buttons (distance, calories, activity, rest), the day,
	 * week and month segments, the share buttons and the menu selection.
	 */
	public static final String clkActTipsDistance = "clk_act_tips_distance";
	public static final String clkActMenuSelected = "clk_act_menu_selected";
	public static final String clkActSegWeek = "clk_act_seg_week";
	/**
	 * Segment values abbreviate month as "mon", while the matching share value at clkActShareMonth
	 * spells out "month".
	 */
	public static final String clkActSegMon = "clk_act_seg_mon";
	public static final String clkActShareDay = "clk_act_share_day";
	public static final String clkActShareWeek = "clk_act_share_week";
	public static final String clkActShareMonth = "clk_act_share_month";
	public static final String clkActTipsCalories = "clk_act_tips_calories";
	public static final String clkActTipsActivity = "clk_act_tips_activity";
	public static final String clkActTipsRest = "clk_act_tips_rest";
	public static final String clkActSegDay = "clk_act_seg_day";
	/**
	 * Carepet removal. The request agree, disagree and learn-more entries sit near the end of the
	 * class.
	 */
	public static final String clkCarepetRemove = "clk_carepet_remove";
	/**
	 * Trip page controls. The one-pet and track-style entries for the same page come later, at
	 * clkTripOnePet.
	 */
	public static final String clkTripShare = "clk_trip_share";
	public static final String clkTripScrollbar = "clk_trip_scrollbar";
	public static final String clkTripPosition = "clk_trip_position";
	public static final String clkTripMaptype = "clk_trip_maptype";
	/* +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
	public static final String clkPetProDataUsage = "clk_pet_pro_data_usage";
	/**
	 * Share targets are told apart only by the suffix after "clk_share_by_". Wechat and
	 * wechat_moment are distinct values.
	 */
	public static final String clkShareByFacebook = "clk_share_by_facebook";
	public static final String clkShareByTwitter = "clk_share_by_twitter";
	public static final String clkShareByWechatMoment = "clk_share_by_wechat_moment";
	public static final String clkShareByMore = "clk_share_by_more";
	public static final String clkShareByWechat = "clk_share_by_wechat";
	/**
	 * Facebook login. Its Wechat counterpart, clkLoginByWechat, is near the end of the class.
	 */
	public static final String clkLoginByFacebook = "clk_login_by_facebook";
	/**
	 * 更改安全区域
	 */
	public static final String clkSafetyZoneUserSave = "clk_safety_zone_user_save";
	/**
	 * The user-position and zone-position values pair with the save value documented just above.
	 */
	public static final String clkSafetyZoneUserPos = "clk_safety_zone_user_pos";
	public static final String clkSafetyZoneZonePos = "clk_safety_zone_zone_pos";
	public static final String clkTripOnePet = "clk_trip_one_pet";
	public static final String clkTripTrackStyle = "clk_trip_track_style";
	/**
	 * The profile and trip track-style constants have different values, so the same control
	 * reports separately on each page.
	 */
	public static final String clkProfileTrackStyle = "clk_profile_track_style";
	/**
	 * One-pet versus all-pets selection, each with its own value.
	 */
	public static final String clkSelectedOnePet = "clk_selected_one_pet";
	public static final String clkSelectedAllPet = "clk_selected_all_pet";
	/**
	 * Map page entries use "cmd" for device commands, "btn" for buttons and "card" for the pet
	 * card.
	 */
	public static final String clkMapCmdLightup = "clk_map_cmd_lightup";
	public static final String clkMapBtnMaptype = "clk_map_btn_maptype";
	public static final String clkMapCmdSpeaker = "clk_map_cmd_speaker";
	public static final String clkMapOpenSpeaker = "clk_map_open_speaker";
	public static final String clkMapCardSelected = "clk_map_card_selected";
	/**
	 * The value joins the words as "openornot" with no underscores.
	 */
	public static final String clkMapCardOpenOrNot = "clk_map_card_openornot";
	public static final String clkMapAddVoice = "clk_map_add_voice";
	public static final String clkMapCmdLivecheck = "clk_map_cmd_livecheck";

	/** 开始语音 */
	public static final String clkMapCmdVoice = "clk_map_cmd_voice";

	/**
	 * Message-center and location buttons on the map page.
	 */
	public static final String clkMapBtnMessagecenter = "clk_map_btn_messagecenter";
	public static final String clkMapBtnLocation = "clk_map_btn_location";

	/** 更多区域点击了登出按钮 **/
	public static final String clkUserProLogout = "clk_user_pro_logout";

	/**
	 * Sign-up entry point from the login screen, separate from the sign-up flow steps below.
	 */
	public static final String clkLoginSignUp = "clk_login_sign_up";
	/**
	 * Temperature settings use "up" and "low" for the two limits, plus a save value.
	 */
	public static final String clkPetTempUp = "clk_pet_temp_up";
	public static final String clkPetTempLow = "clk_pet_temp_low";
	public static final String clkPetTempSave = "clk_pet_temp_save";
	/* +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
	/* profile page click event, more function */
	/* user icon top */
	/** 更多区域上点击了拍摄图片按钮 **/
	public static final String clkUserProTakePhoto = "clk_user_pro_take_photo";
	/** 更多区域上点击了相册按钮 **/
	public static final String clkUserProAlbum = "clk_user_pro_album";
	/* device */
	/** 更多区域点击了更新音频按钮 **/
	public static final String clkPetAudioUpdate = "clk_pet_audio_update";
	/** 更多区域点击了温度提醒开关 **/
	public static final String clkUserProTemperatureAlert = "clk_user_pro_temperature_alert";
	/* pet icon top */
	/** 拍照 */
	public static final String clkPetProTakePhoto = "clk_pet_pro_take_photo";
	/** 分享 */
	public static final String clkPetProShare = "clk_pet_pro_share";
	/** 相册 */
	public static final String clkPetProAlbum = "clk_pet_pro_album";
	/** 删除 */
	public static final String clkPetProDelete = "clk_pet_pro_delete";
	/** 语音 */
	public static final String clkPetProVoice = "clk_pet_pro_voice";
	/**
	 * Tracker binding steps: scan, remove, confirm.
	 */
	public static final String clkBindTrackerScan = "clk_bind_tracker_scan";
	public static final String clkBindTrackerRemove = "clk_bind_tracker_remove";
	public static final String clkBindTrackerOk = "clk_bind_tracker_ok";
	/**
	 * Wi-Fi list item tap. Reload, on and off follow at clkPetWifiReload.
	 */
	public static final String clkPetWifiItem = "clk_pet_wifi_item";
	/**
	 * Pet registration age. The album, photo, zone, bind and scan registration values follow.
	 */
	public static final String clkPetRegisterAge = "clk_pet_register_age";

	/** 固件更新*/
	public static final String clkPetDeviceUpdateNow = "clk_pet_device_update_now";
	public static final String clkPetRegisterAlbum = "clk_pet_register_album";
	/** 添加安全区域*/
	public static final String clkPetRegisterAddZone = "clk_pet_register_add_zone";
	/** 首页点击登入 */
	public static final String clkLoginLogin = "clk_login_login";
	/** 绑定宠物狗*/
	public static final String clkPetRegisterBind = "clk_pet_register_bind";
	/** 扫描二维码绑定宠物狗*/
	public static final String clkPetRegisterScan = "clk_pet_register_scan";
	/**
	 * Wi-Fi reload and the on and off switches share the "clk_pet_wifi_" prefix with
	 * clkPetWifiItem.
	 */
	public static final String clkPetWifiReload = "clk_pet_wifi_reload";
	public static final String clkPetRegisterTakePhoto = "clk_pet_register_take_photo";
	public static final String clkPetWifiOn = "clk_pet_wifi_on";
	public static final String clkPetWifiOff = "clk_pet_wifi_off";
	/**
	 * Petcare sharing and unlinking. The unlink variant with "_notinform" is a separate value from
	 * plain unlink.
	 */
	public static final String clkPetcareShare = "clk_petcare_share";
	public static final String clkPetcareUnlink = "clk_petcare_unlink";
	public static final String clkPetcareUnlinkNotinform = "clk_petcare_unlink_notinform";
	/**
	 * Password step of the sign-up flow, alongside the email, code and resend steps.
	 */
	public static final String clkSignUpPwdSubmit = "clk_sign_up_pwd_submit";
	/**
	 * 注册界面输入邮箱后点击完成
	 */
	public static final String clkSignUpEmailSubmit = "clk_sign_up_email_submit";

	/**
	 * 用户在注册界面点击了拍照图标
	 */
	public static final String clkSignUpTakePhoto = "clk_sign_up_take_photo";

	/* sign up page click event */
	/**
	 * 用户在注册界面点击了相册图标
	 */
	public static final String clkSignUpAlbum = "clk_sign_up_album";
	/**
	 * Verification code step of sign-up.
	 */
	public static final String clkSignUpCodeSubmit = "clk_sign_up_code_submit";
	/**
	 * The sign-up resend value has no "code" in it, unlike the reset-password resend value.
	 */
	public static final String clkSignUpSendAgain = "clk_sign_up_send_again";
	/**
	 * 重置密码界面输入验证码后点击完成
	 */
	public static final String clkResetPwdCodeSubmit = "clk_reset_pwd_code_submit";
	/**
	 * Reset-password resend, whose value includes "code".
	 */
	public static final String clkResetPwdCodeSendAgain = "clk_reset_pwd_code_send_again";
	/**
	 * 重置密码界面输入确认密码后完成
	 */
	public static final String clkResetPwdPwdConfirm = "clk_reset_pwd_pwd_confirm";
	/**
	 * Email step of the reset-password flow.
	 */
	public static final String clkResetPwdEmailSubmit = "clk_reset_pwd_email_submit";
	/**
	 * Alert toggles under the "clk_user_pro_" prefix, alongside the temperature alert above.
	 */
	public static final String clkUserProRemovalAlert = "clk_user_pro_removal_alert";
	/**
	 * The value spells "safty" exactly as the name does, so string matches must use that spelling.
	 */
	public static final String clkUserProSaftyZoneAlert = "clk_user_pro_safty_zone_alert";
	/**
	 * Carepet request responses and the learn-more link.
	 */
	public static final String clkCarepetRequestAgree = "clk_carepet_request_agree";
	public static final String clkCarepetLearnMore = "clk_carepet_learn_more";
	public static final String clkCarepetRequestDisagree = "clk_carepet_request_disagree";
	public static final String clkLoginByWechat = "clk_login_by_wechat";
	/**
	 * Reset-password entry from the login screen, separate from the reset flow steps above.
	 */
	public static final String clkLoginResetPwd = "clk_login_reset_pwd";
}
