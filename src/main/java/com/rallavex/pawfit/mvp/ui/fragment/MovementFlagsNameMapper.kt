/*
 * Maps a pet list entry to its display label: the pet's name, or empty when it is null.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry

internal object MovementFlagsNameMapper : (NormalItemEntry<BasePetRecord>) -> CharSequence by
{ entry -> entry.data.name.orEmpty() }
