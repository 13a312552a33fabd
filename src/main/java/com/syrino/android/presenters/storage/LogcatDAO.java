/*
 * Room DAO for the logcat_entry table: insert adds one entry, and getEntries returns all entries
 * in id order as a Single.
 */
package com.syrino.android.presenters.storage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.syrino.android.data.models.LogcatEntry;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface LogcatDAO
{
	@Insert
	void insert(LogcatEntry entry);

	@Query("SELECT * FROM logcat_entry ORDER BY id")
	Single<List<LogcatEntry>> getEntries();
}
