package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutSubscriptionPlansDescBinding

/**
 * One row of the plans table: what a feature is (title), and what the basic and the premium plan
 * give of it. The three texts come from the subscription_plan_desc_* attrs or the setters.
 */
class SubscriptionPlansDesc @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSubscriptionPlansDescBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Subscription_Plans_Desc, defStyleAttr, 0)
        binding.tvTitle.text = a.getText(R.styleable.Subscription_Plans_Desc_subscription_plan_desc_title)
        binding.tvBasic.text = a.getText(R.styleable.Subscription_Plans_Desc_subscription_plan_desc_basic)
        binding.tvPremium.text = a.getText(R.styleable.Subscription_Plans_Desc_subscription_plan_desc_premium)
        a.recycle()
    }

    fun setTitleText(text: CharSequence?) {
        binding.tvTitle.text = text
    }

    fun setBasicText(text: CharSequence?) {
        binding.tvBasic.text = text
    }

    fun setPremiumText(text: CharSequence?) {
        binding.tvPremium.text = text
    }
}
