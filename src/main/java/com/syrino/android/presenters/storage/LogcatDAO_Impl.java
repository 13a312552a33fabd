/*
 * Implements the log DAO by hand against the given database. insert binds an entry into a prepared
 * INSERT through an insertion adapter, inside a transaction. getEntries wraps the id-ordered
 * select in a Single.
 */
package com.syrino.android.presenters.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrino.android.data.models.LogcatEntry;

import java.util.List;
import java.util.concurrent.Callable;

import app.storage.LogcatQueryTask;
import io.reactivex.Single;

/**
 * LogcatDAO over MNDatabase, in the form Room generates; its queries run as LogcatQueryTask.
 */
public final class LogcatDAO_Impl implements LogcatDAO
{
	public final RoomDatabase database;
	private final EntityInsertionAdapter<LogcatEntry> insertion;

	public LogcatDAO_Impl(RoomDatabase database)
	{
		this.database = database;
		this.insertion = new EntityInsertionAdapter<LogcatEntry>(database)
		{
			@Override
			protected String createQuery()
			{
				// An id of 0 is sent to SQLite as NULL, and a constraint conflict aborts the
				// statement.
				return "INSERT OR ABORT INTO `logcat_entry` (`message`,`priority`,`id`) VALUES (?,?,nullif(?, 0))";
			}

			@Override
			protected void bind(SupportSQLiteStatement statement, LogcatEntry entry)
			{
				statement.bindString(1, entry.getMessage());
				statement.bindLong(2, entry.getPriority());
				statement.bindLong(3, entry.getId());
			}
		};
	}

	@Override
	public void insert(LogcatEntry entry)
	{
		// Throws if called inside a suspending transaction.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try
		{
			insertion.insert(entry);
			database.setTransactionSuccessful();
		}
		finally
		{
			// If setTransactionSuccessful was not reached, ending the transaction rolls the insert
			// back.
			database.endTransaction();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Single<List<LogcatEntry>> getEntries()
	{
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM logcat_entry ORDER BY id", 0);
		// fromCallable defers the query until the Single is subscribed.
		return Single.fromCallable((Callable<List<LogcatEntry>>) new LogcatQueryTask(this, query, 0));
	}
}
