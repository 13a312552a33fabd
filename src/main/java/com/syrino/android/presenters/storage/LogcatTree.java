/*
 * Saves log output to the local database. Each log call builds a timestamped line on the calling
 * thread and queues its insert on a single background thread.
 */
package com.syrino.android.presenters.storage;

import android.content.Context;

import com.syrino.android.app.time.DateTimeFormat;
import com.syrino.android.data.models.LogcatEntry;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Writes every log line, stamped in logcat's form, into MNDatabase's logcat_entry table, off the
 * calling thread.
 */
public final class LogcatTree extends Timber.Tree
{
	private final Context context;
	/**
	 * A single thread, so entries are inserted in the order they were logged.
	 */
	private final ExecutorService writer = Executors.newSingleThreadExecutor();

	public LogcatTree(Context context)
	{
		this.context = context;
	}

	@Override
	protected void log(int priority, String tag, String message, Throwable t)
	{
		// Built here, so the timestamp is the time of the call; a null tag leaves only the time
		// and the message.
		String line = DateTimeFormat.LOGCAT_ENTRY.getFormat(context).format(new Date()) + " " + (tag == null ? "" : tag + ": ") + message;
		writer.execute(() -> MNDatabase.getInstance(context).logcatDAO().insert(new LogcatEntry(line, priority)));
	}
}
