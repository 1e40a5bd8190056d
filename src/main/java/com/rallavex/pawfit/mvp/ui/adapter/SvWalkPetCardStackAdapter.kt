/*
 * Feeds a stack view with walk-pet cards, and each bind hands the pet to the card's
 * WalkPetImageView through loadPet. The adapter holds a map of property-change listeners keyed by
 * pet record and a shared subscription holder. setPets and detach both unregister every mapped
 * listener, clear the map and dispose the holder. setPets then makes a fresh holder, stores the
 * new list and calls refresh.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.view.BaseStackAdapter
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView

class SvWalkPetCardStackAdapter(private val context: Context) :
    BaseStackAdapter<SvWalkPetCardStackAdapter.ViewHolder>() {

    private var pets: List<IWalkPet> = emptyList()
    private var subscriptioner: ISubscriptioner = Subscriptioner()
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

    fun getPets(): List<IWalkPet> = pets

    override fun onBindViewHolder(holder: ViewHolder, position: Int, type: Int) {
        holder.bindPet(pets[position])
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sv_item_walk_pet_card, parent, false)
        return ViewHolder(view!!)
    }

    fun setPets(pets: List<IWalkPet>) {
        for (entry in listeners.entries) {
            entry.key.removePropertyChangeListener(entry.value)
        }
        listeners.clear()
        subscriptioner.dispose()
        // A fresh holder replaces the disposed one, so subscriptions added later do not go into a
        // disposed holder.
        subscriptioner = Subscriptioner()
        this.pets = pets
        refresh()
    }

    inner class ViewHolder(private val view: View) :
        BaseStackAdapter.ViewHolder(view){

        fun bindPet(pet: IWalkPet) {
            // The image view is looked up on every bind, because the holder keeps only the root
            // view.
            val imageView = view.findViewById<WalkPetImageView>(R.id.iv_pet_stack_header)
            imageView.loadPet(pet)
        }

    }

}
