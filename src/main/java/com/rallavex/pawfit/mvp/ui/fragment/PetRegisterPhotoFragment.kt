/*
 * Shows a pet-registration step where the user gives the pet a head photo from the gallery or the
 * camera. Either source goes through CropPhotoView. Only the cropped uri is passed to the host's
 * OnImageSelectedListener and shown as a round preview. The host activity supplies the pet through
 * PetRecordProvider, and its saved image seeds the preview. observeStepFinish always reports true,
 * so choosing a photo is optional for finishing the step.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Intent
import android.net.Uri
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
import com.rallavex.pawfit.databinding.FragmentPetRegisterPhotoBinding
import com.rallavex.pawfit.ext.getDrawableUri
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.OnImageSelectedListener
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.view.CropPhotoView
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.mvp.ui.view.TakePhotoView
import com.rallavex.pawfit.point.submitEventRecordByName
import io.reactivex.Observable

class PetRegisterPhotoFragment : BaseSimpleFragment(), StepFinishCallback {

    private val layoutId = R.layout.fragment_pet_register_photo
    private lateinit var binding: FragmentPetRegisterPhotoBinding

    private val pickPhotoView: PickPhotoView = PickPhotoView()
    private val takePhotoView: TakePhotoView = TakePhotoView()
    private val cropPhotoView: CropPhotoView = CropPhotoView()

    /**
     * Optional: a host that does not implement the listener still works, just without the
     * callback.
     */
    private val imageListener: OnImageSelectedListener? by lazy {
        act as? OnImageSelectedListener
    }

    /**
     * The host must implement PetRecordProvider; otherwise the cast throws on first use in
     * onViewReady.
     */
    private val pet: PetRecord by lazy {
        (act as PetRecordProvider).petRecord
    }

    private var photoUri : Uri? = null

    private fun setupPhotoCallbacks() {
        pickPhotoView.attachFragment(this)
        cropPhotoView.attachFragment(this)
        takePhotoView.attachFragment(this)
    }

    /**
     * With no uri the placeholder drawable is shown with no background; a chosen photo gets
     * bg_register_pet_header behind it.
     */
    private fun loadPetHead(uri: Uri?) {
        val resource = GlideResource(
            uri?.toString()
                ?: getDrawableUri(R.drawable.ic_pet_register_default_holder))
        val glideImageOptions = GlideImageOptions(this).apply {
            // A new time-based signature on every call keeps an earlier load of the same uri from
            // being reused.
            signature(System.currentTimeMillis())
            transformAll(CircleCrop(), CenterCrop())
        }
        GlideImageLoader.load(binding.ivPetHead, resource, glideImageOptions)

        if (uri == null) {
            binding.ivPetHead.background = null
        } else {
            binding.ivPetHead.setBackgroundResource(R.drawable.bg_register_pet_header)
        }
    }

    /**
     * No validation: emits true and completes at once.
     */
    override fun observeStepFinish(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    override val layoutRes: Int get() = layoutId

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            FragmentPetRegisterPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Starts from the pet's saved image, if any, before anything is picked.
        photoUri = pet.image?.let { Uri.parse(it) }

        setupPhotoCallbacks()
        loadPetHead(photoUri)

        // Each tap records the named event before opening the gallery picker.
        binding.btnSelectFromGallery.setOnMultiClickListener {
            submitEventRecordByName("clk_pet_register_album")
            pickPhotoView.pickPhoto()
        }

        // Same pattern for the camera: the event is recorded, then a photo is requested.
        binding.btnTakePhoto.setOnMultiClickListener {
            submitEventRecordByName("clk_pet_register_take_photo")
            takePhotoView.requestTakePhoto()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //从take拍照取出uri，cropPhotoView接着裁剪，后续有结果则imageListener回调
        takePhotoView.getResultUri(
            requestCode,
            resultCode,
            data
        )?.let {
            // A camera photo is not used directly; it is sent on to cropping first.
            cropPhotoView.startPetHeaderCrop(
                it
            )
        }

        // Every result is also offered to the gallery parser and then the crop handler; only a
        // non-null uri leads to action.
        pickPhotoView.parseResultUri(
            requestCode,
            resultCode,
            data
        )?.let {
            cropPhotoView.startPetHeaderCrop(
                it
            )
        }

        // A finished crop is the only result sent to the host and loaded into the preview.
        cropPhotoView.handleCropResult(
            requestCode,
            resultCode,
            data
        )?.let {
            imageListener?.onImageSelected(it)
            loadPetHead(it)
        }
    }

    /**
     * Detaches the picker and camera helpers before the view is torn down.
     */
    override fun onDestroyView() {
        pickPhotoView.detach()
        takePhotoView.detach()
        super.onDestroyView()
    }

    companion object {

        /**
         * Factory returning a new instance with no arguments.
         */
        @JvmStatic
        fun create10() = PetRegisterPhotoFragment()
    }
}
