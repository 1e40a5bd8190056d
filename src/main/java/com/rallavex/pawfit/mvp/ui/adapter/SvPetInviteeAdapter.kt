/*
 * Shows invitee avatars in a stack view, with a fixed start item at position 0 and invitee i at
 * position i + 1. An empty list gives no items at all, so the start item appears only when there
 * is at least one invitee. createViewHolder inflates the start or invitee layout by view type.
 * Only invitee holders get bound: the avatar is loaded with a circle and center crop, a default
 * header on error, and the invitee's imageSignKey as the signature.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.ui.view.BaseStackAdapter

class SvPetInviteeAdapter(ctx: Context) :
    BaseStackAdapter<SvPetInviteeAdapter.ViewHolder>() {

    private val context = ctx
    private var invitees: List<InviteeRecord> = emptyList()

    override fun getItemCount(): Int {
        // For example, 3 invitees give 4 items and 0 invitees give 0 items, not a lone start item.
        return if (invitees.isEmpty())
            0
        else
            invitees.size + 1 // plus the start item
    }

    /**
     * Only position 0 is the start item; every later position is an invitee.
     */
    override fun getItemType(position: Int): Int {
        if (position == 0) {
            return TYPE_START
        }
        return TYPE_INVITEE
    }

    fun getInvitees(): List<InviteeRecord> = invitees

    override fun onBindViewHolder(holder: ViewHolder, position: Int, type: Int) {
        // The start item shows no invitee data, so nothing is bound for it.
        if (type == TYPE_INVITEE) {
            // The minus one skips the start item: position 1 maps to invitees[0] and position 3 to
            // invitees[2].
            holder.bindInvitee(invitees[position - 1])
        }
    }

    override fun createViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(if (viewType == TYPE_INVITEE) R.layout.sv_item_invitee else R.layout.sv_item_invitee_start, group, false)
        return ViewHolder(view!!)
    }

    /**
     * refresh redraws the stack from the new list, so the item count and types are recomputed from
     * it.
     */
    fun setInvitees(inviteeList: List<InviteeRecord>) {
        invitees = inviteeList
        refresh()
    }

    inner class ViewHolder(private val view: View) : BaseStackAdapter.ViewHolder(view) {
        fun bindInvitee(invitee: InviteeRecord) {
            val imageView = view.findViewById<ImageView>(R.id.iv_invitee_header)
            GlideImageLoader.load(
                imageView!!,
                GlideResource(invitee.imageUri),
                GlideImageOptions().apply {
                    error(R.drawable.ic_default_header_with_bg)
                    transformAll(CircleCrop(), CenterCrop())
                    signature(invitee.imageSignKey)
                })
        }
    }


    companion object {
        private const val TYPE_START = 0
        private const val TYPE_INVITEE = 1
    }
}
