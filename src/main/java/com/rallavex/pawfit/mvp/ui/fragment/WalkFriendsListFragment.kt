/*
 * Shows the current user's walk friends under Family and Others headers, with a search box that
 * filters them by name. In onStart the fragment either has the view model query all friends behind
 * a loading dialog, or builds the list at once from the cached user. loadFriends stores the full
 * list in friendEntries, passes the friend records to refreshCallback, then re-applies the search
 * text. When shareType is SHARE_TYPE_FIRST, tapping a friend opens their profile or, if optional,
 * hands the friend to the host activity. Any other share type turns on multi-selection, which only
 * accepts friends that have a pawfit id.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.databinding.FragmentWalkFriendsBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.activity.SearchWalkFriendActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkFriendProfileActivity
import com.rallavex.pawfit.mvp.ui.adapter.WalkFriendsAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.HeaderItemEntry
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendListRefreshCallback
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendSelectedCallback
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendSelectedInitCallback
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendSelectedListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalkFriendsListFragment : BaseSimpleFragment() {

    companion object {
        /**
         * Argument keys, read back lazily by optional and shareType.
         */
        private const val KEY_OPTIONAL = "Optional"
        private const val KEY_SHARE_TYPE = "ShareType"

        /**
         * Only SHARE_TYPE_FIRST gives single selection; SHARE_TYPE_SECOND and SHARE_TYPE_THIRD
         * both turn on multi-selection through selectedMulti.
         */
        const val SHARE_TYPE_FIRST = 0
        const val SHARE_TYPE_SECOND = 1
        const val SHARE_TYPE_THIRD = 2

        @JvmStatic
        fun newInstance() = newInstanceWithShareType()

        @JvmStatic
        fun newInstanceOptional(optional: Boolean) = newInstanceWithShareType(optional)

        @JvmStatic
        @JvmOverloads
        fun newInstanceWithShareType(optional: Boolean = false, shareType: Int = 0) =
            WalkFriendsListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_OPTIONAL, optional)
                    putInt(KEY_SHARE_TYPE, shareType)
                }
            }
    }

    private val layoutId = R.layout.fragment_walk_friends

    private lateinit var binding: FragmentWalkFriendsBinding

    /**
     * The three callbacks are set in onAttach from the host context; onDetach clears only
     * refreshCallback.
     */
    var refreshCallback: OnWalkFriendListRefreshCallback? = null

    var selectedCallback: OnWalkFriendSelectedCallback? = null

    var selectedInitCallback: OnWalkFriendSelectedInitCallback? = null

    private val viewModel by viewModel<WalkFriendListViewModel>()

    /**
     * Lazy, so act() is first called when the dialog is needed, after the fragment is attached.
     */
    private val dialogHolder by lazy { LoadingDialogHolder(act()) }

    /**
     * Lazy because selectedMulti reads arguments, which exist only once the factory has set them.
     */
    private val adapter by lazy {
        WalkFriendsAdapter(selectedMulti)
    }

    /**
     * Falls back to false when the fragment was created without arguments.
     */
    private val optional: Boolean by lazy { arguments?.getBoolean(KEY_OPTIONAL, false) ?: false }

    private val shareType: Int by lazy { arguments?.getInt(KEY_SHARE_TYPE, SHARE_TYPE_FIRST) ?: SHARE_TYPE_FIRST }

    /**
     * For example, shareType 1 gives true (multi-select) and shareType 0 gives false.
     */
    private val selectedMulti: Boolean by lazy { shareType != SHARE_TYPE_FIRST }

    /**
     * Resolved once, so onViewDestroyed removes the listener from the same user object it was
     * added to; throws if no user is signed in when first read.
     */
    private val user: UserRecord by lazy { currentUser!! }

    /**
     * Unfiltered header and data entries; applySearchFilter always filters from this list, not
     * from the adapter's current data.
     */
    private var friendEntries: List<HeaderItemEntry<WalkFriendRecord>> = arrayListOf()

    /**
     * In multi-select mode this returns the adapter's own set; otherwise, or when the fragment is
     * not added, a new empty set.
     */
    val selectedFriends: HashSet<WalkFriendRecord>
        get() = if (isAdded && selectedMulti) {
            adapter.selectedRecords
        } else {
            hashSetOf()
        }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = FragmentWalkFriendsBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * Inflated once against the RecyclerView and reused; its add button opens the friend search
     * screen, wrapped in runOnce.
     */
    private val emptyView: View by lazy {
        val emptyView = binding.rvFriends.inflateLayout(R.layout.layout_walk_empty)
        emptyView.findViewById<ImageView>(R.id.iv_logo)
            .setImageResource(R.drawable.ic_walk_add_empty)
        emptyView.findViewById<TextView>(R.id.tv_empty)
            .setText(R.string.empty_walk_friends)
        emptyView.findViewById<View>(R.id.ll_touch_add)
            .setOnMultiClickListener {
                runOnce {
                    startActivity(SearchWalkFriendActivity.buildIntent(act()))
                }
            }
        emptyView
    }

    // Shown while a search query is entered and nothing matches
    private val blackView: View by lazy {
        binding.rvFriends.inflateLayout(R.layout.fragment_empty)
    }

    /**
     * initView runs before the observers, so the adapter is bound to the RecyclerView before any
     * result can hide the dialog.
     */
    override fun onViewReady(view: View, bundle: Bundle?) {
        initView()
        // Shows the error and hides the dialog; error!! throws if a null error is posted.
        viewModel.liveData2.observe(viewLifecycleOwner) { error ->
            act().showErrorText(error!!.getErrorMessage())
            dialogHolder.hideLoadingDialog()
        }
        viewModel.liveData.observe(viewLifecycleOwner) {
            dialogHolder.hideLoadingDialog()
        }
        // The initial listener reloads the list; the listener is registered on the user here and
        // removed in onViewDestroyed.
        fieldChangeListener.addInitListener("WalkFriends") { loadFriends() }
        user.addPropertyChangeListener(fieldChangeListener)
        notifyDarkMode(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves a callback null when the host does not implement that interface.
        refreshCallback = context as? OnWalkFriendListRefreshCallback
        selectedCallback = context as? OnWalkFriendSelectedCallback
        selectedInitCallback = context as? OnWalkFriendSelectedInitCallback
    }

    override fun onDetach() {
        refreshCallback = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // A pending refresh triggers a query behind a loading dialog, which either observer hides;
        // otherwise the list is built from data the user already holds.
        if (currentUser!!.isNeedToRefreshFriends) {
            dialogHolder.showLoadingDialogWithText()
            viewModel.queryAllFriends()
        } else {
            loadFriends()
        }
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // The adapter is redrawn only when switching to light mode.
        if (!dark) adapter.notifyDataSetChanged()
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // The same colour is passed for light and dark, so both icons keep one tint in either
        // mode.
        darkUtils.applyImageTint(binding.viewSearchTitle.iconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        darkUtils.applyImageTint(binding.viewSearchTitle.cleanEditIconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        binding.viewSearchTitle.setBackgroundRes(
            darkUtils.pickColor(R.drawable.bg_search_title, R.drawable.bg_search_title_dark)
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
    }

    override fun onViewDestroyed() {
        user.removePropertyChangeListener(fieldChangeListener)
        super.onViewDestroyed()
    }

    private val fieldChangeListener = FieldChangeRxListener()

    private fun initView() {
        binding.viewSearchTitle.edittext.addTextChangedCallback { s, _, _, _ ->
            applySearchFilter(s)
        }
        // Pre-selects what the host supplies, before the adapter is bound.
        adapter.selectedRecords.addAll(selectedInitCallback?.getInitialSelectedFriends() ?: emptyList())
        adapter.bindToRecyclerView(binding.rvFriends)
        if (!selectedMulti) {
            adapter.setOnItemClickListener { _, _, position ->
                val record = adapter.getRecordAt(position) ?: return@setOnItemClickListener
                // In optional mode a friend without a pawfit id is not passed to the host;
                // checkHasPawfitId shows its dialog instead.
                if (optional) {
                    checkHasPawfitId(record) {
                        (act() as? OnWalkFriendSelectedListener)
                            ?.onWalkFriendSelected(record)
                    }
                    return@setOnItemClickListener
                }
                runOnce {
                    startActivity(
                        WalkFriendProfileActivity.newIntent(act(), record.id)
                    )
                }
            }
        } else {
            // The filter's result decides whether the check change is accepted. Without a pawfit
            // id it is refused and the dialog appears. With an id, the host callback decides, or
            // the change is accepted when there is no callback.
            adapter.setSelectionFilter { record, isChecked ->
                val currentCheck = checkHasPawfitId(record) {
                    // Do nothing
                }
                if (currentCheck) {
                    selectedCallback?.onWalkFriendSelectionChanged(record, isChecked) ?: currentCheck
                } else {
                    currentCheck
                }
            }
        }
    }

    /**
     * Runs function and returns true only when pawfitId is neither null nor blank; an id of "  "
     * counts as missing. Otherwise it offers to open the profile with the extra true flag and
     * returns false; a null name is formatted as an empty string.
     */
    private fun checkHasPawfitId(record: WalkFriendRecord, function: () -> Unit): Boolean {
        if (record.pawfitId.isNullOrBlank().not()) {
            function()
            return true
        }
        AppInfoDialogFragment.Builder()
            .setContent(
                String.format(
                    getString2(R.string.content_share_without_pawfit_id),
                    record.name ?: ""
                )
            )
            .setPositiveRes(R.string.choice_yes)
            .setPositiveListener {
                runOnce {
                    startActivity(
                        WalkFriendProfileActivity.newIntent(act(), record.id, true)
                    )
                }
            }
            .setNegativeRes(R.string.choice_no)
            .build2()
            .show2(childFragmentManager)
        return false
    }

    /**
     * Empty text restores the full grouped list, with emptyView. Any other text keeps only data
     * entries whose name contains it, ignoring case, and drops headers; "ma" matches both "Max"
     * and "Emma" in one flat list, with blackView when nothing matches.
     */
    private fun applySearchFilter(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            adapter.setEmptyView(emptyView)
            adapter.setNewData(friendEntries)
        } else {
            adapter.setEmptyView(blackView)
            adapter.setNewData(friendEntries.filter { entry ->
                if (entry !is HeaderItemEntry.DataItem)
                    return@filter false
                entry.data.name.contains(text, true)
            })
        }
    }

    /**
     * With two family friends and one other, this builds [Family header, friend, friend, Others
     * header, friend]. A group with no friends gets no header, so both groups empty gives an empty
     * list.
     */
    private fun loadFriends() {
        val familyFriends = currentUser!!.getFamilyFriends()
        val otherFriends = currentUser!!.getOtherFriends()
        val list = arrayListOf<HeaderItemEntry<WalkFriendRecord>>()
        if (familyFriends.isNotEmpty()) {
            list.add(
                HeaderItemEntry.HeaderItem(
                    getString2(R.string.Family)
                )
            )
            familyFriends
                .forEach {
                    list.add(HeaderItemEntry.DataItem(it))
                }
        }
        if (otherFriends.isNotEmpty()) {
            list.add(
                HeaderItemEntry.HeaderItem(
                    getString2(R.string.Others)
                )
            )
            otherFriends
                .forEach {
                    list.add(HeaderItemEntry.DataItem(it))
                }
        }
        friendEntries = list
        // The callback receives only the data records, so three in the example above, and only
        // while the fragment is added.
        if (isAdded) {
            list
                .mapNotNull {
                    (it as? HeaderItemEntry.DataItem)?.data
                }
                .apply {
                    refreshCallback?.onWalkFriendListRefreshed(this)
                }
        }
        // Re-applies the current query so an active search survives a reload; this reads binding,
        // so it needs the view to exist.
        applySearchFilter(binding.viewSearchTitle.edittext.text)
    }
}
