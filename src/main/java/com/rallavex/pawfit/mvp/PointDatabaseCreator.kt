/*
 * Builds a Room PointDatabase in the file point_record.db; each createDatabase call builds a new
 * instance.
 */
package com.rallavex.pawfit.mvp

import android.content.Context
import androidx.room.Room
import com.rallavex.pawfit.mvp.db.PointDatabase

class PointDatabaseCreator(private val ctx: Context) {
    fun createDatabase(): PointDatabase {
        return Room.databaseBuilder(
            ctx,
            PointDatabase::class.java, "point_record.db"
        ).build()
    }
}
