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

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin Module
 *
 * */
val presenterModule = module {
    // Each binding is a factory, so every injection builds a new presenter and no state is shared
    // between screens or kept after the holder goes away. The single get() is resolved by the
    // constructor's parameter type. That type must be declared in another module loaded into the
    // same Koin application; if it is not, the failure shows up when the presenter is first
    // requested, not when Koin starts.
    factory<UserRegisterContract.Presenter> { SignUpPresenter(get()) }
    factory<UserProfileUpdateContract.Presenter> { UserFullProfilePresenter(get()) }
    factory<SocialLoginContact.Presenter> { SocialLoginPresenter(get()) }
    factory<AccountContract.Presenter> { AccountPresenter(get()) }
    factory<UploadFileContract.Presenter> { UploadFilePresenter(get()) }
    factory<LogoutContract.Presenter> { LogoutPresenter(get()) }
    factory<ActivityGoalContract.Presenter> { ActivityGoalPresenter(get()) }
    factory<GuideContract.Presenter> { GuidePresenter(get()) }
    // androidContext() returns the Context registered when Koin was started, not the Activity or
    // Fragment that asks for the presenter. If no context was registered at startup, this lookup
    // throws when the presenter is first requested.
    factory<DeviceUpdateCheckerContract.Presenter> {
        DeviceUpdateCheckerPresenter(
            androidContext(),
            get()
        )
    }
    // The presenters from here to the end of the first group take the context first and the
    // resolved dependency second. Swapping the argument order does not compile, because each
    // lambda passes them positionally to the constructor.
    factory<DownloadFileContract.Presenter> { DownloadFilePresenter(androidContext(), get()) }
    factory<PaceCounterContract.Presenter> { PaceCounterPresenter(androidContext(), get()) }
    factory<WifiSettingContract.Presenter> { WifiSettingPresenter(androidContext(), get()) }
    factory<TemperatureSettingContract.Presenter> { TemperatureSettingPresenter(androidContext(), get()) }
    factory<NeoTripContract.Presenter> { NeoTripPresenter(get()) }
    factory<ToggleContract.Presenter> { TogglePresenter(get()) }
    factory<TrackerLocationContract.Presenter> { TrackerLocationPresenter(get()) }
    factory<UpdateAudioContract.Presenter> { UpdateAudioPresenter(get()) }
    factory<AudioQuotaContract.Presenter> { AudioQuotaPresenter(get()) }
    factory<DataUsageContract.Presenter> { DataUsagePresenter(get()) }
    // The Impl suffix on these class names is only naming. The binding key is still the
    // Contract.Presenter interface, so callers never refer to the Impl types.
    factory<DeviceLocationContract.Presenter> {
        DeviceLocationPresenterImpl(
            androidContext(),
            get()
        )
    }
    factory<PetProfileEditContract.Presenter> { PetProfileEditPresenterImpl(androidContext(), get()) }
    factory<DeviceVersionContract.Presenter> { DeviceVersionPresenterImpl(androidContext(), get()) }
    factory<DownloadAWSFileContract.Presenter> { DownloadAWSFilePresenterImpl(androidContext(), get()) }
    factory<EmailContract.Presenter> { EmailPresenterImpl(androidContext(), get()) }
    factory<ExportTripsContract.Presenter> { ExportTripsPresenterImpl(androidContext(), get()) }
    factory<SafeZoneValuesContract.Presenter> { SafeZoneValuesPresenterImpl(androidContext(), get()) }
    factory<FotaUpgradeContract.Presenter> { FotaUpgradePresenterImpl(androidContext(), get()) }
    factory<InviteeManagerContract.Presenter> { InviteeManagerPresenterImpl(androidContext(), get()) }
    factory<InviteePetEnableContract.Presenter> { InviteePetEnablePresenterImpl(androidContext(), get()) }
    factory<InviteePetListContract.Presenter> { InviteePetListPresenterImpl(androidContext(), get()) }
    factory<InviteeSafeZoneContract.Presenter> { InviteeSafeZonePresenterImpl(androidContext(), get()) }
    factory<MultiHomeWifiContract.Presenter> { MultiHomeWifiPresenterImpl(androidContext(), get()) }
    factory<PawfitAudioContract.Presenter> { PawfitAudioPresenterImpl(get()) }
    factory<PetInitCheckerContract.Presenter> { PetInitCheckerPresenterImpl(get()) }
    factory<QueryPowerContract.Presenter> { QueryPowerPresenterImpl(get()) }
    factory<SafetyZoneToggleContract.Presenter> { SafetyZoneTogglePresenterImpl(get()) }
    factory<SafeZoneEnableContract.Presenter> { SafeZoneEnablePresenterImpl(get()) }
    factory<SafetyZoneContract.Presenter> { SafetyZonePresenterImpl(get()) }
    factory<SafetyZoneDeleteContract.Presenter> { SafetyZoneDeletePresenterImpl(get()) }
    factory<RequestSharingContract.Presenter> { RequestSharingPresenterImpl(get()) }
    factory<QueryWifiContract.Presenter> { QueryWifiPresenterImpl(get()) }
    factory<ReaderContract.Presenter> { ReaderPresenterImpl(get()) }
    // These three presenters receive the Koin container itself rather than a resolved dependency.
    // They look up what they need later, when they ask for it. A missing definition therefore
    // surfaces inside the presenter at that later call, not while it is being constructed.
    factory<PowerSaveContract.Presenter> { PowerSavePresenter(getKoin()) }
    factory<PetSelectedContract.Presenter> { PetSelectedPresenter(getKoin()) }
    factory<PetSafeZoneUpdateContract.Presenter> { PetSafeZoneUpdatePresenter(getKoin()) }
    // From here the bindings go back to resolving a dependency by type at construction. Only the
    // three presenters above hold the container.
    factory<PetLastSettingContract.Presenter> { PetLastSettingPresenter(get()) }
    factory<PetInviteeContract.Presenter> { PetInviteePresenter(get()) }
    factory<DeletePetContract.Presenter> { DeletePetPresenter(androidContext(), get()) }
    factory<ShareTokenContract.Presenter> { ShareTokenPresenter(androidContext(), get()) }
    factory<ForgotPasswordContract.Presenter> { ForgotPasswordPresenter(androidContext(), get()) }
    factory<MessageCenterContract.Presenter> { MessageCenterPresenter(androidContext(), get()) }
    factory<MessageGroupContract.Presenter> { MessageGroupPresenter(androidContext(), get()) }
    factory<MessageSearchContract.Presenter> { MessageSearchPresenter(androidContext(), get()) }
    factory<PetBreedsContract.Presenter> { PetBreedsPresenter(androidContext(), get()) }
    factory<SafeZoneAddContract.Presenter> { SafeZoneAddPresenter(androidContext(), get()) }
    factory<ResetDataUsageContract.Presenter> { ResetDataUsagePresenter(androidContext(), get()) }
    factory<SafeZoneDeleteContract.Presenter> { SafeZoneDeletePresenter(androidContext(), get()) }
    factory<SafeZoneUpdateContract.Presenter> { SafeZoneUpdatePresenter(androidContext(), get()) }
    factory<SafeZoneListContract.Presenter> { SafeZoneListPresenter(androidContext(), get()) }
    factory<WatchLoginContract.Presenter> { WatchLoginPresenter(androidContext(), get()) }
    factory<BluetoothOpenContract.Presenter> { BluetoothOpenPresenter(androidContext(), get()) }
    factory<TrackerTypeContract.Presenter> { TrackerTypePresenter(androidContext(), get()) }
    factory<AppMessageContract.Presenter> { AppMessagePresenter(androidContext(), get()) }
    factory<BillingItemDateContract.Presenter> { BillingItemDatePresenter(androidContext(), get()) }
    factory<BillingListContract.Presenter> { BillingListPresenter(androidContext(), get()) }
    factory<BillingItemCheckContract.Presenter> { BillingItemCheckPresenter(androidContext(), get()) }
    // GiftCodeContract is imported from the presenter package, not the contract package, unlike
    // most contracts here. Binding by interface type works the same way wherever the interface
    // lives, so moving it only changes the import.
    factory<GiftCodeContract.Presenter> { GiftCodePresenter(androidContext(), get()) }
    factory<PaymentCancelContract.Presenter> { PaymentCancelPresenter(androidContext(), get()) }
    factory<PaymentPendingContract.Presenter> { PaymentPendingPresenter(androidContext(), get()) }
    factory<PlanPreCheckContract.Presenter> { PlanPreCheckPresenter(androidContext(), get()) }
    factory<PortalPayContract.Presenter> { PortalPayPresenter(androidContext(), get()) }
    factory<RefundContract.Presenter> { RefundPresenter(androidContext(), get()) }
    factory<SubmitPayContract.Presenter> { SubmitPayPresenter(androidContext(), get()) }
    factory<SubscriptionCancelContract.Presenter> { SubscriptionCancelPresenter(androidContext(), get()) }
    // SubTimeContract also comes from the presenter package. The same rule holds: only the import
    // path depends on where it is declared.
    factory<SubTimeContract.Presenter> { SubTimePresenter(androidContext(), get()) }
    factory<TrackerStatusContract.Presenter> { TrackerStatusPresenter(androidContext(), get()) }
    factory<BillingHistoryContract.Presenter> { BillingHistoryPresenter(androidContext(), get()) }
    factory<PricePlanContract.Presenter> { PricePlanPresenter(androidContext(), get()) }
}
