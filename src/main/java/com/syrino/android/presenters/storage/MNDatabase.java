/*
 * Declares the Room database holding only LogcatEntry, at schema version 2, and hands out one
 * shared instance through getInstance.
 */
package com.syrino.android.presenters.storage;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syrino.android.data.models.LogcatEntry;

/**
 * The app's local database: the stored log lines.
 */
@Database(entities = {LogcatEntry.class}, version = 2, exportSchema = false)
public abstract class MNDatabase extends RoomDatabase
{
	private static MNDatabase instance;

	// Synchronized so that concurrent first calls build a single instance. The application context
	// is used so the instance doesn't keep the caller's context.
	public static synchronized MNDatabase getInstance(Context context)
	{
		if (instance == null)
		{
			instance = Room.databaseBuilder(context.getApplicationContext(), MNDatabase.class, "mn_database").build();
		}
		return instance;
	}

	public abstract LogcatDAO logcatDAO();
}
