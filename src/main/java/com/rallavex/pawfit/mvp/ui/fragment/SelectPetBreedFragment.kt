/*
 * Shows a breed picker for one pet type, with a grouped list, pinned section headers, a side index
 * bar, a debounced search box and a mixed-breed check toggle. Once the view is ready, the injected
 * presenter is asked to load breeds and calls back into showBreedHeaders and showBreedCounts.
 * Those callbacks fill the shared state: the full breeds list and breedIndexMap. The search
 * pipeline filters that list and the index bar scrolls by that map. Breed picks and check toggles
 * are reported to the host through OnBreedSelectedListener.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.ext.subscribeOnComputation
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentPetBreedBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.setMultiItemClickListener
import com.rallavex.pawfit.mvp.contract.PetBreedsContract
import com.rallavex.pawfit.mvp.model.jsonbean.BreedHeaderItem
import com.rallavex.pawfit.mvp.ui.adapter.BreedsAdapter
import com.rallavex.pawfit.mvp.ui.callback.OnBreedSelectedListener
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SelectPetBreedFragment : BaseSimpleFragment(), PetBreedsContract.IView {

    companion object {
        private const val KEY_SHOW_CHECK = "showCheck"
        private const val KEY_LAST_SELECTED = "LastSelected"
        private const val KEY_PET_TYPE = "PetType"
        private const val KEY_IS_MIXED = "IsMixed"

        @JvmStatic
        fun newInstance(showCheck: Boolean = false, lastSelected: String = "", isMixed: Boolean, petType: Int): SelectPetBreedFragment {
            val fragment = SelectPetBreedFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(KEY_SHOW_CHECK, showCheck)
                putString(KEY_LAST_SELECTED, lastSelected)
                putInt(KEY_PET_TYPE, petType)
                putBoolean(KEY_IS_MIXED, isMixed)
            }
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_pet_breed

    /**
     * Mirrors what the check icon shows; it changes only through updateCheckIcon.
     */
    private var checked: Boolean = false
    private val showCheck: Boolean by lazy { arguments?.getBoolean(KEY_SHOW_CHECK, false) ?: false }
    private val lastSelected: String by lazy { arguments?.getString(KEY_LAST_SELECTED) ?: "" }
    private val adapter: BreedsAdapter by lazy {
        BreedsAdapter(showCheck, lastSelected)
    }
    /**
     * Uses !! on arguments, so a fragment made without newInstance throws on first access.
     */
    private val petType: Int by lazy { arguments?.getInt(KEY_PET_TYPE)!! }
    /**
     * The presenter receives this fragment as its view, which lets it call back into
     * showBreedHeaders and showBreedCounts.
     */
    private val presenter: PetBreedsContract.Presenter by inject {
        parametersOf(this)
    }

    private var searchSubscription: Disposable? = null
    private var listener: OnBreedSelectedListener? = null

    /**
     * Maps an index-bar label to the adapter position it should scroll to; it stays empty until
     * showBreedCounts runs.
     */
    private var breedIndexMap: Map<String, Int> = HashMap()
    /**
     * Holds the full list, which the search filter works from, so clearing the keyword can restore
     * every item.
     */
    private var breeds: List<BreedHeaderItem> = emptyList()

    /**
     * Stores the list, attaches the adapter and sets the click handler; every click updates the
     * selection, but only items with type 1 are passed to the listener.
     */
    override fun showBreedHeaders(lists: List<BreedHeaderItem>) {
        this.breeds = lists
        adapter.setNewData(breeds)
        adapter.bindToRecyclerView(binding.rvBreeds)
        adapter.setMultiItemClickListener { _, _, position ->
            val item = adapter.data[position]
            adapter.updateSelected(item.value)
            if (item.type == 1) {
                listener?.onBreedSelected(item.value)
            }
        }
    }

    override fun showBreedCounts(indexMap: Map<String, Int>) {
        breedIndexMap = indexMap
        // Sorts "#" after every other label and the rest in plain string order, so keys {"#", "B",
        // "A"} become ["A", "B", "#"].
        val breedNames = indexMap.keys.toList().sortedWith(Comparator { o1, o2 ->
            when {
                o1 == "#" -> {
                    1
                }
                o2 == "#" -> {
                    -1
                }
                else -> {
                    o1.compareTo(o2)
                }
            }
        })
        binding.viewIndexBar.items = breedNames
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentPetBreedBinding.inflate(inflater, parent, false)
        return binding.root
    }

    private lateinit var binding: FragmentPetBreedBinding

    override fun onViewReady(view: View, saveInstanceState: Bundle?) {
        val pinnedHeaderItemDecoration =
            PinnedHeaderItemDecoration.Builder(0)
                .enableDivider(false)
                .create()
        binding.rvBreeds.addItemDecoration(pinnedHeaderItemDecoration)
        // Labels with no entry in breedIndexMap are ignored.
        binding.viewIndexBar.setOnIndexChangeListener {
            val position = breedIndexMap[it]
            if (position != null) {
                binding.rvBreeds.scrollToPosition(position)
                // 把 item 滑动到顶端
                (binding.rvBreeds.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    position,
                    0
                )
            }
        }

        // Each text change emits the field's text, and debounce(500 ms) passes on only the last
        // value after a pause in typing. The filter runs on the computation thread and keeps only
        // itemType 1 entries whose content contains the keyword, ignoring case. A blank keyword
        // yields the full list. The emitter never completes, so the chain lives until it is
        // disposed in onDestroyView.
        searchSubscription = Observable.create<String>(ObservableOnSubscribe { emitter ->
            binding.viewSearchTitle.edittext.addTextChangedCallback { s, _, _, _ -> emitter.onNext(s.toString()) }
        }).debounce(500, TimeUnit.MILLISECONDS).subscribeOnComputation().map { keyword ->
            if (keyword.isNotBlank()) {
                breeds.filter {
                    it.itemType == 1 && it.content.contains(
                        keyword,
                        true
                    )
                }
            } else breeds
        }.observeOnMainThread().subscribe({
            // While the search field has text the index bar is hidden; clearing the field shows it
            // again.
            binding.viewIndexBar.visibility =
                if (binding.viewSearchTitle.content.isNotEmpty()) View.GONE else View.VISIBLE
            adapter.setNewData(it)
        }, { })
        binding.rvBreeds.disableItemAnimations()

        presenter.loadBreeds(petType)

        // Starts the toggle from the isMixed argument passed to newInstance.
        updateCheckIcon(arguments!!.getBoolean(KEY_IS_MIXED))
        binding.ivCheck.setOnMultiClickListener {
            // Flips the state first, so the listener receives the new value.
            updateCheckIcon(!checked)
            listener?.onBreedLoading(checked)
        }
        notifyDarkMode(true)
    }

    /**
     * Sets the state and the icon together: the choose drawable when checked, no drawable
     * otherwise.
     */
    private fun updateCheckIcon(checked: Boolean) {
        this.checked = checked
        if (checked) {
            binding.ivCheck.setImageResource(R.drawable.ic_choose)
        } else {
            binding.ivCheck.setImageDrawable(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity becomes the listener only if it implements OnBreedSelectedListener;
        // otherwise picks and toggles are not reported.
        listener = context as? OnBreedSelectedListener
    }

    override fun onDestroyView() {
        // Disposing the search chain first stops pending debounced results from reaching the
        // binding after the view is torn down.
        searchSubscription?.dispose()
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // The adapter is redrawn only on the switch to light mode.
        if (!isDarkMode) {
            adapter.notifyDataSetChanged()
        }
        binding.tvMixed.setTextColor(darkUtils.getPrimaryTextColor())
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // pickResource chooses the fixed light grey in light mode and colorBackgroundBlack in dark
        // mode.
        binding.clSearchBg.setBackgroundColor(
            darkUtils.pickResource(
                Color.parseColor("#E9E9E9"),
                getColor2(R.color.colorBackgroundBlack)
            )
        )
        darkUtils.applyImageTint(binding.viewSearchTitle.iconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        darkUtils.applyImageTint(binding.viewSearchTitle.cleanEditIconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        binding.viewSearchTitle.setBackgroundRes(darkUtils.pickColor(R.drawable.bg_search_title_white, R.drawable.bg_search_title_dark))
        binding.viewSearchTitle.edittext.setTextColor(darkUtils.getPrimaryTextColor())
        binding.viewSearchTitle.edittext.setHintTextColor(getColor2(darkUtils.pickValue(R.color.colorTextPrimaryEditHint, R.color.colorTextSecondlyGrey)))
    }
}
