/*
 * Runs the pet-photo step of a pet registration flow: the user picks a gallery image or takes a
 * photo, crops it, and sees it as a round avatar. Gallery, camera and crop each finish through
 * onActivityResult, and the cropped URI ends up in showPhoto, which stores it as selectedUri.
 * onStepBack compares that URI with the one loaded from the pet record. If it differs, the file is
 * uploaded, the returned URL is saved to the pet through UpdatePetViewModel, and onBindStart runs
 * only after the "UpdatePetPhotoSuccess" result. Pet data and the step callbacks come from the
 * delegated NeoPetRegisterHolder, which is bound in onAttach and released in onDetach.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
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
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.FragmentPetRegisterPhotoBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawableUri
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.view.LifecycleCropPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecyclePickPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecycleTakePhotoView
import com.rallavex.pawfit.mvp.viewmodel.UpdatePetViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import com.rallavex.pawfit.point.recordEvent
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Members of INeoPetRegisterHolder, such as getPetRecord, onBindStart and setLoading, are
 * delegated to one NeoPetRegisterHolder created with each fragment instance.
 */
class NeoPetRegisterPhotoFragment : BaseSimpleFragment(), IPetRegisterFragmentCallback,
    INeoPetRegisterHolder by NeoPetRegisterHolder() {

    private val layoutId = R.layout.fragment_pet_register_photo
    private lateinit var binding: FragmentPetRegisterPhotoBinding
    private val pickPhotoView = LifecyclePickPhotoView()
    private val takePhotoView = LifecycleTakePhotoView()
    private val cropPhotoView = LifecycleCropPhotoView()
    /**
     * Photo currently displayed, which can be a fresh crop; onStepBack compares it with initialUri
     * to decide whether anything must be uploaded.
     */
    private var selectedUri: Uri? = null
    /**
     * Image URI stored on the pet record when the page was last loaded, or null if the record has
     * none.
     */
    private var initialUri: Uri? = null
    private val loadingDialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }
    private val uploadFileViewModel: UploadFileViewModel by viewModel()
    private val updatePetViewModel: UpdatePetViewModel by viewModel()

    /**
     * The holder receives false while the dialog is up and true once it is dismissed; onViewReady
     * also starts it at true.
     */
    private fun showLoading() {
        loadingDialogHolder.showLoadingDialogWithText()
        setLoading(false)
    }

    private fun dismissLoading() {
        loadingDialogHolder.hideLoadingDialog()
        setLoading(true)
    }

    private fun initView() {
        pickPhotoView.attachFragment(this)
        cropPhotoView.attachFragment(this)
        takePhotoView.attachFragment(this)
        binding.btnSelectFromGallery.setOnMultiClickListener {
            recordEvent("clk_pet_register_album")
            pickPhotoView.pickPhoto()
        }
        binding.btnTakePhoto.setOnMultiClickListener {
            recordEvent("clk_pet_register_take_photo")
            takePhotoView.requestTakePhoto()
        }
        loadPetImage()
    }

    private fun observeViewModels() {
        // Any upload error closes the dialog and shows the message, so no photo update follows.
        uploadFileViewModel.errorLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            act.showErrorText(it!!.getErrorMessage())
        }
        // The returned URL gets a timestamp appended before it is saved on the pet record, which
        // completes the second stage of the save chain.
        uploadFileViewModel.uploadUrlResult.observe(viewLifecycleOwner) {
            updatePetViewModel.updatePetPhoto(
                getPetRecord(),
                HeaderImageParams.appendTimestamp(it!!)
            )
        }
        // Only results tagged "UpdatePetPhotoSuccess" continue the flow; other results from this
        // shared view model are ignored.
        updatePetViewModel.successLiveData.observe(viewLifecycleOwner) {
            if (it.tagName == "UpdatePetPhotoSuccess") {
                dismissLoading()
                onBindStart()
            }
        }
        updatePetViewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (it.tagName == "UpdatePetPhotoError") {
                dismissLoading()
                act.showErrorText(it.throwableCause.getErrorMessage())
            }
        }
    }

    /**
     * Resets both initialUri and selectedUri from the pet record, so a cropped photo that has not
     * been saved is dropped whenever this runs.
     */
    private fun loadPetImage() = with(getPetRecord()) {
        initialUri = this.imageUri?.let { Uri.parse(it) }
        showPhoto(initialUri)
    }

    /**
     * A null uri shows the default placeholder drawable with no ring background; a real uri gets
     * the header background.
     */
    private fun showPhoto(uri: Uri?) {
        selectedUri = uri
        GlideImageLoader.load(
            binding.ivPetHead,
            GlideResource((uri?.toString() ?: getDrawableUri(R.drawable.ic_pet_register_default_holder))!!),
            GlideImageOptions(this).apply {
                // A signature that changes on every call makes Glide treat each load as new, so a
                // crop saved under the same URI still refreshes.
                signature(System.currentTimeMillis())
                transformAll(CircleCrop(), CenterCrop())
            }
        )
        if (uri == null) {
            binding.ivPetHead.background = null
        } else {
            binding.ivPetHead.setBackgroundResource(R.drawable.bg_register_pet_header)
        }
    }

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentPetRegisterPhotoBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * initView relies on binding, which createContentView has already set; observers are
     * registered once per view lifecycle.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initView()
        observeViewModels()
        setLoading(true)
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.textView5.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun onViewDestroyed() {
        loadingDialogHolder.destroy()
        super.onViewDestroyed()
    }

    /**
     * Every result is passed to all three photo views. A non-null camera or gallery URI is sent on
     * to cropping, and only a non-null crop result replaces the shown photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val takeRet = takePhotoView.getResultUri(requestCode, resultCode, data)
        if (takeRet != null) {
            cropPhotoView.startPetHeaderCrop(takeRet)
        }

        val ret = pickPhotoView.parseResultUri(requestCode, resultCode, data)
        if (ret != null) {
            cropPhotoView.startPetHeaderCrop(ret)
        }

        val cropRet = cropPhotoView.handleCropResult(requestCode, resultCode, data)
        if (cropRet != null) {
            //裁剪成功
            showPhoto(cropRet)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onDetach() {
        release()
        super.onDetach()
    }

    /**
     * Reloading when the fragment is shown again keeps the avatar in step with the pet record.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            //重新loader
            loadPetImage()
        }
    }

    override fun onStepBack() {
        val uri = selectedUri
        val path = uri?.path
        if (initialUri == selectedUri || path == null) {
            //选择文件又原页面一样 无需操作服务器
            onBindStart()
            return
        }

        //选择了不同文件地址
        showLoading()
        uploadFileViewModel.uploadFile(
            File(path),
            StoreConstant.profileImagePathByName("pet_${getPetRecord().pid}.jpg")
        )
    }

    /**
     * Moving forward saves nothing here; it only reports success to the holder.
     */
    override fun onStepNext() {
        onBindSuccess()
    }

    companion object {

        @JvmStatic
        fun newInstance(): NeoPetRegisterPhotoFragment {
            return NeoPetRegisterPhotoFragment()
        }
    }
}
