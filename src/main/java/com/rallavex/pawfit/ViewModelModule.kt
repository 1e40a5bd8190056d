package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.ui.view.SafetyZoneRefreshViewModel
import com.rallavex.pawfit.mvp.ui.view.UpdateSafetyZoneViewModel
import com.rallavex.pawfit.mvp.viewmodel.AcceptLocationShareViewModel
import com.rallavex.pawfit.mvp.viewmodel.AcceptSharingViewModel
import com.rallavex.pawfit.mvp.viewmodel.AcceptTrackerPermissionViewModel
import com.rallavex.pawfit.mvp.viewmodel.AcceptWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.AccountControlViewModel
import com.rallavex.pawfit.mvp.viewmodel.ActivityGoalViewModel
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import com.rallavex.pawfit.mvp.viewmodel.AddWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.AudioPlayerViewModel
import com.rallavex.pawfit.mvp.viewmodel.AuthHistoryViewModel
import com.rallavex.pawfit.mvp.viewmodel.AuthInfoViewModel
import com.rallavex.pawfit.mvp.viewmodel.AutomaticUpgradeViewModel
import com.rallavex.pawfit.mvp.viewmodel.BreedLoadViewModel
import com.rallavex.pawfit.mvp.viewmodel.CheckAuthExpireViewModel
import com.rallavex.pawfit.mvp.viewmodel.CheckPrepaidViewModel
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkPetViewModel
import com.rallavex.pawfit.mvp.viewmodel.DebugLogBeforeLoginViewModel
import com.rallavex.pawfit.mvp.viewmodel.DebugLogViewModel
import com.rallavex.pawfit.mvp.viewmodel.DelayReleaseDistanceConnectViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkPetViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckProfileViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckViewModel
import com.rallavex.pawfit.mvp.viewmodel.DisconnectionRescueViewModel
import com.rallavex.pawfit.mvp.viewmodel.ExportTripViewModel
import com.rallavex.pawfit.mvp.viewmodel.FeedbackViewModel
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import com.rallavex.pawfit.mvp.viewmodel.InviteeManagerViewModel
import com.rallavex.pawfit.mvp.viewmodel.InviteeVetContactViewModel
import com.rallavex.pawfit.mvp.viewmodel.ListWalkViewModel
import com.rallavex.pawfit.mvp.viewmodel.LiveShareViewModel
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheListViewModel
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheViewModel
import com.rallavex.pawfit.mvp.viewmodel.LoginViewModel
import com.rallavex.pawfit.mvp.viewmodel.LogoutViewModel
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel
import com.rallavex.pawfit.mvp.viewmodel.MessageCenterViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneAddViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneDeleteViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneToggleViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneUpdateViewModel
import com.rallavex.pawfit.mvp.viewmodel.P2HomeWifiViewModel
import com.rallavex.pawfit.mvp.viewmodel.P2ListHomeWiFiViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3AudioRecordViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3BleDistanceViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3DeviceStatusViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3ListHomeWiFiViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3PawfitVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3SetHomeWiFiViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3ShutdownOptionViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3UploadAudioViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3UploadOfflineLocationsViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3WifiVerifyViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitIdViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkBluetoothViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetActivityWeightViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetInviteeViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetProfileBindStoreViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetRegisterStoreViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import com.rallavex.pawfit.mvp.viewmodel.PhoneListWifiViewModel
import com.rallavex.pawfit.mvp.viewmodel.PowerSaveModeViewModel
import com.rallavex.pawfit.mvp.viewmodel.ProfileBindSettingViewModel
import com.rallavex.pawfit.mvp.viewmodel.QueryOtherAccountViewModel
import com.rallavex.pawfit.mvp.viewmodel.QueryWifiViewModel
import com.rallavex.pawfit.mvp.viewmodel.RecommedGoalViewModel
import com.rallavex.pawfit.mvp.viewmodel.RecommendedWeightViewModel
import com.rallavex.pawfit.mvp.viewmodel.RefreshBadgeViewModel
import com.rallavex.pawfit.mvp.viewmodel.RegisterPetViewModel
import com.rallavex.pawfit.mvp.viewmodel.ReminderViewModel
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneListVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.SendAuthViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareReportViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareTokenViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkReportViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkViewModel
import com.rallavex.pawfit.mvp.viewmodel.TransferViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpdatePetViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpdateWalkFriendProfileViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import com.rallavex.pawfit.mvp.viewmodel.VetContactViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkPetReportViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkReportPathViewModel
import com.rallavex.pawfit.mvp.viewmodel.WechatCancelViewModel
import com.rallavex.pawfit.mvp.viewmodel.WechatPayViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.DefinitionFactory
import org.koin.core.definition.Options
import org.koin.core.module.Module

// Each view model is registered as a factory definition and flagged as a view model.
internal val ViewModelModuleDeclaration: (Module) -> Unit = {

    val locationCacheListViewModel = DefinitionFactory.createFactory(definition = LocationCacheListDefinition)

    it.declareDefinition(locationCacheListViewModel, Options(override = false))

    locationCacheListViewModel.setIsViewModel()

    val vetContactViewModel = DefinitionFactory.createFactory(definition = VetContactDefinition)

    it.declareDefinition(vetContactViewModel, Options(override = false))

    vetContactViewModel.setIsViewModel()

    val inviteeVetContactViewModel = DefinitionFactory.createFactory(definition = InviteeVetContactViewModelFactory)

    it.declareDefinition(inviteeVetContactViewModel, Options(override = false))

    inviteeVetContactViewModel.setIsViewModel()

    val reminderViewModel = DefinitionFactory.createFactory(definition = ReminderViewModelFactory)

    it.declareDefinition(reminderViewModel, Options(override = false))

    reminderViewModel.setIsViewModel()

    val petActivityWeightViewModel = DefinitionFactory.createFactory(definition = PetActivityWeightViewModelDefinition.instance)

    it.declareDefinition(petActivityWeightViewModel, Options(override = false))

    petActivityWeightViewModel.setIsViewModel()

    val recommendedWeightViewModel = DefinitionFactory.createFactory(definition = RecommendedWeightViewModelDefinition.instance)

    it.declareDefinition(recommendedWeightViewModel, Options(override = false))

    recommendedWeightViewModel.setIsViewModel()

    val petWeightViewModel = DefinitionFactory.createFactory(definition = PetWeightViewModelDefinition)

    it.declareDefinition(petWeightViewModel, Options(override = false))

    petWeightViewModel.setIsViewModel()

    val powerSaveModeViewModel = DefinitionFactory.createFactory(definition = PowerSaveModeViewModelDefinition)

    it.declareDefinition(powerSaveModeViewModel, Options(override = false))

    powerSaveModeViewModel.setIsViewModel()

    val safetyZoneListVoiceViewModel = DefinitionFactory.createFactory(definition = SafetyZoneListVoiceViewModelDefinition)

    it.declareDefinition(safetyZoneListVoiceViewModel, Options(override = false))

    safetyZoneListVoiceViewModel.setIsViewModel()

    val deviceUpdateCheckProfileViewModel = DefinitionFactory.createFactory(definition = DeviceUpdateCheckProfileDefinition)

    it.declareDefinition(deviceUpdateCheckProfileViewModel, Options(override = false))

    deviceUpdateCheckProfileViewModel.setIsViewModel()

    val shareTokenviewModel = DefinitionFactory.createFactory(definition = ShareTokenDefinition)

    it.declareDefinition(shareTokenviewModel, Options(override = false))

    shareTokenviewModel.setIsViewModel()

    val petInviteeViewModel = DefinitionFactory.createFactory(definition = PetInviteeDefinition)

    it.declareDefinition(petInviteeViewModel, Options(override = false))

    petInviteeViewModel.setIsViewModel()

    val inviteeManagerViewModel = DefinitionFactory.createFactory(definition = InviteeManagerDefinition)

    it.declareDefinition(inviteeManagerViewModel, Options(override = false))

    inviteeManagerViewModel.setIsViewModel()

    val checkAuthExpireViewModel = DefinitionFactory.createFactory(definition = CheckAuthExpireDefinition)

    it.declareDefinition(checkAuthExpireViewModel, Options(override = false))

    checkAuthExpireViewModel.setIsViewModel()

    val authHistoryViewModel = DefinitionFactory.createFactory(definition = AuthHistoryDefinition)

    it.declareDefinition(authHistoryViewModel, Options(override = false))

    authHistoryViewModel.setIsViewModel()

    val sendAuthViewModel = DefinitionFactory.createFactory(definition = SendAuthDefinition)

    it.declareDefinition(sendAuthViewModel, Options(override = false))

    sendAuthViewModel.setIsViewModel()

    val logoutViewModel = DefinitionFactory.createFactory(definition = LogoutDefinition)

    it.declareDefinition(logoutViewModel, Options(override = false))

    logoutViewModel.setIsViewModel()

    val authInfoViewModel = DefinitionFactory.createFactory(definition = AuthInfoDefinition)

    it.declareDefinition(authInfoViewModel, Options(override = false))

    authInfoViewModel.setIsViewModel()

    val messageCenterViewModel = DefinitionFactory.createFactory(definition = MessageCenterDefinition)

    it.declareDefinition(messageCenterViewModel, Options(override = false))

    messageCenterViewModel.setIsViewModel()

    val audioPlayerViewModel = DefinitionFactory.createFactory(definition = AudioPlayerDefinition)

    it.declareDefinition(audioPlayerViewModel, Options(override = false))

    audioPlayerViewModel.setIsViewModel()

    val safetyZoneVoiceViewModel = DefinitionFactory.createFactory(definition = SafetyZoneVoiceViewModelFactory)

    it.declareDefinition(safetyZoneVoiceViewModel, Options(override = false))

    safetyZoneVoiceViewModel.setIsViewModel()

    val acceptSharingViewModel = DefinitionFactory.createFactory(definition = AcceptSharingViewModelFactory)

    it.declareDefinition(acceptSharingViewModel, Options(override = false))

    acceptSharingViewModel.setIsViewModel()

    val phoneListWifiViewModel = DefinitionFactory.createFactory(definition = PhoneListWifiViewModelFactory)

    it.declareDefinition(phoneListWifiViewModel, Options(override = false))

    phoneListWifiViewModel.setIsViewModel()

    val feedbackViewModel = DefinitionFactory.createFactory(definition = FeedbackViewModelFactory)

    it.declareDefinition(feedbackViewModel, Options(override = false))

    feedbackViewModel.setIsViewModel()

    val refreshBadgeViewModel = DefinitionFactory.createFactory(definition = RefreshBadgeViewModelFactory)

    it.declareDefinition(refreshBadgeViewModel, Options(override = false))

    refreshBadgeViewModel.setIsViewModel()

    val recommedGoalViewModel = DefinitionFactory.createFactory(definition = RecommedGoalViewModelFactory)

    it.declareDefinition(recommedGoalViewModel, Options(override = false))

    recommedGoalViewModel.setIsViewModel()

    val activityGoalViewModel = DefinitionFactory.createFactory(definition = ActivityGoalViewModelFactory)

    it.declareDefinition(activityGoalViewModel, Options(override = false))

    activityGoalViewModel.setIsViewModel()

    val accountControlViewModel = DefinitionFactory.createFactory(definition = AccountControlViewModelFactory)

    it.declareDefinition(accountControlViewModel, Options(override = false))

    accountControlViewModel.setIsViewModel()

    val pawfitVoiceViewModel = DefinitionFactory.createFactory(definition = PawfitVoiceViewModelFactory)

    it.declareDefinition(pawfitVoiceViewModel, Options(override = false))

    pawfitVoiceViewModel.setIsViewModel()

    val disconnectionRescueViewModel = DefinitionFactory.createFactory(definition = DisconnectionRescueViewModelFactory)

    it.declareDefinition(disconnectionRescueViewModel, Options(override = false))

    disconnectionRescueViewModel.setIsViewModel()

    val automaticUpgradeViewModel = DefinitionFactory.createFactory(definition = AutomaticUpgradeViewModelFactory)

    it.declareDefinition(automaticUpgradeViewModel, Options(override = false))

    automaticUpgradeViewModel.setIsViewModel()

    val deviceUpdateCheckViewModel = DefinitionFactory.createFactory(definition = DeviceUpdateCheckViewModelFactory)

    it.declareDefinition(deviceUpdateCheckViewModel, Options(override = false))

    deviceUpdateCheckViewModel.setIsViewModel()

    val p3ShutdownOptionViewModel = DefinitionFactory.createFactory(definition = P3ShutdownOptionViewModelFactory)

    it.declareDefinition(p3ShutdownOptionViewModel, Options(override = false))

    p3ShutdownOptionViewModel.setIsViewModel()

    val debugLogViewModel = DefinitionFactory.createFactory(definition = DebugLogViewModelFactory)

    it.declareDefinition(debugLogViewModel, Options(override = false))

    debugLogViewModel.setIsViewModel()

    val debugLogBeforeLoginViewModel = DefinitionFactory.createFactory(definition = DebugLogBeforeLoginViewModelFactory)

    it.declareDefinition(debugLogBeforeLoginViewModel, Options(override = false))

    debugLogBeforeLoginViewModel.setIsViewModel()

    val mainActivityViewModel = DefinitionFactory.createFactory(definition = MainActivityViewModelFactory)

    it.declareDefinition(mainActivityViewModel, Options(override = false))

    mainActivityViewModel.setIsViewModel()

    val profileBindSettingViewModel = DefinitionFactory.createFactory(definition = ProfileBindSettingViewModelFactory)

    it.declareDefinition(profileBindSettingViewModel, Options(override = false))

    profileBindSettingViewModel.setIsViewModel()

    val getUserviewModel = DefinitionFactory.createFactory(definition = GetUserViewModelFactory)

    it.declareDefinition(getUserviewModel, Options(override = false))

    getUserviewModel.setIsViewModel()

    val loginViewModel = DefinitionFactory.createFactory(definition = LoginViewModelFactory)

    it.declareDefinition(loginViewModel, Options(override = false))

    loginViewModel.setIsViewModel()

    val p3UploadOfflineLocationsViewModel = DefinitionFactory.createFactory(definition = P3UploadOfflineLocationsViewModelFactory)

    it.declareDefinition(p3UploadOfflineLocationsViewModel, Options(override = false))

    p3UploadOfflineLocationsViewModel.setIsViewModel()

    val p3UploadAudioViewModel = DefinitionFactory.createFactory(definition = P3UploadAudioViewModelFactory)

    it.declareDefinition(p3UploadAudioViewModel, Options(override = false))

    p3UploadAudioViewModel.setIsViewModel()

    val p2ListHomeWiFiViewModel = DefinitionFactory.createFactory(definition = P2ListHomeWiFiViewModelFactory)

    it.declareDefinition(p2ListHomeWiFiViewModel, Options(override = false))

    p2ListHomeWiFiViewModel.setIsViewModel()

    val p3ListHomeWiFiViewModel = DefinitionFactory.createFactory(definition = P3ListHomeWiFiViewModelFactory)

    it.declareDefinition(p3ListHomeWiFiViewModel, Options(override = false))

    p3ListHomeWiFiViewModel.setIsViewModel()

    val p3SetHomeWiFiViewModel = DefinitionFactory.createFactory(definition = P3SetHomeWiFiViewModelFactory)

    it.declareDefinition(p3SetHomeWiFiViewModel, Options(override = false))

    p3SetHomeWiFiViewModel.setIsViewModel()

    val p3PawfitVoiceViewModel = DefinitionFactory.createFactory(definition = P3PawfitVoiceViewModelFactory)

    it.declareDefinition(p3PawfitVoiceViewModel, Options(override = false))

    p3PawfitVoiceViewModel.setIsViewModel()

    val p3AudioRecordViewModel = DefinitionFactory.createFactory(definition = P3AudioRecordViewModelFactory)

    it.declareDefinition(p3AudioRecordViewModel, Options(override = false))

    p3AudioRecordViewModel.setIsViewModel()

    val p3WifiVerifyViewModel = DefinitionFactory.createFactory(definition = P3WifiVerifyViewModelFactory)

    it.declareDefinition(p3WifiVerifyViewModel, Options(override = false))

    p3WifiVerifyViewModel.setIsViewModel()

    val p3BleDistanceViewModel = DefinitionFactory.createFactory(definition = P3BleDistanceViewModelFactory)

    it.declareDefinition(p3BleDistanceViewModel, Options(override = false))

    p3BleDistanceViewModel.setIsViewModel()

    val delayReleaseDistanceConnectViewModel = DefinitionFactory.createFactory(definition = DelayReleaseDistanceConnectViewModelDefinition.instance)

    it.declareDefinition(delayReleaseDistanceConnectViewModel, Options(override = false))

    delayReleaseDistanceConnectViewModel.setIsViewModel()

    val p3DeviceStatusViewModel = DefinitionFactory.createFactory(definition = P3DeviceStatusViewModelDefinition.instance)

    it.declareDefinition(p3DeviceStatusViewModel, Options(override = false))

    p3DeviceStatusViewModel.setIsViewModel()

    val exportTripViewModel = DefinitionFactory.createFactory(definition = ExportTripViewModelDefinition.instance)

    it.declareDefinition(exportTripViewModel, Options(override = false))

    exportTripViewModel.setIsViewModel()

    val petRegisterStoreViewModel = DefinitionFactory.createFactory(definition = PetRegisterStoreViewModelDefinition.instance)

    it.declareDefinition(petRegisterStoreViewModel, Options(override = false))

    petRegisterStoreViewModel.setIsViewModel()

    val petProfileBindStoreViewModel = DefinitionFactory.createFactory(definition = PetProfileBindStoreViewModelDefinition.instance)

    it.declareDefinition(petProfileBindStoreViewModel, Options(override = false))

    petProfileBindStoreViewModel.setIsViewModel()

    val updateSafetyZoneViewModel = DefinitionFactory.createFactory(definition = UpdateSafetyZoneViewModelDefinition.instance)

    it.declareDefinition(updateSafetyZoneViewModel, Options(override = false))

    updateSafetyZoneViewModel.setIsViewModel()

    val safetyZoneRefreshViewModel = DefinitionFactory.createFactory(definition = SafetyZoneRefreshViewModelDefinition.instance)

    it.declareDefinition(safetyZoneRefreshViewModel, Options(override = false))

    safetyZoneRefreshViewModel.setIsViewModel()

    val queryWifiViewModel = DefinitionFactory.createFactory(definition = QueryWifiViewModelDefinition.instance)

    it.declareDefinition(queryWifiViewModel, Options(override = false))

    queryWifiViewModel.setIsViewModel()

    val p2HomeWifiviewModel = DefinitionFactory.createFactory(definition = P2HomeWifiViewModelDefinition.instance)

    it.declareDefinition(p2HomeWifiviewModel, Options(override = false))

    p2HomeWifiviewModel.setIsViewModel()

    val registerPetViewModel = DefinitionFactory.createFactory(definition = RegisterPetViewModelDefinition.instance)

    it.declareDefinition(registerPetViewModel, Options(override = false))

    registerPetViewModel.setIsViewModel()

    val updatePetviewModel = DefinitionFactory.createFactory(definition = UpdatePetViewModelDefinition.instance)

    it.declareDefinition(updatePetviewModel, Options(override = false))

    updatePetviewModel.setIsViewModel()

    val wechatCancelViewModel = DefinitionFactory.createFactory(definition = WechatCancelViewModelDefinition.instance)

    it.declareDefinition(wechatCancelViewModel, Options(override = false))

    wechatCancelViewModel.setIsViewModel()

    val wechatPayViewModel = DefinitionFactory.createFactory(definition = WechatPayViewModelDefinition.instance)

    it.declareDefinition(wechatPayViewModel, Options(override = false))

    wechatPayViewModel.setIsViewModel()

    val neoSafetyZoneUpdateViewModel = DefinitionFactory.createFactory(definition = NeoSafetyZoneUpdateViewModelDefinition.instance)

    it.declareDefinition(neoSafetyZoneUpdateViewModel, Options(override = false))

    neoSafetyZoneUpdateViewModel.setIsViewModel()

    val neoSafetyZoneToggleViewModel = DefinitionFactory.createFactory(definition = NeoSafetyZoneToggleViewModelDefinition)

    it.declareDefinition(neoSafetyZoneToggleViewModel, Options(override = false))

    neoSafetyZoneToggleViewModel.setIsViewModel()

    val neoSafetyZoneAddViewModel = DefinitionFactory.createFactory(definition = NeoSafetyZoneAddViewModelDefinition)

    it.declareDefinition(neoSafetyZoneAddViewModel, Options(override = false))

    neoSafetyZoneAddViewModel.setIsViewModel()

    val neoSafetyZoneDeleteViewModel = DefinitionFactory.createFactory(definition = NeoSafetyZoneDeleteViewModelDefinition)

    it.declareDefinition(neoSafetyZoneDeleteViewModel, Options(override = false))

    neoSafetyZoneDeleteViewModel.setIsViewModel()

    val locationCacheViewModel = DefinitionFactory.createFactory(definition = LocationCacheViewModelDefinition)

    it.declareDefinition(locationCacheViewModel, Options(override = false))

    locationCacheViewModel.setIsViewModel()

    val acceptLocationShareViewModel = DefinitionFactory.createFactory(definition = AcceptLocationShareViewModelDefinition)

    it.declareDefinition(acceptLocationShareViewModel, Options(override = false))

    acceptLocationShareViewModel.setIsViewModel()

    val updateWalkFriendProfileViewModel = DefinitionFactory.createFactory(definition = UpdateWalkFriendProfileViewModelDefinition)

    it.declareDefinition(updateWalkFriendProfileViewModel, Options(override = false))

    updateWalkFriendProfileViewModel.setIsViewModel()

    val walkReportPathViewModel = DefinitionFactory.createFactory(definition = WalkReportPathViewModelDefinition)

    it.declareDefinition(walkReportPathViewModel, Options(override = false))

    walkReportPathViewModel.setIsViewModel()

    val shareReportViewModel = DefinitionFactory.createFactory(definition = ShareReportViewModelDefinition)

    it.declareDefinition(shareReportViewModel, Options(override = false))

    shareReportViewModel.setIsViewModel()

    val shareWalkReportViewModel = DefinitionFactory.createFactory(definition = ShareWalkReportViewModelDefinition)

    it.declareDefinition(shareWalkReportViewModel, Options(override = false))

    shareWalkReportViewModel.setIsViewModel()

    val walkPetReportViewModel = DefinitionFactory.createFactory(definition = WalkPetReportViewModelDefinition)

    it.declareDefinition(walkPetReportViewModel, Options(override = false))

    walkPetReportViewModel.setIsViewModel()

    val pawfitIdViewModel = DefinitionFactory.createFactory(definition = PawfitIdViewModelDefinition)

    it.declareDefinition(pawfitIdViewModel, Options(override = false))

    pawfitIdViewModel.setIsViewModel()

    val liveShareViewModel = DefinitionFactory.createFactory(definition = LiveShareViewModelDefinition)

    it.declareDefinition(liveShareViewModel, Options(override = false))

    liveShareViewModel.setIsViewModel()

    val shareWalkViewModel = DefinitionFactory.createFactory(definition = ShareWalkViewModelDefinition)

    it.declareDefinition(shareWalkViewModel, Options(override = false))

    shareWalkViewModel.setIsViewModel()

    val deleteWalkPetViewModel = DefinitionFactory.createFactory(definition = DeleteWalkPetViewModelDefinition)

    it.declareDefinition(deleteWalkPetViewModel, Options(override = false))

    deleteWalkPetViewModel.setIsViewModel()

    val createWalkFriendViewModel = DefinitionFactory.createFactory(definition = CreateWalkFriendViewModelDefinition)

    it.declareDefinition(createWalkFriendViewModel, Options(override = false))

    createWalkFriendViewModel.setIsViewModel()

    val deleteWalkFriendViewModel = DefinitionFactory.createFactory(definition = DeleteWalkFriendViewModelDefinition)

    it.declareDefinition(deleteWalkFriendViewModel, Options(override = false))

    deleteWalkFriendViewModel.setIsViewModel()

    val pawfitWalkViewModel = DefinitionFactory.createFactory(definition = PawfitWalkViewModelDefinition)

    it.declareDefinition(pawfitWalkViewModel, Options(override = false))

    pawfitWalkViewModel.setIsViewModel()

    val createWalkPetViewModel = DefinitionFactory.createFactory(definition = CreateWalkPetViewModelDefinition)

    it.declareDefinition(createWalkPetViewModel, Options(override = false))

    createWalkPetViewModel.setIsViewModel()

    val uploadFileViewModel = DefinitionFactory.createFactory(definition = UploadFileViewModelDefinition)

    it.declareDefinition(uploadFileViewModel, Options(override = false))

    uploadFileViewModel.setIsViewModel()

    val breedLoadViewModel = DefinitionFactory.createFactory(definition = BreedLoadViewModelDefinition)

    it.declareDefinition(breedLoadViewModel, Options(override = false))

    breedLoadViewModel.setIsViewModel()

    val queryOtherAccountViewModel = DefinitionFactory.createFactory(definition = QueryOtherAccountViewModelDefinition)

    it.declareDefinition(queryOtherAccountViewModel, Options(override = false))

    queryOtherAccountViewModel.setIsViewModel()

    val addWalkFriendViewModel = DefinitionFactory.createFactory(definition = AddWalkFriendViewModelDefinition)

    it.declareDefinition(addWalkFriendViewModel, Options(override = false))

    addWalkFriendViewModel.setIsViewModel()

    val acceptWalkFriendViewModel = DefinitionFactory.createFactory(definition = AcceptWalkFriendViewModelDefinition)

    it.declareDefinition(acceptWalkFriendViewModel, Options(override = false))

    acceptWalkFriendViewModel.setIsViewModel()

    val walkFriendListViewModel = DefinitionFactory.createFactory(definition = WalkFriendListViewModelDefinition)

    it.declareDefinition(walkFriendListViewModel, Options(override = false))

    walkFriendListViewModel.setIsViewModel()

    val listWalkViewModel = DefinitionFactory.createFactory(definition = ListWalkViewModelDefinition)

    it.declareDefinition(listWalkViewModel, Options(override = false))

    listWalkViewModel.setIsViewModel()

    val pawfitWalkBluetoothViewModel = DefinitionFactory.createFactory(definition = PawfitWalkBluetoothViewModelDefinition)

    it.declareDefinition(pawfitWalkBluetoothViewModel, Options(override = false))

    pawfitWalkBluetoothViewModel.setIsViewModel()

    val adViewModel = DefinitionFactory.createFactory(definition = AdViewModelDefinition)

    it.declareDefinition(adViewModel, Options(override = false))

    adViewModel.setIsViewModel()

    val shareLocationViewModel = DefinitionFactory.createFactory(definition = ShareLocationViewModelDefinition)

    it.declareDefinition(shareLocationViewModel, Options(override = false))

    shareLocationViewModel.setIsViewModel()

    val transferViewModel = DefinitionFactory.createFactory(definition = TransferViewModelDefinition)

    it.declareDefinition(transferViewModel, Options(override = false))

    transferViewModel.setIsViewModel()

    val acceptTrackerPermissionViewModel = DefinitionFactory.createFactory(definition = AcceptTrackerPermissionDefinition)

    it.declareDefinition(acceptTrackerPermissionViewModel, Options(override = false))

    acceptTrackerPermissionViewModel.setIsViewModel()

    val checkPrepaidViewModel = DefinitionFactory.createFactory(definition = CheckPrepaidDefinition)

    it.declareDefinition(checkPrepaidViewModel, Options(override = false))

    checkPrepaidViewModel.setIsViewModel()
}
