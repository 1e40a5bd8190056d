package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.AccountContract
import com.rallavex.pawfit.mvp.contract.ActivityGoalContract
import com.rallavex.pawfit.mvp.contract.AppMessageContract
import com.rallavex.pawfit.mvp.contract.AudioQuotaContract
import com.rallavex.pawfit.mvp.contract.BillingHistoryContract
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.contract.BillingItemDateContract
import com.rallavex.pawfit.mvp.contract.BillingListContract
import com.rallavex.pawfit.mvp.contract.BluetoothOpenContract
import com.rallavex.pawfit.mvp.contract.DataUsageContract
import com.rallavex.pawfit.mvp.contract.DeletePetContract
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.DeviceUpdateCheckerContract
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.contract.DownloadAWSFileContract
import com.rallavex.pawfit.mvp.contract.DownloadFileContract
import com.rallavex.pawfit.mvp.contract.EmailContract
import com.rallavex.pawfit.mvp.contract.ExportTripsContract
import com.rallavex.pawfit.mvp.contract.ForgotPasswordContract
import com.rallavex.pawfit.mvp.contract.FotaUpgradeContract
import com.rallavex.pawfit.mvp.contract.GuideContract
import com.rallavex.pawfit.mvp.contract.InviteeManagerContract
import com.rallavex.pawfit.mvp.contract.InviteePetEnableContract
import com.rallavex.pawfit.mvp.contract.InviteePetListContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LogoutContract
import com.rallavex.pawfit.mvp.contract.MessageCenterContract
import com.rallavex.pawfit.mvp.contract.MessageGroupContract
import com.rallavex.pawfit.mvp.contract.MessageSearchContract
import com.rallavex.pawfit.mvp.contract.MultiHomeWifiContract
import com.rallavex.pawfit.mvp.contract.NeoTripContract
import com.rallavex.pawfit.mvp.contract.PaceCounterContract
import com.rallavex.pawfit.mvp.contract.PawfitAudioContract
import com.rallavex.pawfit.mvp.contract.PaymentCancelContract
import com.rallavex.pawfit.mvp.contract.PaymentPendingContract
import com.rallavex.pawfit.mvp.contract.PetBreedsContract
import com.rallavex.pawfit.mvp.contract.PetInitCheckerContract
import com.rallavex.pawfit.mvp.contract.PetInviteeContract
import com.rallavex.pawfit.mvp.contract.PetLastSettingContract
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.contract.PetSafeZoneUpdateContract
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.PlanPreCheckContract
import com.rallavex.pawfit.mvp.contract.PortalPayContract
import com.rallavex.pawfit.mvp.contract.PowerSaveContract
import com.rallavex.pawfit.mvp.contract.PricePlanContract
import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.contract.QueryWifiContract
import com.rallavex.pawfit.mvp.contract.ReaderContract
import com.rallavex.pawfit.mvp.contract.RefundContract
import com.rallavex.pawfit.mvp.contract.RequestSharingContract
import com.rallavex.pawfit.mvp.contract.ResetDataUsageContract
import com.rallavex.pawfit.mvp.contract.SafeZoneAddContract
import com.rallavex.pawfit.mvp.contract.SafeZoneDeleteContract
import com.rallavex.pawfit.mvp.contract.SafeZoneEnableContract
import com.rallavex.pawfit.mvp.contract.SafeZoneListContract
import com.rallavex.pawfit.mvp.contract.SafeZoneUpdateContract
import com.rallavex.pawfit.mvp.contract.SafeZoneValuesContract
import com.rallavex.pawfit.mvp.contract.SafetyZoneContract
import com.rallavex.pawfit.mvp.contract.SafetyZoneDeleteContract
import com.rallavex.pawfit.mvp.contract.SafetyZoneToggleContract
import com.rallavex.pawfit.mvp.contract.ShareTokenContract
import com.rallavex.pawfit.mvp.contract.SocialLoginContact
import com.rallavex.pawfit.mvp.contract.SubmitPayContract
import com.rallavex.pawfit.mvp.contract.SubscriptionCancelContract
import com.rallavex.pawfit.mvp.contract.TemperatureSettingContract
import com.rallavex.pawfit.mvp.contract.ToggleContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.contract.TrackerStatusContract
import com.rallavex.pawfit.mvp.contract.TrackerTypeContract
import com.rallavex.pawfit.mvp.contract.UpdateAudioContract
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.contract.UserRegisterContract
import com.rallavex.pawfit.mvp.contract.WatchLoginContract
import com.rallavex.pawfit.mvp.contract.WifiSettingContract
import com.rallavex.pawfit.mvp.presenter.*
import com.rallavex.pawfit.mvp.presenter.GiftCodeContract
import com.rallavex.pawfit.mvp.presenter.SubTimeContract

import org.koin.dsl.ModuleDeclaration

/**
 * Koin Module
 *
 * */
val PresenterModuleDeclaration: ModuleDeclaration = {
    // Each binding is a factory, so every injection builds a new presenter and no state is shared
    // between screens or kept after the holder goes away. Each definition takes the view from the
    // injection parameters and resolves the rest by type; a type that no loaded module declares
    // fails when the presenter is first requested, not when Koin starts.
    factory<UserRegisterContract.Presenter>(definition = UserRegisterPresenterFactory())
    factory<UserProfileUpdateContract.Presenter>(definition = UserProfileUpdatePresenterFactory())
    factory<SocialLoginContact.Presenter>(definition = SocialLoginPresenterFactory)
    factory<AccountContract.Presenter>(definition = AccountPresenterFactory)
    factory<UploadFileContract.Presenter>(definition = UploadFilePresenterFactory)
    factory<LogoutContract.Presenter>(definition = LogoutPresenterFactory.instance)
    factory<ActivityGoalContract.Presenter>(definition = ActivityGoalPresenterFactory.instance)
    factory<GuideContract.Presenter>(definition = GuidePresenterFactory)
    factory<DeviceUpdateCheckerContract.Presenter>(definition = DeviceUpdateCheckerPresenterFactory)
    factory<DownloadFileContract.Presenter>(definition = DownloadFilePresenterFactory())
    factory<PaceCounterContract.Presenter>(definition = PaceCounterPresenterFactory())
    factory<WifiSettingContract.Presenter>(definition = WifiSettingPresenterFactory())
    factory<TemperatureSettingContract.Presenter>(definition = TemperatureSettingPresenterFactory())
    factory<NeoTripContract.Presenter>(definition = NeoTripPresenterFactory())
    factory<ToggleContract.Presenter>(definition = TogglePresenterFactory())
    factory<TrackerLocationContract.Presenter>(definition = TrackerLocationPresenterFactory())
    factory<UpdateAudioContract.Presenter>(definition = UpdateAudioPresenterFactory())
    factory<AudioQuotaContract.Presenter>(definition = AudioQuotaPresenterFactory())
    factory<DataUsageContract.Presenter>(definition = DataUsagePresenterFactory())
    factory<DeviceLocationContract.Presenter>(definition = DeviceLocationPresenterFactory)
    factory<PetProfileEditContract.Presenter>(definition = PetProfileEditPresenterFactory)
    factory<DeviceVersionContract.Presenter>(definition = DeviceVersionPresenterFactory)
    factory<DownloadAWSFileContract.Presenter>(definition = DownloadAWSFilePresenterFactory)
    factory<EmailContract.Presenter>(definition = EmailPresenterFactory)
    factory<ExportTripsContract.Presenter>(definition = ExportTripsPresenterFactory)
    factory<SafeZoneValuesContract.Presenter>(definition = SafeZoneValuesPresenterFactory)
    factory<FotaUpgradeContract.Presenter>(definition = FotaUpgradePresenterFactory)
    factory<InviteeManagerContract.Presenter>(definition = InviteeManagerPresenterFactory)
    factory<InviteePetEnableContract.Presenter>(definition = InviteePetEnablePresenterFactory)
    factory<InviteePetListContract.Presenter>(definition = InviteePetListPresenterFactory)
    factory<InviteeSafeZoneContract.Presenter>(definition = InviteeSafeZonePresenterFactory)
    factory<MultiHomeWifiContract.Presenter>(definition = MultiHomeWifiPresenterFactory)
    factory<PawfitAudioContract.Presenter>(definition = PawfitAudioPresenterFactory)
    factory<PetInitCheckerContract.Presenter>(definition = PetInitCheckerPresenterFactory)
    factory<QueryPowerContract.Presenter>(definition = QueryPowerPresenterFactory)
    factory<SafetyZoneToggleContract.Presenter>(definition = SafetyZoneTogglePresenterFactory)
    factory<SafeZoneEnableContract.Presenter>(definition = PetSafeZoneEnablePresenterFactory)
    factory<SafetyZoneContract.Presenter>(definition = SafetyZonePresenterFactory)
    factory<SafetyZoneDeleteContract.Presenter>(definition = SafetyZoneDeletePresenterFactory)
    factory<RequestSharingContract.Presenter>(definition = RequestSharingPresenterFactory)
    factory<QueryWifiContract.Presenter>(definition = QueryWifiPresenterFactory)
    factory<ReaderContract.Presenter>(definition = ReaderPresenterFactory)
    factory<PowerSaveContract.Presenter>(definition = PowerSavePresenterFactory)
    factory<PetSelectedContract.Presenter>(definition = PetSelectedPresenterFactory)
    factory<PetSafeZoneUpdateContract.Presenter>(definition = PetSafeZoneUpdatePresenterFactory)
    factory<PetLastSettingContract.Presenter>(definition = PetLastSettingPresenterFactory)
    factory<PetInviteeContract.Presenter>(definition = PetInviteePresenterFactory)
    factory<DeletePetContract.Presenter>(definition = DeletePetPresenterFactory)
    factory<ShareTokenContract.Presenter>(definition = ShareTokenPresenterFactory)
    factory<ForgotPasswordContract.Presenter>(definition = ForgotPasswordPresenterFactory)
    factory<MessageCenterContract.Presenter>(definition = MessageCenterPresenterFactory)
    factory<MessageGroupContract.Presenter>(definition = MessageGroupPresenterFactory)
    factory<MessageSearchContract.Presenter>(definition = MessageSearchPresenterFactory)
    factory<PetBreedsContract.Presenter>(definition = PetBreedsPresenterFactory)
    factory<SafeZoneAddContract.Presenter>(definition = SafeZoneAddPresenterFactory)
    factory<ResetDataUsageContract.Presenter>(definition = ResetDataUsagePresenterFactory)
    factory<SafeZoneDeleteContract.Presenter>(definition = SafeZoneDeletePresenterFactory)
    factory<SafeZoneUpdateContract.Presenter>(definition = SafeZoneUpdatePresenterFactory)
    factory<SafeZoneListContract.Presenter>(definition = SafeZoneListPresenterFactory)
    factory<WatchLoginContract.Presenter>(definition = WatchLoginPresenterFactory.instance)
    factory<BluetoothOpenContract.Presenter>(definition = BluetoothOpenPresenterFactory.instance)
    factory<TrackerTypeContract.Presenter>(definition = TrackerTypePresenterFactory.instance)
    factory<AppMessageContract.Presenter>(definition = AppMessagePresenterFactory.instance)
    factory<BillingItemDateContract.Presenter>(definition = BillingItemDatePresenterFactory.instance)
    factory<BillingListContract.Presenter>(definition = BillingListPresenterFactory.instance)
    factory<BillingItemCheckContract.Presenter>(definition = BillingItemCheckPresenterFactory.instance)
    // GiftCodeContract is imported from the presenter package, not the contract package, unlike
    // most contracts here. Binding by interface type works the same way wherever the interface
    // lives, so moving it only changes the import.
    factory<GiftCodeContract.Presenter>(definition = GiftCodePresenterFactory.instance)
    factory<PaymentCancelContract.Presenter>(definition = PaymentCancelPresenterFactory.instance)
    factory<PaymentPendingContract.Presenter>(definition = PaymentPendingPresenterFactory.instance)
    factory<PlanPreCheckContract.Presenter>(definition = PlanPreCheckPresenterFactory.instance)
    factory<PortalPayContract.Presenter>(definition = PortalPayPresenterFactory.instance)
    factory<RefundContract.Presenter>(definition = RefundPresenterFactory.instance)
    factory<SubmitPayContract.Presenter>(definition = SubmitPayPresenterFactory)
    factory<SubscriptionCancelContract.Presenter>(definition = SubscriptionCancelPresenterFactory)
    // SubTimeContract also comes from the presenter package. The same rule holds: only the import
    // path depends on where it is declared.
    factory<SubTimeContract.Presenter>(definition = SubTimePresenterFactory)
    factory<TrackerStatusContract.Presenter>(definition = TrackerStatusPresenterFactory)
    factory<BillingHistoryContract.Presenter>(definition = BillingHistoryPresenterFactory)
    factory<PricePlanContract.Presenter>(definition = PricePlanPresenterFactory)
}
