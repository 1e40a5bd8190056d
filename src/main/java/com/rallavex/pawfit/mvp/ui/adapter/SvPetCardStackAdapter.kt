/*
 * Feeds a stack view with pet cards whose header image redraws when the pet's "imageSignKey" field
 * changes. Each bind registers a property-change listener on the pet record, keeps it in a map
 * keyed by that record, and collects its Rx subscription in the shared subscription holder.
 * setPets and detach both unregister every mapped listener, clear the map and dispose the holder.
 * setPets then makes a fresh holder, swaps the list and calls refresh.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.rallavex.base.ext.subscribeNext
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.databinding.SvItemPetCardBinding
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.view.BaseStackAdapter

class SvPetCardStackAdapter(private val context: Context) :
    BaseStackAdapter<SvPetCardStackAdapter.ViewHolder>() {

    private var pets: List<BasePetRecord> = emptyList()
    private var subscriptioner: ISubscriptioner = Subscriptioner()
    /**
     * Keyed by pet record, so the map holds at most one listener per record, and every registered
     * listener can be found again to unregister it.
     */
    private val listeners = HashMap<BasePetRecord, FieldChangeRxListener>()

    override fun detach() {
        super.detach()
        for (entry in listeners.entries) {
            entry.key.removePropertyChangeListener(entry.value)
        }
        listeners.clear()
        subscriptioner.dispose()
    }

    override fun getItemCount(): Int = pets.size

    fun getPets(): List<BasePetRecord> = pets

    override fun onBindViewHolder(holder: ViewHolder, position: Int, type: Int) {
        holder.bindData(pets[position])
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SvItemPetCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun setPets(pets: List<BasePetRecord>) {
        for (entry in listeners.entries) {
            entry.key.removePropertyChangeListener(entry.value)
        }
        listeners.clear()
        subscriptioner.dispose()
        // The old holder was just disposed, so a new one is needed before later binds add
        // subscriptions to it.
        subscriptioner = Subscriptioner()
        this.pets = pets
        refresh()
    }

    inner class ViewHolder(private val binding: SvItemPetCardBinding) :
        BaseStackAdapter.ViewHolder(binding.root) {

        fun bindData(pet: BasePetRecord) {
            val listener = FieldChangeRxListener()
            // Only changes to the "imageSignKey" field trigger a header refresh. The subscription
            // goes into the holder, so disposing it stops the refreshes.
            listener.addRxInitListeners(arrayOf("imageSignKey")) { obs ->
                subscriptioner.addSubscription(obs.subscribeNext {
                    binding.ivPetStackHeader.refreshFrom(pet)
                })
            }
            // put returns the listener the pet already had. Unregistering it means that binding
            // the same pet twice leaves one listener on the record, not two.
            listeners.put(pet, listener)?.let { pet.removePropertyChangeListener(it) }
            pet.addPropertyChangeListener(listener)
        }

    }

}
