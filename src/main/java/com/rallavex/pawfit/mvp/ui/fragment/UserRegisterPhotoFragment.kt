/*
 * Runs one step of user registration in which the user picks a gallery photo or takes a new one,
 * crops it and sees the result as a round avatar. Both buttons hand off to helper views, which
 * must be attached to this fragment first. onActivityResult passes every result to the take, pick
 * and crop helpers in turn: a Uri from take or pick starts a crop, and a crop Uri is sent to the
 * host activity and loaded into the avatar. The step-finish observable always reports success, so
 * a photo is optional.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.FragmentRegisterUserPhotoBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.callback.OnImageSelectedListener
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.mvp.ui.view.CropPhotoView
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.mvp.ui.view.TakePhotoView
import com.rallavex.pawfit.point.recordPoint
import io.reactivex.Observable

class UserRegisterPhotoFragment : BaseSimpleFragment(), StepFinishCallback {
    private val layoutId = R.layout.fragment_register_user_photo

    private val pickPhotoView = PickPhotoView()
    private val takePhotoView = TakePhotoView()
    private val cropPhotoView = CropPhotoView()
    /**
     * Resolved once, on first use; if the host activity does not implement OnImageSelectedListener
     * this is null and the crop callback is skipped.
     */
    private val listenerLazy = lazy {
        act as? OnImageSelectedListener
    }
    private lateinit var binding: FragmentRegisterUserPhotoBinding

    private val listener get() = listenerLazy.value

    /**
     * Hard cast, so reading this throws ClassCastException unless the host activity implements
     * UserRegisterProvider.
     */
    private val userRegister: UserRegister get() = (act as UserRegisterProvider).getUserRegister()

    /**
     * Must run before either button is clicked, since the click handlers call straight into these
     * helpers.
     */
    private fun setupPhotoViews() {
        pickPhotoView.attachFragment(this)
        cropPhotoView.attachFragment(this)
        takePhotoView.attachFragment(this)
    }

    /**
     * Emits true once and then completes, so this step never blocks moving on, whether or not a
     * photo was chosen.
     */
    override fun observeStepFinish(): Observable<Boolean> {
        return Observable.create {
            it.onNext(true)
            it.onComplete()
        }
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentRegisterUserPhotoBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setupPhotoViews()
        // Each tap records an analytics point before opening the gallery picker.
        binding.btnSelectFromGallery.setOnMultiClickListener {
            recordPoint("clk_sign_up_album")
            pickPhotoView.pickPhoto()

        }
        // Records its own analytics point and then asks the helper to launch the camera.
        binding.btnTakePhoto.setOnMultiClickListener {
            recordPoint("clk_sign_up_take_photo")
            takePhotoView.requestTakePhoto()

        }
        notifyDarkMode(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A camera result and a gallery result both feed the same pet-header crop, so either
        // source ends in one cropped image.
        val uriStartCrop = takePhotoView.getResultUri(requestCode, resultCode, data)
        if (uriStartCrop != null) {
            cropPhotoView.startPetHeaderCrop(uriStartCrop)
        }
        val pickPhotoUri = pickPhotoView.parseResultUri(requestCode, resultCode, data)
        if (pickPhotoUri != null) {
            cropPhotoView.startPetHeaderCrop(pickPhotoUri)
        }

        val cropUri = cropPhotoView.handleCropResult(requestCode, resultCode, data)
        // A non-null Uri here is the final photo: the host is told first, and then the avatar is
        // redrawn from the file path.
        if (cropUri != null) {
            listener?.onImageSelected(cropUri)
            val glideResource = GlideResource(cropUri.path?:"")
            val option = GlideImageOptions(this).apply {
                // Shapes the image into a circle, and uses the same default header drawable while
                // loading and on error.
                transformAll(CircleCrop(), CenterCrop())
                placeholder(com.rallavex.pawfit.R.drawable.ic_default_header_with_bg)
                error(com.rallavex.pawfit.R.drawable.ic_default_header_with_bg)
            }
            GlideImageLoader.load(binding.ivUserHead, glideResource, option)
            // Adds the registration header background behind the round avatar once a cropped photo
            // is shown.
            binding.ivUserHead.setBackgroundResource(R.drawable.bg_register_pet_header)
        }
    }

    /**
     * Only the pick and take helpers are detached here, before the base class tears the view down.
     */
    override fun onDestroyView() {
        pickPhotoView.detach()
        takePhotoView.detach()
        super.onDestroyView()
    }

    /**
     * Re-applies the title text colour whenever dark mode changes, so the title follows the
     * current theme.
     */
    override fun onDarkModeChanged(isSystemDarkMode: Boolean) {
        super.onDarkModeChanged(isSystemDarkMode)
        binding.tvTitlePhoto.setTextColor(darkUtils.getPrimaryTextColor())
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserRegisterPhotoFragment = UserRegisterPhotoFragment()
    }

}
