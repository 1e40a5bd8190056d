/*
 * Shows the payment history for one billing item that arrives in the launching Intent. Setup wires
 * the toolbar, an error view with a reload icon and the list adapter, then shows a loading dialog
 * and asks the injected presenter for the history. The presenter answers through showPayments,
 * showSuccess and showFail, which fill the list, close the dialog, or show the error view with its
 * message. The error view's refresh click runs the same load again. On destroy the dialog holder
 * and the presenter are released.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityBillBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.mvp.contract.BillingHistoryContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord
import com.rallavex.pawfit.mvp.ui.adapter.BillAdapter
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.point.UiPointor
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("NonConstantResourceId")
@StabilityInferred(parameters = 0)
class BillActivity : BaseSimpleActivity(), BillingHistoryContract.IView, ILoadingDialogView,
    UiPointor {

    /**
     * Set only in getContentView; every other member that touches views relies on that having run
     * first.
     */
    private lateinit var binding: ActivityBillBinding
    override fun getContentView(): View {
        binding = ActivityBillBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A non-forced refresh redraws the existing rows so they pick up the current colours; the
     * toolbar and page background are repainted in both cases.
     */
    override fun onRefreshUi(force: Boolean) {
        super.onRefreshUi(force)
        if (!force) {
            adapter.notifyDataSetChanged()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.activity_bill
    /**
     * Built during field initialisation with this activity and released in onNormalDestroy.
     */
    private val loadingDialogHolder = LoadingDialogHolder(this)

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
    }

    /**
     * Views and the adapter are set up before loading starts, because loadBillingHistory uses the
     * error view and the results need a bound list.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initView()
        loadBillingHistory()
        refreshAll(true)
    }

    companion object {

        /**
         * Shared by newIntent and the billItemRecord reader, so both sides use the same extra.
         */
        private const val BILLING_ITEM_KEY: String = "BillingItem"

        @JvmStatic
        fun newIntent(context: Context, billItemRecord: BillingItemRecord): Intent {
            val intent = Intent(context, BillActivity::class.java)
            intent.putExtra(BILLING_ITEM_KEY, billItemRecord)
            return intent
        }

    }

    /**
     * Read on first use in loadBillingHistory; the non-null assertion throws if the activity was
     * started without this extra.
     */
    private val billItemRecord by lazy {
        intent.getParcelableExtra<BillingItemRecord>(BILLING_ITEM_KEY)!!
    }
    /**
     * Attached to rvBilling in initView; showPayments replaces all of its rows.
     */
    private val adapter = BillAdapter()

    private fun initView() {
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        binding.fevInfo.setOnRefreshClickListener { loadBillingHistory() }
        binding.rvBilling.removeItemAnimator()
        adapter.bindToRecyclerView(binding.rvBilling)
    }

    /**
     * Hides any earlier error before a retry; the dialog stays open until showSuccess or showFail
     * closes it.
     */
    private fun loadBillingHistory() {
        binding.fevInfo.fadeOut()
        showLoadingDialog(getString2(R.string.msg_requesting), null)
        presenter.queryPaymentHistory(billItemRecord)
    }


    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogHolder.hideLoadingDialog()
    }

    override fun showLoadingDialog(text: String?, subText: String?): Dialog? {
        return loadingDialogHolder.showLoadingDialog(text, subText)
    }

    /**
     * Replaces all rows at once; an empty list leaves the screen empty.
     */
    override fun showPayments(items: List<PaymentRecord>) {
        adapter.setNewData(items)
    }

    /**
     * Only this exact action string closes the dialog; any other action is ignored here.
     */
    override fun showSuccess(action: String, msg: String?) {
        when (action) {
            "QueryBillingHistorySuccess" -> dismissLoadingDialog()
        }
    }

    /**
     * Only this exact action string closes the dialog and shows msg in the error view, whose
     * refresh click calls loadBillingHistory again.
     */
    override fun showFail(action: String, msg: String?) {
        when (action) {
            "QueryBillingHistoryHistory" -> {
                dismissLoadingDialog()
                binding.fevInfo.show(msg)
            }
        }
    }

    /**
     * Koin resolves the presenter lazily with this activity as its parameter; first use is in
     * loadBillingHistory.
     */
    private val presenter: BillingHistoryContract.Presenter by inject {
        parametersOf(this)
    }

    override fun getPointName(): String {
        return "bill"
    }

    /**
     * Both holders of work are released here so no dialog or presenter outlives the screen.
     */
    override fun onNormalDestroy() {
        loadingDialogHolder.destroy()
        presenter.destroy()
    }
}
