package com.rallavex.pawfit.mvp.ui.fragment

import android.graphics.Bitmap
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import io.reactivex.ObservableSource

class ShareBitmapMapper(
    private val fragment: MainActivityKtFragment,
    private val record: BasePetRecord,
    private val index: Int
) {
    // The emitted value is ignored; the bitmap depends only on the record and index.
    operator fun invoke(sharingSizeIndex: Int): ObservableSource<out Bitmap> {
        // A new bitmap observable is built per emission from the constructor's record and index.
        return fragment.createShareBitmapOf(record, index)
    }

}
