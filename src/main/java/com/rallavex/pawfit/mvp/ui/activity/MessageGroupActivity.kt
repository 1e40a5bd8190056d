/*
 * Shows the messages of one pet and message type as a paged list, with a mode for picking and
 * deleting messages. The screen starts from buildIntent, and initContent then sets up the title,
 * the template query, the recycler and the delete buttons, in that order. The presenter's results
 * come back through the MessageGroupContract.IView overrides: showGroupMessages, showMessages and
 * showDeleteResult. Those overrides share the fields maxMid, noMoreData and isSelectMode, and
 * setValidSelectMode turns load-more back on only while noMoreData is still false. If a deletion
 * removes the message whose mid equals maxMid, the activity returns RESULT_OK with its launching
 * intent.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.databinding.ActivityMessageGroupBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.MessageGroupContract
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.ui.adapter.MessageGroupAdapter
import com.rallavex.pawfit.mvp.ui.view.CustomLoadMoreView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.math.max

class MessageGroupActivity : BaseSimpleActivity(), BaseQuickAdapter.RequestLoadMoreListener, MessageGroupContract.IView {

    private lateinit var binding: ActivityMessageGroupBinding

    override fun getContentView(): View {
        binding = ActivityMessageGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId() = R.layout.activity_message_group

    companion object {
        private const val MESSAGE_TEMPLATES = "MessageTemplates"
        private const val CURRENT_TIME = "currentTime"
        const val PET_ID = "PetId"

        /**
         * currentTime defaults to -1, which initRecycler reads as "no time given". In that case it
         * queries existing messages instead of asking the presenter to send a group message.
         */
        @JvmStatic
        fun buildIntent(
            context: Context,
            messageTemplates: MessageTemplates,
            petAndMsgType: PetAndMsgType,
            currentTime: Long = -1
        ): Intent {
            val intent = Intent(context, MessageGroupActivity::class.java)
            intent.putExtra(MESSAGE_TEMPLATES, messageTemplates)
            intent.putExtra(PET_ID, petAndMsgType)
            intent.putExtra(CURRENT_TIME, currentTime)
            return intent
        }
    }

    /**
     * Holds the last value passed to setValidSelectMode, so that onKeyDown can make Back leave
     * select mode instead of closing the screen.
     */
    private var isSelectMode = false
    /**
     * Becomes true once a page shorter than 20 items arrives and is never cleared here, so
     * load-more stays off from then on.
     */
    private var noMoreData = false
    /**
     * Both extras are read with !!, so the activity must be started with an intent built by
     * buildIntent, or the first access throws.
     */
    private val petAndMsgType by lazy { intent.getParcelableExtra<PetAndMsgType>(PET_ID)!! }
    private val petId by lazy { petAndMsgType.pid }
    private val msgType by lazy { petAndMsgType.msgType }
    private val currentTime by lazy { intent.getLongExtra(CURRENT_TIME, -1) }
    private val messageTemplates: MessageTemplates by lazy { intent.getParcelableExtra<MessageTemplates>(MESSAGE_TEMPLATES)!! }
    /**
     * Starts at Long.MIN_VALUE so the first max() always takes the batch value. For example, a
     * first batch ending in mid 57 sets it to 57, and a later deletion that includes 57 sets
     * RESULT_OK.
     */
    private var maxMid = Long.MIN_VALUE

    private val adapter = MessageGroupAdapter()

    private val presenter: MessageGroupContract.Presenter by inject { parametersOf(this) }

    private fun loadTemplate() {
        presenter.queryGroupTemplate(messageTemplates)
    }

    private fun initDeleteButton() {
        binding.btnAll.setOnMultiClickListener {
            adapter.setAllSelected()
        }
        // An empty selection still goes through showDeleteResult with an empty set, so select mode
        // is left without calling the presenter.
        binding.btnDelete.setOnMultiClickListener {
            if (adapter.selectedIds.isNotEmpty()) {
                presenter.deleteGroupMessages(adapter.selectedIds)
            } else {
                showDeleteResult(emptySet())
            }
        }
    }

    private fun initRecycler() {
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.bindToRecyclerView(binding.rvMessage)
        adapter.setOnLoadMoreListener(this, binding.rvMessage)
        setValidSelectMode(false)
        binding.srlMessage.setEnableLoadMore(false)
        binding.srlMessage.setEnableRefresh(false)
        // The -1 sentinel from buildIntent picks between sending a group message at that time and
        // loading the first page, with adapter.minTime as the cursor.
        if (currentTime != -1L){
            presenter.sendGroupMessage(petId, msgType, currentTime)
        }else{
            presenter.queryGroupMessages(petId, msgType, adapter.minTime)
        }
    }

    private fun initTitle() {
        binding.tbTitle.setBackIcon()
        binding.tbTitle.initToolbar()
        binding.tbTitle.setNavigationOnClickListener { finish() }

        binding.tvTitle.text = MessageTemplates.formatTitle(msgType)
        binding.includeSave.tvSave.text = getString2(R.string.Cancel)
        // The toggle is overridden straight away, because setValidSelectMode(false) sets
        // adapter.selectMode to false. The garbage icon below always ends with select mode on.
        binding.includeSave.tvSave.setOnMultiClickListener {
            adapter.selectMode = !adapter.selectMode
            setValidSelectMode(false)
        }
        binding.ivGrabage.setOnMultiClickListener {
            adapter.selectMode = !adapter.selectMode
            setValidSelectMode(true)
        }
    }

    /**
     * Reapplies the dark or light colours. The full rebind runs only on later refreshes, so the
     * rows pick up the new theme after the first load.
     */
    override fun onRefreshUi(isFirstLoad: Boolean) {
        super.onRefreshUi(isFirstLoad)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.srlMessage.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.viewDeleteMode.setBackgroundColor(
            darkUtils.pickResource(
                Color.parseColor("#ECECEC"),
                getColor2(R.color.colorSearchTitleDark)
            )
        )
        binding.btnAll.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_white_button,
                R.drawable.bg_dialog_negative_button
            )
        )
        if (!isFirstLoad) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty result is ignored. Otherwise the rows are appended, maxMid is raised to the batch's
     * last mid when that is larger, and the list scrolls to the position the presenter supplied.
     */
    override fun showGroupMessages(position: Int, data: MutableList<MessageContent>) {
        if (data.isNotEmpty()) {
            maxMid = max(data.last().mid, maxMid)
            adapter.appendData(data)
            val layoutManager = binding.rvMessage.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPosition(position)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initTitle()
        loadTemplate()
        initRecycler()
        initDeleteButton()
        // refreshAll(true) runs only after the adapter and presenter calls are set up.
        refreshAll(true)

    }

    /**
     * maxMid is taken only from the first non-empty page loaded into an empty adapter. Later pages
     * leave it unchanged.
     */
    override fun showMessages(data: MutableList<MessageContent>) {
        if (adapter.data.isEmpty() && data.isNotEmpty()) {
            maxMid = max(data.last().mid, maxMid)
        }
        binding.rvMessage.stopScroll()
        adapter.appendData(data)
        // less than a full page means there is nothing more to load
        if (data.size < 20) {
            // loadMoreEnd(true) together with setEnableLoadMore(false) stops the adapter from
            // asking for further pages.
            adapter.loadMoreEnd(true)
            adapter.setEnableLoadMore(false)
            noMoreData = true
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * Removes the deleted mids and resets the data, keeping the existing adapter.minTime. For
     * example, deleting every visible row while noMoreData is false requests the next page at
     * once, so the list does not sit empty.
     */
    override fun showDeleteResult(mids: Set<Long>) {
        if (mids.isNotEmpty()) {
            if (mids.contains(maxMid)) {
                setResult(RESULT_OK, intent)
            }
            var data = adapter.data
            data = data.filter {
                !mids.contains(it.mid)
            }.toMutableList()
            adapter.setDataAndRange(data, adapter.minTime)
            if (data.isEmpty() && !noMoreData) {
                onLoadMoreRequested()
            }
        }
        setValidSelectMode(false)
    }

    /**
     * Back first exits select mode and only closes the activity when select mode is already off.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isSelectMode) {
            setValidSelectMode(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The adapter's minTime is the paging cursor, and nothing is requested after a short page.
     */
    override fun onLoadMoreRequested() {
        if (noMoreData) {
            adapter.setEnableLoadMore(false)
            return
        }
        presenter.queryGroupMessages(petId, msgType, adapter.minTime)
    }

    override fun onNormalDestroy() {
        presenter.destroy()
    }

    /**
     * 设置多选模式
     *
     * @param hasSelect 如果为多选模式，则为true
     */
    private fun setValidSelectMode(hasSelect: Boolean) {
        isSelectMode = hasSelect
        if (hasSelect) {
            adapter.selectMode = true
            binding.ivGrabage.visibility = View.GONE
            binding.includeSave.tvSave.visibility = View.VISIBLE
            binding.viewDeleteMode.visibility = View.VISIBLE
            binding.btnAll.visibility = View.VISIBLE
            // Paging is paused while the user is selecting and comes back on exit only if more
            // data may exist.
            adapter.setEnableLoadMore(false)
        } else {
            if (!noMoreData) {
                adapter.setEnableLoadMore(true)
            } else {
                adapter.setEnableLoadMore(false)
            }
            adapter.selectMode = false
            binding.ivGrabage.visibility = View.VISIBLE
            binding.includeSave.tvSave.visibility = View.GONE
            binding.viewDeleteMode.visibility = View.GONE
            binding.btnAll.visibility = View.GONE
        }
    }
}
