/*
 * Lets the user look up an account by typed ID, then opens the matching friend's profile or an
 * add-friend screen. Typing mirrors the text into a tappable search row, and the done key or a tap
 * on that row sends the query to the view model and shows a loading dialog. The observers
 * registered in initContent end the search with an error, a not-found panel, or a loaded profile.
 * An optional merge ID from newIntent hides the create-friend entry and is passed on to the add
 * screen.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySearchPawfitIdBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findFriendByPawfitId
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.viewmodel.QueryOtherAccountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchPawfitIDActivity : BaseSimpleActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_search_pawfit_id


    /**
     * Set in getContentView; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: ActivitySearchPawfitIdBinding
    private val dialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(
            this
        )
    }

    private val queryViewModel: QueryOtherAccountViewModel by lazy {
        getViewModel<QueryOtherAccountViewModel>(
        )
    }

    private val user by lazy { AppUser.getCurrentUser() }

    // -1 in the extra means there is no friend to merge
    private val mergeFriendId by lazy {
        // Example: newIntent(ctx) stores no extra, so this reads the default -1 and yields null,
        // while newIntent(ctx, 42L) yields 42. A stored -1 also becomes null.
        val result = intent.getLongExtra(MERGE_PAWFIT_ID_KEY, -1)
        if (result == -1L) null else result
    }

    /**
     * Sends the field text as typed, with no trimming, and can be reached from the done key with
     * empty text. The dialog stays up until one of the three observer callbacks hides it.
     */
    private fun searchPawfitId() {
        val search = binding.viewSearchTitle.edittext.text.toString()
        queryViewModel.isAccountExists(search)
        dialogHolder.showLoadingDialog()
    }

    private fun onSearchError(e: Throwable?) {
        dialogHolder.hideLoadingDialog()
        // The !! throws if the error LiveData ever emits null.
        showErrorText(e!!.getErrorMessage())
    }

    /**
     * A true result leaves the loading dialog showing; only onProfileLoaded or onSearchError hides
     * it then.
     */
    private fun onSearchResult(isExist: Boolean) {
        if (!isExist) {
            dialogHolder.hideLoadingDialog()
            showSearchFail()
        }
    }

    private fun onProfileLoaded(list: OtherBaseProfile) {
        dialogHolder.hideLoadingDialog()
        // The profile's display ID is matched against the current user's friends. A hit opens that
        // friend's profile; a miss opens the add screen with the profile and mergeFriendId, which
        // may be null.
        val friendRecord = user.findFriendByPawfitId(list.getDisplayId())
        if (friendRecord != null) {
            runActionOnce {
                startActivity(
                    WalkFriendProfileActivity.newIntent(this, friendRecord.id, true)
                )
            }
        } else {
            runActionOnce {
                startActivity(
                    AddWalkFriendActivity.createIntent(this, list, mergeFriendId)
                )
            }
        }
    }

    private fun initView() {
        val edittext = binding.viewSearchTitle.edittext
        edittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }
        edittext.setInputRange(50)
        edittext.setOnDoneAction {
            searchPawfitId()
            true
        }
        // On every edit the text is copied into tvSearch. Blank text hides the search row; other
        // text shows it and also hides the not-found panel.
        edittext.addTextChangedCallback { s, _, _, _ ->
            if (s.isNullOrBlank()) {
                binding.llSearch.visibility = View.GONE
            } else {
                showSearchLayout()
            }
            binding.tvSearch.text = s
        }
        if (binding.tvSearch.text.isNullOrBlank()) {
            binding.llSearch.visibility = View.GONE
        } else {
            showSearchLayout()
        }
        // The keyboard opens 500 ms after setup, and focusInput skips it if the activity was
        // destroyed in the meantime.
        edittext.postDelayed({
            focusInput(edittext)
        }, 500)
        binding.llSearch.setOnMultiClickListener {
            searchPawfitId()
        }
        binding.tvCancel.setOnMultiClickListener {
            supportFinishAfterTransition()
        }
        binding.vBgCreateFriend.setOnMultiClickListener {
            runActionOnce {
                startActivity(CreateWalkFriendActivity.newIntentWithId(this))
            }
        }
        // showSearchLayout hides the not-found panel, then the next line hides the search row, so
        // the screen starts with both hidden whatever the check above chose.
        showSearchLayout()
        binding.llSearch.visibility = View.GONE
    }

    private fun onSearchFocusChange(v: View?, hasFocus: Boolean) {}

    private fun focusInput(editText: EditText) {
        if (!isDestroyed) {
            editText.showKeyboard()
        }
    }

    override fun onRefreshUi(isDarkTheme: Boolean) {
        super.onRefreshUi(isDarkTheme)
        // The status bar style is reapplied only for the light theme; initContent already applied
        // it once at start.
        if (!isDarkTheme) {
            darkUtils.applyStatusBarStyle(this)
        }
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyImageTint(
            binding.viewSearchTitle.iconView,
            null,
            getColor2(R.color.colorTextSecondlyGrey)
        )
        darkUtils.applyImageTint(
            binding.viewSearchTitle.cleanEditIconView,
            null,
            getColor2(R.color.colorTextSecondlyGrey)
        )
        binding.viewSearchTitle.setBackgroundColorRes(
            darkUtils.pickValue(
                R.color.white, R.color.colorCardDark
            )
        )
        binding.clSearch.setBackgroundColor(darkUtils.getPageBackgroundColor())
        val edittext = binding.viewSearchTitle.edittext
        edittext.setTextColor(darkUtils.getPrimaryTextColor())
        edittext.setHintTextColor(getColor2(darkUtils.pickValue(
            R.color.colorTextPrimaryEditHint, R.color.colorTextSecondlyGrey
        )))
        binding.tvCancel.setTextColor(darkUtils.getPrimaryTextColor())
        binding.llSearch.setBackgroundColor(darkUtils.getCardColor())
        binding.tvSearchTitle.setTextColor(darkUtils.getTextAlpha90Color())
        binding.tvSearchTitleDot.setTextColor(darkUtils.getTextAlpha90Color())
        binding.tvUserNotFound.setBackgroundColor(darkUtils.getCardColor())
        binding.tvUserNotFound.setTextColor(darkUtils.getTextAlpha90Color())
        binding.vBgCreateFriend.setBackgroundColor(darkUtils.getCardColor())
        binding.tvCreateFriend.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivGoRight.setTintColor(darkUtils.getArrowTint())
    }

    /**
     * All five views of the create-friend entry share one visibility, so they show or hide
     * together.
     */
    private fun setCreateFriendVisibility(visibility: Int) {
        binding.vBgCreateFriend.setVisibility(visibility)
        binding.ivCreateFriend.setVisibility(visibility)
        binding.tvCreateFriend.setVisibility(visibility)
        binding.tvContentTip.setVisibility(visibility)
        binding.ivGoRight.setVisibility(visibility)
    }


    private fun showSearchLayout() {
        binding.llSearch.visibility = View.VISIBLE
        binding.llSearchFail.visibility = View.GONE
    }

    private fun showSearchFail() {
        binding.llSearch.visibility = View.GONE
        binding.llSearchFail.visibility = View.VISIBLE

    }

    override fun getContentView(): View {
        binding = ActivitySearchPawfitIdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        darkUtils.applyStatusBarStyle(this)
        supportStartPostponedEnterTransition()
        setWhiteBackground()
        initView()
        // The create-friend entry is shown only when no merge ID was passed in.
        setCreateFriendVisibility(if (mergeFriendId == null) View.VISIBLE else View.GONE)
        // The three observers follow this activity's lifecycle. liveData2 carries search errors,
        // accountExists carries the existence check, and getProfile carries the loaded profile.
        queryViewModel.liveData2.observe(this) {
            onSearchError(it)
        }
        queryViewModel.accountExists.observe(this) {
            onSearchResult(it)
        }
        queryViewModel.getProfile().observe(this) {
            onProfileLoaded(it)
        }
        refreshAll(true)
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    /**
     * The dialog is released and setSplashBackground runs before the base class's teardown.
     */
    override fun onNormalDestroy() {
        dialogHolder.destroy()
        setSplashBackground()
        super.onNormalDestroy()
    }

    companion object {

        private const val MERGE_PAWFIT_ID_KEY = "MergePawfitId"

        @JvmStatic
        fun newIntent(context: Context, friendId: Long? = null) = Intent(
            context, SearchPawfitIDActivity::class.java
        ).apply {
            // The extra is written only for a non-null ID, so leaving it out makes mergeFriendId
            // read back as null.
            if (friendId != null) {
                putExtra(MERGE_PAWFIT_ID_KEY, friendId)
            }
        }
    }
}
