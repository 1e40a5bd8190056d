/*
 * Screen for finding a walk friend: tapping the id field opens a pawfit id search screen, the card
 * opens friend creation, and the icons either show the user's own QR code or start a scan. A scan
 * result arrives in onActivityResult, where ScanQrCodeView parses it and the "id" query parameter
 * of the decoded content goes to AddFriendHolder to open that profile. An optional merge id given
 * to buildIntent is passed to the search screen and to AddFriendHolder, and it hides the
 * create-friend area. initContent attaches the scanner before any click can use it, and
 * onNormalDestroy releases it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySearchWalkFriendBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.module.AddFriendHolder
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.ScanQrCodeView
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class SearchWalkFriendActivity : BaseSimpleActivity() {

    companion object {
        /**
         * Request code for the search screen, which is started with a shared-element transition
         * from the input field.
         */
        private const val REQUEST_CODE_SEARCH_PAWFIT_ID = 1366
        private const val EXTRA_MERGE_PAWFIT_ID = "MergePawfitId"

        @JvmStatic
        fun buildIntent(context: Context, mergeFriendId: Long? = null): Intent {
            val intent = Intent(context, SearchWalkFriendActivity::class.java)
            // The extra is written only when an id is given, so buildIntent(context) leaves it out
            // and mergeFriendId later reads the -1 default and resolves to null.
            if (mergeFriendId != null) {
                intent.putExtra(EXTRA_MERGE_PAWFIT_ID, mergeFriendId)
            }
            return intent
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_search_walk_friend
    /**
     * Assigned in getContentView. Every method below that touches binding depends on that call
     * having run first, or lateinit access throws.
     */
    private lateinit var binding: ActivitySearchWalkFriendBinding
    private val scanQrCodeView by lazy {
        ScanQrCodeView()
    }
    private val loadingDialogView: ILoadingDialogView by lazy {
        LoadingDialogView(this)
    }
    private val mergeFriendId by lazy {
        // -1 means no id to merge was passed
        intent.getLongExtra(EXTRA_MERGE_PAWFIT_ID, -1).let {
            if (it == -1L) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Lazy, so it is built on the first accepted scan result, and mergeFriendId is read from the
     * intent at that point.
     */
    private val addFriendHolder by lazy {
        AddFriendHolder(this, loadingDialogView, mergeFriendId)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initViews() {
        initToolbar()
        // Fills the placeholder in content_my_pawfit_id with getPawfitIdMaxLengthText(16) of the
        // current user. With no current user it uses an empty string.
        binding.tvMyPawfitId.text = String.format(
            getString2(R.string.content_my_pawfit_id),
            AppUser.getCurrentUser()?.getPawfitIdMaxLengthText(16).orEmpty()
        )
        binding.tvInputPawfitId.setOnMultiClickListener {
            runActionOnce {
                val intent = SearchPawfitIDActivity.newIntent(this, mergeFriendId)
                // The transition shares tvInputPawfitId under the view_search_title name. The
                // animation only pairs up if the search screen gives its view that same transition
                // name.
                ActivityCompat.startActivityForResult(
                    this, intent,
                    REQUEST_CODE_SEARCH_PAWFIT_ID,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        binding.tvInputPawfitId,
                        getString2(R.string.view_search_title)
                    ).toBundle()
                )
            }
        }
        binding.vBgCreateFriend.setOnMultiClickListener {
            runActionOnce {
                startActivity(CreateWalkFriendActivity.newIntent(this))
            }
        }
        binding.ivQrCode.setOnMultiClickListener {
            runActionOnce {
                startActivity(UserShareQrCodeActivity.createIntent(this))
            }
        }
        // Unlike the three navigation clicks above, the scan click is not wrapped in
        // runActionOnce.
        binding.ivScanCode.setOnMultiClickListener {
            scanQrCodeView.scanQrCode(2)
        }
    }

    /**
     * 创建好友 区域显示
     */
    private fun setCreateFriendVisibility(visibility: Int) {
        // The five views of the create-friend card are switched together so that no part of the
        // card is left showing on its own.
        binding.vBgCreateFriend.visibility = visibility
        binding.ivCreateFriend.visibility = visibility
        binding.tvCreateFriend.visibility = visibility
        binding.tvContentTip.visibility = visibility
        binding.ivGoRight.visibility = visibility
    }

    override fun getContentView(): View {
        binding = ActivitySearchWalkFriendBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // Recolors every themed view from darkUtils, so it needs binding to be inflated already.
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.llInput.setBackgroundColor(darkUtils.getCardColor())
        binding.tvInputPawfitId.setTextColor(darkUtils.getTextAlpha40Color())
        darkUtils.applyImageTint(binding.ivScanCode, darkTint = darkUtils.getImageTintOrNull())
        binding.tvMyPawfitId.setTextColor(darkUtils.getTextAlpha60Color())
        binding.vBgCreateFriend.setBackgroundColor(darkUtils.getCardColor())
        binding.tvCreateFriend.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivGoRight.setTintColor(darkUtils.getArrowTint())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        scanQrCodeView.attachActivity(this)
        // 合并好友时不能显示 新建好友 区域
        setCreateFriendVisibility(if (mergeFriendId == null) View.VISIBLE else View.GONE)
        initViews()
        refreshAll(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result from parseScanResult ends the handling here. Otherwise the pair carries a
        // status code and the decoded text.
        val decodeQrCodeResult = scanQrCodeView.parseScanResult(requestCode, resultCode, data)
            ?: return
        val code = decodeQrCodeResult.first
        val content = decodeQrCodeResult.second
        // Code 0 is the only case that shows an error. Any other code except 1, or blank content,
        // is dropped without a message.
        if (code == 0) {
            showErrorRes(R.string.decode_qr_code_fail)
            return
        }
        if (code != 1 || content.isNullOrBlank()) {
            return
        }
        // Only the "id" query parameter is used. For example, content whose query holds id=123
        // gives "123", while content with no id, or an empty one, returns without opening
        // anything.
        val pawfitId = Uri.parse(content).getQueryParameter("id")
        if (pawfitId == null || pawfitId.isEmpty()) {
            return
        }
        addFriendHolder.openFriendProfile(pawfitId)
    }

    override fun onNormalDestroy() {
        // The scanner is released before the base class runs its own teardown.
        scanQrCodeView.release()
        super.onNormalDestroy()
    }
}
