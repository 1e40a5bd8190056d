/*
 * Shows a pet's safe zones during registration as rows with a colored icon, a name and a tick
 * toggle, plus an add-zone footer that appears only while there are fewer than ten zones. The
 * overrides of addData, remove and setNewData each re-run the footer check after the base change,
 * so the footer follows the list size without callers managing it. Ticked zones are kept by sid in
 * selectedSids, which rows read and change directly. Tapping a row body instead opens
 * SafeZoneActivity for that zone.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.GradientDrawable
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.databinding.FooterAddSafeZoneBinding
import com.rallavex.pawfit.databinding.RvItemSafeZoneListInRegisterBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity

/**
 * 注册流程中的安全区列表适配器
 */
@StabilityInferred(parameters = 0)
class SafeZoneListRegisterAdapter :
    BaseVBindingQuickAdapter<SafeZoneRecord, RvItemSafeZoneListInRegisterBinding>() {

    /**
     * Sids of ticked zones; rows toggle entries in place and callers read the set afterwards.
     * Editing or replacing it from outside does not redraw rows until they are bound again.
     */
    var selectedSids: MutableSet<Long> = mutableSetOf()
    /** Footer 添加安全区按钮的点击回调 */
    private var footerClickListener: (() -> Unit)? = null

    /** Footer 的 ViewBinding，延迟初始化 */
    private val footerBinding: FooterAddSafeZoneBinding by lazy {
        recyclerView.bindInflate(FooterAddSafeZoneBinding::inflate)
            .apply {
                root.setOnMultiClickListener {
                    footerClickListener?.invoke()
                }
            }
    }

    private val iconConstants = SafeZoneConstants()

    /**
     * 设置 Footer 按钮点击事件
     */
    fun setFooterClickListener(listener: () -> Unit) {
        footerClickListener = listener
    }

    /**
     * 根据安全区数量控制 Footer 的显示/隐藏
     * 当安全区数量达到 10 个时隐藏 Footer，否则显示 Footer
     */
    private fun updateFooterVisibility() {
        // Only footer counts of 0 and 1 are acted on. Example: with 9 zones the footer is shown;
        // adding a tenth removes it, and removing one to get back to 9 adds it again.
        val hasFooter = footerLayoutCount == 1
        val shouldHideFooter = data.size >= 10

        when {
            hasFooter && shouldHideFooter -> {
                // 数量 >= 10，移除 Footer
                removeAllFooterView()
            }
            footerLayoutCount == 0 && !shouldHideFooter -> {
                // 数量 < 10，添加 Footer
                addFooterView(footerBinding.root)
                // Restyled on every re-add so the icon and text follow the theme in effect now,
                // not the one at inflation.
                bindFooterStyle()
            }
            // 其他情况保持当前状态不变
        }
    }

    /**
     * 根据当前主题模式即时绑定 Footer 的图标与文字颜色
     */
    fun bindFooterStyle() {
        footerBinding.ivAddSafetyZone.setImageResource(
            darkUtils.pickColor(R.drawable.ic_add_pet, R.drawable.ic_add_pet_dark)
        )
        footerBinding.tvAddZone.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * 重写添加单个数据方法，添加后更新 Footer 可见性
     */
    override fun addData(item: SafeZoneRecord) {
        super.addData(item)
        updateFooterVisibility()
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemSafeZoneListInRegisterBinding>,
        record: SafeZoneRecord
    ) {
        with(helper.binding) {
            tvSafeZoneName.setText(record.name)
            tvSafeZoneName.setTextColor(darkUtils.getPrimaryTextColor())
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())

            // Icon and circle color are both looked up by record.icon; when a key is absent, that
            // part is not set here.
            iconConstants.iconMap[record.icon]?.let {
                ivSafeIcon.setImageDrawable(it)
            }

            iconConstants.colorMap[record.icon]?.let {
                ivSafeIcon.background =
                    (getDrawable(R.drawable.bg_colorful_circle) as? GradientDrawable)?.apply {
                        setColor(it)
                    }
            }

            // Local so it captures this row's binding and record; used for the first draw and
            // after each tap. In dark mode only the unselected tick gets the arrow tint, while the
            // selected one keeps its own colors.
            fun refreshItemSelection() {
                val isSelected = selectedSids.contains(record.sid)
                ivSelected.setImageResource(
                    if (isSelected) R.drawable.ic_wifi_select else R.drawable.ic_tick_off
                )
                if (darkUtils.dark && !isSelected) {
                    ivSelected.setTintColor(darkUtils.getArrowTint())
                } else {
                    ivSelected.clearTint()
                }
            }

            refreshItemSelection()

            // Toggles membership and redraws just this row rather than notifying the adapter.
            ivSelected.setOnMultiClickListener {
                if (selectedSids.contains(record.sid)) {
                    selectedSids.remove(record.sid)
                } else {
                    selectedSids.add(record.sid)
                }
                refreshItemSelection()
            }
            // Opens the zone editor for this sid with showOnly false and startType 1.
            root.setOnMultiClickListener {
                val context = root.context
                SafeZoneActivity.newIntent(
                    context,
                    sid = record.sid,
                    showOnly = false,
                    startType = 1
                ).also {
                    context.startActivity(it)
                }
            }
        }
    }

    /**
     * 重写移除方法，移除后更新 Footer 可见性
     */
    override fun remove(position: Int) {
        super.remove(position)
        updateFooterVisibility()
    }

    /**
     * 重写设置新数据方法，设置后更新 Footer 可见性
     */
    override fun setNewData(data: List<SafeZoneRecord>?) {
        // The base turns null into an empty list, so the footer check sees size 0 and shows the
        // add button.
        super.setNewData(data)
        updateFooterVisibility()
    }
}
