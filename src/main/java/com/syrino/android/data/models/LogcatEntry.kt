package com.syrino.android.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored log line and its priority (android.util.Log's levels).
 */
@Entity(tableName = "logcat_entry")
data class LogcatEntry(val message: String, val priority: Int) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
