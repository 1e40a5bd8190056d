/*
 * Shows one pet's weight records as an expandable list grouped by year, newest first. initContent
 * reads the pet id from the intent, looks the pet up on the current user, wires the adapter in
 * initView, then fills it in showData. expandedStates is shared between the adapter's checked
 * listener and showData, so each year keeps its open or closed state when the list is rebuilt.
 * Tapping a row opens the detail page for result, and a RESULT_OK from it rebuilds the list and
 * passes RESULT_OK on to this page's caller.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityWeightRecordListBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.WeightListAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.ExpandableHeaderItemEntry

/**
 * 体重记录列表页面
 */
class WeightRecordListActivity : BaseViewBindingActivity<ActivityWeightRecordListBinding>() {

    companion object {
        const val TAG = "WeightRecordListActivity"
        private const val EXTRA_PID = "Pid"
        /**
         * Matched in onActivityResult so that only results from the weight detail page rebuild the
         * list.
         */
        private const val REQUEST_CODE_DETAIL = 30291
        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, WeightRecordListActivity::class.java)
            intent.putExtra(EXTRA_PID, pid)
            return intent
        }
    }
    private val user by lazy {
        currentUser
    }

    private val weightListAdapter by lazy {
        WeightListAdapter()
    }

    // 各年份分组的展开状态
    private val expandedStates: MutableMap<String, Boolean> = HashMap()

    /**
     * Kept so onActivityResult can rebuild the list from the same pet without reading the intent
     * again.
     */
    private var currentPet: BasePetRecord? = null

    private fun initView(record: BasePetRecord) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        
        // 设置RecyclerView
        weightListAdapter.bindToRecyclerView(binding.rvWeightList)
        
        // 设置监听器
        weightListAdapter.setCheckedListener { title, isChecked ->
            expandedStates[title] = isChecked
        }
        
        // The tapped row's timestamp identifies which weighing the detail page opens.
        weightListAdapter.setDateSelectListener { timestamp ->
            // 跳转到详情页面
            startActivityForResult(
                WeightRecordDetailActivity.newIntent(this, record.pid, timestamp),
                REQUEST_CODE_DETAIL
            )
        }
    }

    /**
     * Years are sorted newest first, and so are the rows within each year. For example, records
     * from 2023 and 2024 give a "2024" header with its rows, then a "2023" header with its rows.
     */
    private fun showData(record: BasePetRecord) {
        // Records with a zero timestamp are dropped, so they never create a year group or a row; a
        // target-only record is no weighing (as on the weight page and its chart).
        val weights = record.bodyInfoHolder.sortedWithoutTarget().filter { it.timestamp != 0L }
        
        // 按年份分组并排序
        val sections =
            weights
                .groupBy { it.timestamp.calendar().getYear() }
                .mapValues { (_, records) -> records.sortedByDescending { it.timestamp } }
                .toList()
                .sortedByDescending { it.first }
                .mapNotNull { (year, records) ->
                    if (records.isEmpty()) return@mapNotNull null
                    // 为每个年份设置默认展开状态
                    val defaultExpanded = expandedStates.getOrPut(year.toString()) { true }
                    // The title is the same year string used as the expandedStates key, so a
                    // toggle the adapter reports under this title updates this year. getOrPut
                    // makes a new year start expanded, while a year the user collapsed stays
                    // collapsed.
                    val head = ExpandableHeaderItemEntry.HeaderItem<PetBodyInfo>(year.toString(), defaultExpanded)
                    val childs = records.map { ExpandableHeaderItemEntry.DataItem(it) }
                    return@mapNotNull head to childs
                }
        
        // Replaces every group at once, so the list shown matches only the latest call.
        weightListAdapter.setGroups(sections)
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // A non-refresh call redraws the existing rows without rebuilding the groups.
        if (!refresh) {
            weightListAdapter.notifyDataSetChanged()
        }
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun initContent(bundle: Bundle?) {
        // -1 stands for a missing extra, and then the page closes.
        val pid by lazy {
            intent.getLongExtra(EXTRA_PID, -1)
        }
        if (pid == -1L) {
            finish()
            return
        }
        val record = user.getBasePetById(pid)
        if (record == null) {
            finish()
            return
        }
        // Cleared before the first showData, so every year starts expanded when the page opens.
        expandedStates.clear()
        currentPet = record
        initView(record)
        showData(record)
        refreshAll(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // showData reads the same pet object again. Setting RESULT_OK here tells this page's
        // caller that the weights may have changed.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK) {
            currentPet?.let { showData(it) }
            setActivityResult(RESULT_OK)
        }
    }
}
