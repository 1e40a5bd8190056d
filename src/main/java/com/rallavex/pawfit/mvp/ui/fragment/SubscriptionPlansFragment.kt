/*
 * Shows a horizontal list of price plans on the subscription screen, with a basic or premium
 * description panel chosen by a fragment argument. The plans come from the host
 * NeoPaySubscriptionActivity: its currency is the key into either its renewPlansMap (premium) or
 * its plansMap (basic). Choosing a plan enables the buy button, and the button passes the selected
 * pair back to the activity's submitPlans. Once the description panel is laid out, it is shrunk to
 * fit the scroll view and scrolling is turned off. The public loadPlans reads the activity's maps
 * again, so it can refresh the list.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentSubscriptionPlansBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity
import com.rallavex.pawfit.mvp.ui.adapter.NeoSelectPlanAdapter

class SubscriptionPlansFragment : BaseSimpleFragment() {
    private val layoutId: Int = R.layout.fragment_subscription_plans
    private lateinit var binding: FragmentSubscriptionPlansBinding
    @get:JvmName("planAdapterLazy")
    private val planAdapter by lazy {
        NeoSelectPlanAdapter()
    }
    /**
     * Reads the flag stored by newInstance; a missing argument or bundle gives false.
     */
    private val premium by lazy {
        arguments?.getBoolean(PREMIUM_KEY) ?: false
    }
    /**
     * Gives the host activity's currency, which loadPlans uses as the key into the plan map; it is
     * null when there is no host activity.
     */
    private val currentPlanId: String?
        get() {
            return subscriptionActivity?.currency
        }
    /**
     * Is null unless the fragment is added and its activity is a NeoPaySubscriptionActivity, so
     * every caller uses a safe call.
     */
    private val subscriptionActivity: NeoPaySubscriptionActivity?
        get() {
            if (isAdded &&
                act() is NeoPaySubscriptionActivity
            ) {
                return act() as? NeoPaySubscriptionActivity
            }
            return null
        }

    private fun getPlanAdapter(): NeoSelectPlanAdapter {
        return planAdapter
    }

    /**
     * A missing activity or a null map gives an empty map, so a lookup returns null instead of
     * failing.
     */
    private fun getPricePlanMap(): Map<String, List<PricePlanDataPair>> {
        return if (isPremium()) {
            subscriptionActivity?.renewPlansMap
        } else {
            subscriptionActivity?.plansMap
        } ?: emptyMap<String, List<PricePlanDataPair>>()
    }

    private fun isPremium(): Boolean {
        return premium
    }

    private fun initView() {
        if (isPremium()) {
            binding.viewStubPremium.root.visibility = View.VISIBLE
            binding.viewStubBasic.root.visibility = View.GONE
            val viewPremium = binding.viewStubPremium.root
            // Scaling needs measured heights, so it waits until the panel has been laid out.
            ViewGlobal.runOnceLaidOut(viewPremium) { fitPremiumView(viewPremium) }
            binding.viewStubPremium.ivPlansInfo.setOnMultiClickListener {
                subscriptionActivity?.showInfoDialog()
            }
        } else {
            binding.viewStubPremium.root.visibility = View.GONE
            binding.viewStubBasic.root.visibility = View.VISIBLE
            val viewBasic = binding.viewStubBasic.root
            ViewGlobal.runOnceLaidOut(viewBasic) { fitBasicView(viewBasic) }
            binding.viewStubBasic.ivPlansInfo.setOnMultiClickListener {
                subscriptionActivity?.showInfoDialog()
            }
        }

        binding.rvPlans.layoutManager =
            LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvPlans.adapter = getPlanAdapter()
        // Starts with no selection; setPlans then selects the first plan when the list is not
        // empty.
        getPlanAdapter().clearSelection()
        getPlanAdapter().setOnPlanSelected {
            updateBuyButton()
        }
        binding.tvBuyNow.setOnMultiClickListener {
            val selectedPair = getPlanAdapter().getSelectedPlan()
            selectedPair?.let {
                subscriptionActivity?.submitPlans(selectedPair)
            }
        }
        // Runs after the adapter and listeners are set, so the updateBuyButton call inside
        // setPlans reads this adapter's selection.
        loadPlans()
    }

    /**
     * Example: a scroll view 600 tall and a panel 800 tall give a scale of 0.75, and a scroll of
     * (800-600)/2 = 100 centres the shrunk panel, which scales around its middle. A panel that
     * already fits is left alone, and scrolling is turned off in both cases.
     */
    private fun fitPremiumView(viewPremium: LinearLayout) {
        val scale =
            binding.svDesc.height * 1.0f / viewPremium.height
        if (scale < 1f) {
            binding.svDesc.scrollTo(
                0,
                (viewPremium.height - binding.svDesc.height) / 2
            )
            viewPremium.scaleY = scale
            viewPremium.scaleX = scale
        }
        binding.svDesc.setScrollingEnabled(false)

    }

    /**
     * Applies the same fit as fitPremiumView to the basic panel.
     */
    private fun fitBasicView(viewBasic: LinearLayout) {
        val scale =
            binding.svDesc.height * 1.0f / viewBasic.height
        if (scale < 1f) {
            binding.svDesc.scrollTo(
                0,
                (viewBasic.height - binding.svDesc.height) / 2
            )
            viewBasic.scaleY = scale
            viewBasic.scaleX = scale
        }
        binding.svDesc.setScrollingEnabled(false)
    }

    /**
     * With a null or empty list nothing is selected, so updateBuyButton leaves the buy button
     * disabled.
     */
    private fun setPlans(list: List<PricePlanDataPair>?) {
        getPlanAdapter().setNewData(list)
        if (!list.isNullOrEmpty()) {
            getPlanAdapter().setSelectedPosition(0)
        }
        AppLog.debug("setCurrentData ${this.isPremium()} ${list?.size.toString()}")
        updateBuyButton()
    }

    /**
     * The button is enabled only while the adapter reports a selected plan.
     */
    private fun updateBuyButton() {
        val selectedPlan = getPlanAdapter().getSelectedPlan()
        binding.tvBuyNow.isEnabled = selectedPlan != null
    }

    /**
     * 加载对应的套餐
     */
    fun loadPlans() {
        // A null currency gives an empty list, and a currency missing from the map passes null to
        // setPlans.
        currentPlanId?.let {
            setPlans(
                getPricePlanMap()[it]
            )
        } ?: setPlans(
            emptyList<PricePlanDataPair>()
        )
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        binding = FragmentSubscriptionPlansBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewReady(
        view: View,
        bundle: Bundle?
    ) {
        initView()
        // Applies the theme colours as soon as the views are ready.
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.viewStubBasic.tvBasicDescTitle.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyThemeRecursive(binding.viewStubBasic.llBasicDescRoot, isDark)
        binding.viewStubPremium.tvPremiumPlanDesc.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyThemeRecursive(binding.viewStubPremium.llPremiumDescRoot, isDark)
        if (!isDark) {
            getPlanAdapter().notifyDataSetChanged()
        }
    }

    companion object {
        private const val PREMIUM_KEY = "Premium"

        @JvmStatic
        fun newInstance(premium: Boolean): SubscriptionPlansFragment {
            val fragment = SubscriptionPlansFragment()
            val bundle = Bundle()
            bundle.putBoolean(PREMIUM_KEY, premium)
            fragment.arguments = bundle
            return fragment
        }
    }
}
