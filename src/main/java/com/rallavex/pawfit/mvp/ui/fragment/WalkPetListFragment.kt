/*
 * Shows a searchable list of walk pets grouped under a Family header and an Others header, built
 * from the current user's own pets, invitee pets and friends' pets. On start it either asks the
 * view model to query friends behind a loading dialog or rebuilds the list at once, and every
 * friendsPair emission rebuilds it again. A rebuild stores the full list in items, reapplies the
 * search text through filterPets and hands the header-free pet list to refreshCallback. With the
 * optional argument set, rows become selectable: changes are written to pawfitWalkStatus and the
 * repository, capped at 23. Otherwise a tap opens the profile screen that matches the record type.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentWalkPetListBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.bindGlideScrollControl
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.ui.activity.InviteePetProfileActivity
import com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkPetProfileActivity
import com.rallavex.pawfit.mvp.ui.adapter.WalkPetListAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.HeaderItemEntry
import com.rallavex.pawfit.mvp.ui.callback.OnWalkPetListRefreshCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.ChooseTrackerHolder
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalkPetListFragment :BaseSimpleFragment(){
    private val layoutId = R.layout.fragment_walk_pet_list

    private lateinit var binding: FragmentWalkPetListBinding
    /**
     * Receives the unfiltered pets, with headers stripped, after every rebuild, whatever the
     * search text is.
     */
    var refreshCallback: OnWalkPetListRefreshCallback? = null
    /**
     * Read once on first access, while reloadPets and isNotInvited read currentUser again on each
     * call.
     */
    private val user by lazy { currentUser }
    private val viewModel by viewModel<WalkFriendListViewModel>()
    private val loadingDialogHolder:LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }
    private val adapter by lazy {
        // pawfitWalkStatus is null unless optional is true, so the adapter receives walk status
        // only in selection mode.
        WalkPetListAdapter(user,pawfitWalkStatus)
    }
    /**
     * Falls back to false when the fragment has no arguments or lacks the key.
     */
    private val optional by lazy {
        arguments?.getBoolean(ARG_OPTIONAL, false)?:false
    }
    private val pawfitWalkStatus by lazy {
        if (optional){
            user.pawfitWalkStatus
        }else{
            null
        }
    }
    private val chooseTrackerHolder by lazy {
        ChooseTrackerHolder(
            childFragmentManager)
    }
    /**
     * Full unfiltered list, headers included; filterPets always derives what the adapter shows
     * from this list.
     */
    private var items = listOf<HeaderItemEntry<IWalkPet>>()
    /**
     * The message is formatted with 23, the same limit selectCallback checks before it shows this
     * dialog.
     */
    private val infoDialog = AppInfoDialogFragment.Builder()
        .setContent(
            String.format(
                getString2(R.string.content_over_add_pet_to_walk),23)
        )
        .setPositiveRes(R.string.OK)
        .build2()
    // Shown when a search matches no pet
    private val blackView by lazy {
        binding.rvPets.inflateLayout(R.layout.fragment_empty)
    }
    /**
     * Used when the search box is empty; tapping its add area opens WalkPetProfileActivity without
     * a pet.
     */
    private val emptyView by lazy {
        binding.rvPets.inflateLayout(R.layout.layout_walk_empty).apply {
            findViewById<ImageView>(R.id.iv_logo).setImageResource(
                R.drawable.ic_walk_add_empty
            )
            findViewById<TextView>(R.id.tv_empty).setText(R.string.empty_walk_pets)
            findViewById<View>(R.id.ll_touch_add).setOnMultiClickListener {
                runOnce {
                    startActivity(WalkPetProfileActivity.createIntent(act))
                }
            }
        }
    }
    private var selectedPets = setOf<IWalkPet>()


    companion object{

        @JvmStatic
        fun createInstance(optional:Boolean = false):WalkPetListFragment {
            val fragment = WalkPetListFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_OPTIONAL,optional)
            fragment.arguments = bundle
            return fragment
        }

        private const val ARG_OPTIONAL = "optional"

    }

    /**
     * With text, header rows are dropped and only pets whose name contains the text, ignoring
     * case, are kept. For example, with Family, Rex and Bella and the text "re", only Rex remains.
     * A null name counts as empty and so never matches a non-empty search.
     */
    private fun filterPets(text:CharSequence?){
        if (text.isNullOrEmpty()){
            adapter.setEmptyView(emptyView)
            adapter.setNewData(items)
            return
        }
        adapter.setEmptyView(blackView)
        val filter = items.mapNotNull {
            if (it is HeaderItemEntry.DataItem) {
                val pet = it.data
                if (pet.name.orEmpty().contains(text,true)){
                    return@mapNotNull it
                }
            }
            null
        }
        adapter.setNewData(filter)
    }

    /**
     * True when the user has no invitee pet whose id equals this pet's originPetId.
     */
    private fun IWalkPet.isNotInvited():Boolean{
       return currentUser.getInviteePetById(originPetId) == null
    }

    /**
     * The Family section holds, in order, the user's own pets, then friends' pets that match an
     * invitee pet, then family pets that are not invited. The Others section holds other friends'
     * pets that are not invited. An invited pet owned by an other friend therefore appears under
     * Family. A header is added only when its section has at least one pet.
     */
    private fun reloadPets(){
        val familyDevices = currentUser.familyFriends
        val otherFriends = currentUser.otherFriends
        val familyPets =  familyDevices.map { it.pets }.flatten()
        val otherPets = otherFriends.map { it.pets }.flatten()
        val result = mutableListOf<HeaderItemEntry<IWalkPet>>()
        val owner = mutableListOf<HeaderItemEntry<IWalkPet>>()
        currentUser.pets.forEach {
            owner += HeaderItemEntry.DataItem(it)
        }
        val inviteePets = currentUser.inviteePets
        val invitePets = mutableListOf<WalkFriendPetRecord>()
        // Each invitee adds every friend pet whose originPetId equals its pid, so one invitee can
        // add several rows, or none.
        inviteePets.forEach { invitee ->
            val pet = (familyPets + otherPets).filter {
                it.originPetId == invitee.pid
            }
            invitePets += pet
        }
        invitePets.forEach {
            owner += HeaderItemEntry.DataItem(it)
        }
        familyPets.filter {
            it.isNotInvited()
        }.forEach {
            owner += HeaderItemEntry.DataItem(it)
        }
        if (owner.isNotEmpty()) {
            val name = getString2(R.string.Family)
            result += HeaderItemEntry.HeaderItem(name)
            result.addAll(owner)
        }
        val friend = mutableListOf<HeaderItemEntry<IWalkPet>>()
        otherPets.filter {
            it.isNotInvited()
        }.forEach {
            friend += HeaderItemEntry.DataItem(it)
        }
        if (friend.isNotEmpty()){
            val name = getString2(R.string.Others)
            result += HeaderItemEntry.HeaderItem(name)
            result.addAll(friend)
        }
        items = result
        // Reapplies the current search text so a rebuild does not reset what the user is
        // filtering.
        filterPets(binding.viewSearchTitle.edittext.text)
        // Sends the data items of result rather than the filtered adapter rows.
        refreshCallback?.onWalkPetListRefreshed(result.mapNotNull {
            if (it is HeaderItemEntry.DataItem) {
                it.data
            } else {
                null
            }
        })
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentWalkPetListBinding.inflate(inflater,container,false)
        return binding.root
    }

    private fun initView(){
        binding.viewSearchTitle.edittext.addTextChangedCallback { s, _, _, _ ->
            filterPets(s)
        }
        binding.rvPets.disableItemAnimations()
        binding.rvPets.bindGlideScrollControl(this)
        adapter.bindToRecyclerView(binding.rvPets)
        // Browse mode: WalkFriendPetRecord is checked first and opens the friend pet profile with
        // its owner. PetRecord and InviteePetRecord open their own profile screens by pid. Any
        // other type does nothing.
        if (!optional) {
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getPetAt(position)
                if (null != item){
                    if (item is WalkFriendPetRecord){
                        runOnce {
                            startActivity(WalkPetProfileActivity
                                .createIntent(
                                    act,
                                    item.owner,
                                    item.pid,
                                    true
                                ))
                        }
                    }else if (item is PetRecord){
                        runOnce {
                            startActivity(PetProfileActivity
                                .createIntent(
                                    act,
                                    item.pid
                                ))
                        }
                    }else if (item is InviteePetRecord){
                        runOnce {
                            startActivity(InviteePetProfileActivity
                                .createIntent(
                                    act,
                                    item.pid
                                ))
                        }
                    }
                }
            }
        }else{
            // Selection mode: every change copies the adapter's selection into the walk status and
            // saves it for the user in a coroutine tied to the fragment lifecycle.
            adapter.setChangeListener {
                pawfitWalkStatus?.selectedPets = adapter.selectedPets
                lifecycleScope.launch {
                    app.pawfitWalkDataRepository.updateUserWalkSelctedPetRecords(user,adapter.selectedPets)
                }
            }
            adapter.selectCallback = { selected, pet, callback->
                if (adapter.selectedPets.size >= 23){
                    callback(false)
                    infoDialog.show2(childFragmentManager)
                }else{
                    // chooseTrackerHolder decides whether the change goes through; its first
                    // lambda accepts the change and its second rejects it.
                    chooseTrackerHolder.check(act,
                        selected,
                        pet,
                        {
                            callback(true)
                        },{
                            callback(false)
                        })
                }
            }
        }
        // The save button is hidden in both modes.
        binding.tvSave.visibility = View.GONE
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initView()
        // Copies the walk status selection into a set; without walk status it is empty.
        if (optional){
            selectedPets = pawfitWalkStatus?.selectedPets?.toSet()?: emptySet()
        }
        // The emitted pair is ignored; the rebuild reads friends from currentUser instead.
        viewModel.friendsPair.observe(viewLifecycleOwner) { pair ->
            reloadPets()
        }
        // Both result streams only dismiss the loading dialog that onStart shows before it queries
        // friends.
        viewModel.liveData.observe(viewLifecycleOwner){
            loadingDialogHolder.hideLoadingDialog()
        }
        viewModel.liveData2.observe(viewLifecycleOwner){
            loadingDialogHolder.hideLoadingDialog()
        }
        notifyDarkMode(true)
    }

    override fun onStart() {
        super.onStart()
        // Queries friends only when the user is flagged for it; otherwise it rebuilds at once from
        // the data already held.
        if (currentUser.isNeedToRefreshFriends){
            loadingDialogHolder.showLoadingDialogWithText()
            viewModel.queryAllFriends()
        }else{
            reloadPets()
        }
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // Rows are redrawn only when switching to light mode.
        if (!isDark){
            adapter.notifyDataSetChanged()
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // The same color is passed for light and dark, so the search and clear icons keep one tint
        // in both modes.
        darkUtils.applyImageTint(
            binding.viewSearchTitle.iconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        darkUtils.applyImageTint(
            binding.viewSearchTitle.cleanEditIconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        // Picks the light or the dark search background drawable for the current mode.
        binding.viewSearchTitle
            .setBackgroundRes(darkUtils.pickColor(
                R.drawable.bg_search_title,
                R.drawable.bg_search_title_dark))
        binding.viewSearchTitle.edittext.apply {
            setTextColor(darkUtils.getPrimaryTextColor())
            setHintTextColor(getColor2(
                darkUtils.pickValue(
                    R.color.colorTextPrimaryEditHint,
                R.color.colorTextSecondlyGrey)))
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

}
