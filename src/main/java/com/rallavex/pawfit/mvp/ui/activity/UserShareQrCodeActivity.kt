/*
 * Shows the current user's profile card with a QR code that encodes a friend-adding share URL,
 * which can also be shared as text. The user and URL are resolved lazily on first use and then
 * reused. initContent configures the views, then refreshAll(true) applies theme colours through
 * onRefreshUi. The QR bitmap is encoded on a computation thread only after the image view is laid
 * out, and is delivered on the main thread. Its subscription is tracked in disposables and
 * released in destroy during onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.ext.subscribeOnComputation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.ActivityUserShareQrcodeBinding
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.value.ConstValue
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic

class UserShareQrCodeActivity : BaseSimpleActivity(), IDisposables {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, UserShareQrCodeActivity::class.java)
        }
    }

    /**
     * Kept as a separate Lazy so that user can delegate to it, giving one fetch of the current
     * user for the whole activity.
     */
    private val userLazy = lazy { AppUser.getCurrentUser() }

    /**
     * Both branches build the same id and type query and differ only in the page path, which
     * alwaysAllow() selects.
     */
    private val urlLazy = lazy {

        if (alwaysAllow()) {
            ConstValue.appVersion + "/share/index.html?id=" +
                    user.pawfitId +"&type="+
                    getString2(R.string.type_add_friend)
        } else {
            ConstValue.appVersion + "/app/index.html?id=" +
                    user.pawfitId +"&type="+
                    getString2(R.string.type_add_friend)
        }
    }

    private val user by userLazy

    private val shareUrl by urlLazy

    private val layoutId: Int = R.layout.activity_user_share_qrcode

    private val disposables = IDisposablesImpl()

    private lateinit var binding: ActivityUserShareQrcodeBinding

    private fun initToolbar() {
        binding.tbTitle.resetStyle()
        updateToolbarTheme()
        binding.tbTitle.setNavigationOnClickListener {
            onBackClicked(it)
        }
    }

    private fun initView() {
        initToolbar()
       loadUserHeader()
        binding.tvUserName.text= user.userSettingRecord.customer
        // The id text is substituted into the content_pawfit_id format string.
        binding.tvPawfitId.text=  String.format(getString2(R.string.content_pawfit_id), user.getPawfitIdMaxLengthText( 16))
        binding.ivShareQrCode.setOnMultiClickListener {
            ShareUtils.shareText(this@UserShareQrCodeActivity,shareUrl)
        }
        binding.flRefresh.visibility=View.GONE
        // The encoder uses the view's width as the bitmap size, so it must wait for layout,
        // because before that the width is still zero.
        ViewGlobal.runOnceLaidOut(binding.ivQrCode) {
            loadQrCode()
        }
    }
    private fun updateToolbarTheme() {
        if (darkUtils.dark){
            binding.tbTitle.setDarkStyle()
        }else{
            binding.tbTitle.setLightStyle()
        }
    }

    private fun loadUserHeader() {
        // Falls back to the default header drawable on error, and the signature is tied to
        // imageSignKey so the cached avatar is keyed by that value as well as the URI.
        GlideImageLoader.load(binding.ivUserHeader, GlideResource(user.userSettingRecord.imageUri), GlideImageOptions(this).apply {
            error(R.drawable.ic_default_header_with_bg)
            transformAll(CircleCrop(), CenterCrop())
            signature(user.userSettingRecord.imageSignKey)
        })
    }

    override fun getContentView(): View {
        binding=ActivityUserShareQrcodeBinding.inflate(layoutInflater)
        return binding.root

    }

    /**
     * Recolours every themed view from darkUtils; the toolbar style is only reapplied on
     * non-forced refreshes, since on the forced first pass initToolbar has just set it.
     */
    override fun onRefreshUi(isForce: Boolean) {
        super.onRefreshUi(isForce)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tbTitle.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvUserName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPawfitId.setTextColor(darkUtils.getTextAlpha50Color())
        binding.tvShareQrCode.setTextColor(darkUtils.getTextAlpha50Color())
        darkUtils.applyImageTint(binding.ivShareQrCode, darkTint = darkUtils.getImageTintOrNull())
        binding.cvUserQrCode.setCardBackgroundTint(darkUtils.getCardColor())

        binding.vDecBottom.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDec.setBackgroundColor(darkUtils.getDecLineColor())


        if (!isForce){
            updateToolbarTheme()
        }

    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * The views are configured first, and then refreshAll(true) applies the theme colours to them.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        refreshAll(true)
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
       disposables.destroy()
    }

    /**
     * Pending work is disposed before the base teardown so a late QR result does not reach views
     * of a finishing activity.
     */
    override fun onNormalDestroy() {
        destroy()
        super.onNormalDestroy()
    }
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Encoding errors, both in the stream and at subscription, are swallowed, so on failure
     * ivQrCode simply stays without a bitmap.
     */
    private fun loadQrCode() {
        try {
            val disposable = Observable.fromCallable {
                // 创建二维码位图，第一个参数是二维码内容，第二个参数是二维码图片大小（单位像素）
                QRCodeEncoder.syncEncodeQRCode(shareUrl, binding.ivQrCode.width)
            }
                .subscribeOnComputation()
                .observeOnMainThread()
                .subscribe({
                    binding.ivQrCode.setBitmapIfValid(it)

                }, {
                    //do nothing
                })
            // Registering it here lets destroy cancel the encode if the activity goes away first.
            addDisposable(disposable)
        } catch (e: Exception) {
            //do nothing
        }
    }
}
