/*
 * Backs the database with Room's runtime. createOpenHelper pairs a RoomOpenHelper with the schema
 * delegate, and createInvalidationTracker watches the single log table. clearAllTables deletes
 * that table's rows in a transaction, and logcatDAO builds one DAO lazily. The static accessors
 * expose the protected callback list and database field to the delegate.
 */
package com.syrino.android.presenters.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.storage.LogcatDatabaseDelegate;

/**
 * MNDatabase in the form Room generates (Room.databaseBuilder finds it by name); its schema is
 * opened, created and checked by LogcatDatabaseDelegate, which reaches the callbacks through the
 * static accessors here.
 */
public final class MNDatabase_Impl extends MNDatabase
{
	/**
	 * Volatile for the double-checked creation in logcatDAO.
	 */
	private volatile LogcatDAO logcatDAO;

	/**
	 * The drop, create and open accessors all return the same mCallbacks list.
	 */
	public static List<? extends RoomDatabase.Callback> getDropCallbacks(MNDatabase_Impl database)
	{
		return database.mCallbacks;
	}

	public static List<? extends RoomDatabase.Callback> getCreateCallbacks(MNDatabase_Impl database)
	{
		return database.mCallbacks;
	}

	public static List<? extends RoomDatabase.Callback> getOpenCallbacks(MNDatabase_Impl database)
	{
		return database.mCallbacks;
	}

	/**
	 * Lets the delegate store the opened database in the protected mDatabase field.
	 */
	public static void setDatabase(MNDatabase_Impl database, SupportSQLiteDatabase db)
	{
		database.mDatabase = db;
	}

	@Override
	public void internalInitInvalidationTracker(SupportSQLiteDatabase db)
	{
		super.internalInitInvalidationTracker(db);
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config)
	{
		// RoomOpenHelper compares this identity hash with the one stored in the database file to
		// detect a schema change.
		RoomOpenHelper callback = new RoomOpenHelper(config, new LogcatDatabaseDelegate(this), "127d215d7a50eb88bb86e2086d1f47e3");
		return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
				.name(config.name).callback(callback).build());
	}

	@Override
	protected InvalidationTracker createInvalidationTracker()
	{
		// There are no shadow tables or views; only logcat_entry is tracked.
		return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "logcat_entry");
	}

	@Override
	public void clearAllTables()
	{
		// Throws on the main thread; the delete commits only if setTransactionSuccessful is
		// reached.
		assertNotMainThread();
		beginTransaction();
		try
		{
			getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `logcat_entry`");
			setTransactionSuccessful();
		}
		finally
		{
			endTransaction();
		}
	}

	@Override
	public LogcatDAO logcatDAO()
	{
		if (logcatDAO == null)
		{
			synchronized (this)
			{
				// Checked again under the lock, so two threads that both saw null create only one
				// DAO.
				if (logcatDAO == null)
				{
					logcatDAO = new LogcatDAO_Impl(this);
				}
			}
		}
		return logcatDAO;
	}
}
