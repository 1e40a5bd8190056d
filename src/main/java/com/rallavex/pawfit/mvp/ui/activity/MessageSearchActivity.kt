/*
 * An activity that lets the user type a query and shows matching messages in a paged list, then
 * opens a detail screen for a tapped message. Edits in the search field flow through a debounced
 * Rx stream. Each non-empty query clears the adapter, shows a loading view and asks the presenter
 * for a page. The presenter answers through showSearchResults, and scrolling to the end asks for
 * further pages through onLoadMoreRequested. Each PetAndMsgType returned by a detail screen is
 * added to a list under deleteTopList, and that list is handed back to the caller as this
 * activity's result.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.databinding.ActivityMessageSearchBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.mvp.contract.MessageSearchContract
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.MessageCenterAdapter
import com.rallavex.pawfit.mvp.ui.messenger.message.SearchMessageClick
import com.rallavex.pawfit.mvp.ui.view.CustomLoadMoreView
import com.rallavex.pawfit.mvp.ui.view.SearchMessageEmptyView
import com.rallavex.pawfit.point.UiPointor

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements the view contract so the presenter can deliver results, and the load-more listener so
 * the adapter can request further pages.
 */
class MessageSearchActivity : BaseSimpleActivity(), MessageSearchContract.IView,
    BaseQuickAdapter.RequestLoadMoreListener, UiPointor {

    companion object {

        private const val messageTemplatesKey = "MessageTemplates"

        /**
         * The templates stored here are read back lazily by the templates property, which throws
         * if the extra is absent, so callers should start this activity through this method.
         */
        @JvmStatic
        fun createIntent(context: Context, messageTemplates: MessageTemplates): Intent {
            val intent = Intent(context, MessageSearchActivity::class.java)
            intent.putExtra(messageTemplatesKey, messageTemplates)
            return intent
        }

        private const val requestCode = 17762

        /**
         * The same key is written both to this activity's own intent and to the result data
         * returned to the caller.
         */
        const val deleteTopList = "DeleteTopList"
    }

    private lateinit var binding: ActivityMessageSearchBinding
    /**
     * This assigns binding, so it must run before onRefreshUi or initContent touch any view
     * through it.
     */
    override fun getContentView(): View {
        binding = ActivityMessageSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Recolours the search bar, its icons, the edit text and the three empty-state views for the
     * current theme; pickResource and pickValue choose between the light and dark alternatives.
     */
    override fun onRefreshUi(dark: Boolean) {
        super.onRefreshUi(dark)

        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.viewSearchTitle.iconView.apply {
            darkUtils.applyImageTint(this, getColor2(R.color.colorTextSecondlyGrey), getColor2(R.color.colorTextSecondlyGrey))
        }

        binding.viewSearchTitle.cleanEditIconView.apply {
            darkUtils.applyImageTint(this, getColor2(R.color.colorTextSecondlyGrey), getColor2(R.color.colorTextSecondlyGrey))
        }

        binding.viewSearchTitle.setBackgroundRes(
            darkUtils.pickResource(R.drawable.bg_search_title, R.drawable.bg_search_title_dark)
        )
        binding.viewSearchTitle.edittext.apply {
            setTextColor(darkUtils.getPrimaryTextColor())
            setHintTextColor(
                getColor2(
                    darkUtils.pickValue(
                        R.color.colorTextPrimaryEditHint,
                        R.color.colorTextSecondlyGrey
                    )
                )
            )
        }

        // The flag is true only on the first refresh, so only a later one (a theme change)
        // reapplies the status bar style and redraws the list items.
        if (dark.not()) {
            darkUtils.applyStatusBarStyle(this)
            messageAdapter.notifyDataSetChanged()

        }
        searchEmptyView.setDarkMode(dark)
        // Reading searchingView and notResultView here inflates them if they were not yet created;
        // the safe call skips recolouring if the layout has no such TextView.
        searchingView.findViewById<TextView>(R.id.tv_loading)?.setTextColor(darkUtils.getPrimaryTextColor())
        notResultView.findViewById<TextView>(R.id.tv_not_result)?.setTextColor(darkUtils.getTextAlpha60Color())
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_message_search
    }

    /**
     * Koin builds the presenter with this activity as its parameter, which is how the presenter
     * reaches the IView callbacks below.
     */
    private val presenter: MessageSearchContract.Presenter by inject { parametersOf(this) }

    /**
     * The presenter receives the templates before the search stream exists, so the first query
     * already runs against them.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        darkUtils.applyStatusBarStyle(this)
        setWhiteBackground()
        supportStartPostponedEnterTransition()
        initPresenter()
        binding.tvCancel.setOnMultiClickListener {
            onBackPressed()
        }
        binding.viewSearchTitle.edittext.setHint(R.string.message_search_hint)
        // The keyboard opens after a 500 ms delay, and the isDestroyed check keeps the callback
        // from touching views of an activity that has already been torn down.
        binding.viewSearchTitle.edittext.postDelayed({
            if (isDestroyed.not()) {
                binding.viewSearchTitle.edittext.showKeyboard()
            }

        }, 500)
        binding.viewSearchTitle.edittext.setOnDoneAction {
            false
        }
        messageAdapter.setLoadMoreView(CustomLoadMoreView())
        messageAdapter.bindToRecyclerView(binding.rvMessageSearch)
        binding.rvMessageSearch.removeItemAnimator()
        // Every message first posts a SearchMessageClick event, then msgType picks the detail
        // screen. All four screens share one requestCode, so onActivityResult handles their
        // results the same way; only the first two also get the title.
        messageAdapter.setItemClickListener { title, _, message ->
            EventBus.getDefault().post(SearchMessageClick(message))
            if (message.msgType == 30002L) {
                startActivityForResult(
                    LiveShareMessageActivity.newIntent(
                        this,
                        templates,
                        message.petAndMsgType,
                        title
                    ),
                    requestCode
                )
            } else if (message.msgType == 30003L) {
                startActivityForResult(
                    WalkReportMessageActivity.newIntent(
                        this,
                        templates,
                        message.petAndMsgType,
                        title
                    ), requestCode
                )
            } else if (message.msgType == 30001L) {
                startActivityForResult(
                    FriendRequestMessageActivity.createIntent(
                        this,
                        templates,
                        message.petAndMsgType
                    ), requestCode
                )
            } else {
                startActivityForResult(
                    MessageGroupActivity.buildIntent(
                        this,
                        templates,
                        message.petAndMsgType
                    ), requestCode
                )
            }
        }

        messageAdapter.setOnLoadMoreListener(this, binding.rvMessageSearch)
        messageAdapter.setEmptyView(searchEmptyView)
        // Suggestions are the current user's pet names, skipping null names and duplicates.
        // Tapping one fills the field, and that text change feeds the search stream like typing
        // would.
        searchEmptyView.items = user.allPets.mapNotNull { it.name }.distinct().toList()
        searchEmptyView.setOnTextClickListener {
            binding.viewSearchTitle.edittext.setText(it)
            binding.viewSearchTitle.edittext.moveCursorToEnd()
            binding.viewSearchTitle.edittext.hideKeyboard()
        }
        // Each text change emits the whole field text. debounce passes on only the value that
        // stays unchanged for 500 ms, so typing "bu" then "bud" within that time runs one search,
        // for "bud".
        searchDisposable = Observable.create<String> {
            binding.viewSearchTitle.edittext.addTextChangedCallback { s: CharSequence?, _: Int, _: Int, _: Int ->
                it.onNext(s.toString())
            }

        }
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribe({
                // Clearing first keeps results of the previous query from mixing with the new one.
                // An empty query brings back the pet-name suggestions instead of searching.
                messageAdapter.clearMessages()
                if (it.isNotEmpty()) {
                    messageAdapter.setEmptyView(searchingView)
                    presenter.searchMessages(it)
                    // The first page is requested the same way as later pages, using the adapter's
                    // minTime as the paging position.
                    presenter.loadSearchPage(messageAdapter.minTime)

                } else {
                    messageAdapter.setEmptyView(searchEmptyView)
                }
            }, {

            })
        refreshAll(true)

    }

    private fun initPresenter() {
        presenter.searchByTemplate(templates)
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    private var searchDisposable: Disposable? = null

    /**
     * This is first read in initPresenter, so a missing extra fails as soon as the activity
     * starts.
     */
    private val templates: MessageTemplates by lazy {
        intent.getParcelableExtra<MessageTemplates>(messageTemplatesKey)
            ?: throw NullPointerException()
    }

    private val searchEmptyView: SearchMessageEmptyView by lazy {
        SearchMessageEmptyView(this)
    }

    /**
     * Both empty-state views are inflated against the RecyclerView and created only on first use.
     */
    private val notResultView: View by lazy {
        binding.rvMessageSearch.inflateLayout(R.layout.view_search_not_result)
    }

    private val searchingView: View by lazy {
        binding.rvMessageSearch.inflateLayout(R.layout.view_empty_loading_with_text)
    }

    private val messageAdapter = MessageCenterAdapter(true)

    /**
     * The empty view is switched to the no-result layout before the items are added, so a first
     * page with no items shows that layout rather than the loading one.
     */
    override fun showSearchResults(data: MutableList<MessageContent>) {
        binding.rvMessageSearch.stopScroll()
        messageAdapter.setEmptyView(notResultView)
        messageAdapter.addMessages(data)
        // The code treats a page of fewer than 20 items as the last: 12 items calls loadMoreEnd
        // and stops further requests, while 20 calls loadMoreComplete and lets the next scroll
        // call onLoadMoreRequested.
        if (data.size < 20) {
            messageAdapter.loadMoreEnd()
        } else {
            messageAdapter.loadMoreComplete()
        }
    }

    override fun getPointName(): String {
        return "message_search"
    }

    override fun onLoadMoreRequested() {
        // Each further page is asked for from the adapter's current minTime.
        presenter.loadSearchPage(messageAdapter.minTime)
    }

    override fun onNormalDestroy() {
        setSplashBackground()
        // Disposing stops the debounced stream, so no search runs after the presenter is destroyed
        // on the next line.
        searchDisposable?.dispose()
        presenter.destroy()
    }

    /**
     * The current user is resolved lazily, on first use when the suggestions are filled in
     * initContent.
     */
    private val user by lazy {
        AppUser.getCurrentUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that come back OK, with data, from the detail screens this activity started
        // are handled; if the data lacks "PetId", no result is set.
        if (MessageSearchActivity.requestCode == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val petIds: PetAndMsgType =
                data.getParcelableExtra("PetId") ?: return
            // The list starts from whatever this activity's intent holds under deleteTopList, or
            // empty if absent. This result's PetAndMsgType is added to it and kept there, and the
            // child's data intent is passed back as this activity's result.
            val topList = this.intent.getParcelableArrayListExtra<PetAndMsgType>(deleteTopList)
                ?: arrayListOf()
            topList.add(petIds)
            this.intent.putExtra(deleteTopList, topList)
            data.putExtra(deleteTopList, topList)
            // Passing back the child's own data intent, now holding the accumulated list, means
            // that after two returns from detail screens the caller receives both PetAndMsgType
            // values.
            setResult(Activity.RESULT_OK, data)
        }
    }
}
