package com.rallavex.pawfit.point;

/**
 * 页面类型
 */
public final class Ui {

	public static final String lang = "lang";
	/**
	 * Top-level pages: main, map, login, the policy and agreement pages, FAQ, teams, activity,
	 * trip and profile.
	 */
	public static final String main = "main";
	public static final String map = "map";
	public static final String login = "login";
	public static final String privacyPolicy = "privacy_policy";
	public static final String pawfitServiceAgreement = "pawfit_service_agreement";
	public static final String faq = "faq";
	public static final String teams = "teams";
	public static final String activity = "activity";
	public static final String trip = "trip";
	public static final String profile = "profile";
	/**
	 * Voice pages. The record page extends the base value with "_record".
	 */
	public static final String pawfitVoice = "pawfit_voice";
	public static final String pawfitVoiceRecord = "pawfit_voice_record";
	/**
	 * User profile sub-pages all share the "profile_user" prefix, so a prefix check on the value
	 * groups them.
	 */
	public static final String profileUser = "profile_user";
	public static final String profileUserSetting = "profile_user_setting";
	public static final String profileUserContactNumber = "profile_user_contact_number";
	public static final String profileUserName = "profile_user_name";
	public static final String profileUserAddress = "profile_user_address";
	public static final String profileUserPushNotification = "profile_user_push_notification";
	public static final String profileUserAbout = "profile_user_about";
	/**
	 * The petcare user list sits among the user pages but is named "petcare_userlist" rather than
	 * with a profile prefix.
	 */
	public static final String petcareUserlist = "petcare_userlist";
	/**
	 * Pet profile sub-pages share the "profile_pet" prefix. The data-usage page value here differs
	 * from the click value clk_pet_pro_data_usage in Event.
	 */
	public static final String profilePet = "profile_pet";
	public static final String profilePetSetting = "profile_pet_setting";
	public static final String profilePetName = "profile_pet_name";
	public static final String profilePetSex = "profile_pet_sex";
	public static final String profilePetGoal = "profile_pet_goal";
	public static final String profilePetAge = "profile_pet_age";
	public static final String profilePetWeight = "profile_pet_weight";
	public static final String profilePetBreed = "profile_pet_breed";
	public static final String profilePetDeviceId = "profile_pet_device_id";
	public static final String profilePetDataUsage = "profile_pet_data_usage";
	public static final String profilePetWifi = "profile_pet_wifi";

	/**
	 * Safety zone page for a pet, under the same "profile_pet_" prefix.
	 */
	public static final String profilePetSafetyZone = "profile_pet_safety_zone";

	public static final String profilePetAudio = "profile_pet_audio";
	public static final String profilePetTemperature = "profile_pet_temperature";
	/**
	 * Family petcare and petcare agreement pages.
	 */
	public static final String familyPetcare = "family_petcare";
	public static final String petcareAgree = "petcare_agree";

	/**
	 * The message center and message search pages have distinct values.
	 */
	public static final String messageCenter = "message_center";

	public static final String messageSearch = "message_search";

    /**
     * 套餐状态页面
     */
    public static final String subscriptionStatus = "subscription_status";
    /**
     * 套餐详情页面
     */
    public static final String subscriptionDetails = "subscription_details";
    /**
     * 账单页面
     */
    public static final String bill = "bill";
    /**
     * 套餐展选页面
     */
    public static final String subscriptionPlans = "subscription_plans";
    /**
     * 支付确认页面
     */
    public static final String orderSummary = "order_summary";
    /**
     * paypal第三方的页面
     */
    public static final String paypalHtml = "paypal_html";
    /**
     * 支付成功界面
     */
    public static final String paymentSuccessful = "payment_successful";
}
