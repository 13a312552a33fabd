/*
 * Runs a prepared Room query against the DAO's database as a Callable. Id 1 expects a single
 * integer in the first column; every other id turns all rows into LogcatEntry objects. Each path
 * opens its own cursor and closes it in a finally block, even when reading throws. The query's
 * statement is released only in finalize, so the task holds it until garbage collection.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.syrino.android.data.models.LogcatEntry;
import com.syrino.android.presenters.storage.LogcatDAO_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LogcatQueryTask implements Callable {
    public final int id;
    public final LogcatDAO_Impl dao;
    /**
     * Owned by this task: call never releases it, and only finalize does.
     */
    public final RoomSQLiteQuery roomQuery;

    public LogcatQueryTask(LogcatDAO_Impl dao, RoomSQLiteQuery roomQuery, int id) {
        this.id = id;
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    /**
     * Both branches fill the list the same way; columns are looked up by name, so their order in
     * the SELECT does not matter, and a missing column throws.
     */
    public final ArrayList readEntries() {
        switch (id) {
            case 0:
                Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "message");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "priority");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // getCount sizes the list up front; with no rows the result is an empty list,
                    // not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        LogcatEntry logcatEntry = new LogcatEntry(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
                        // The id is not a constructor argument, so it is set after construction
                        // from the id column.
                        logcatEntry.setId(query.getLong(columnIndexOrThrow3));
                        arrayList.add(logcatEntry);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "message");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "priority");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        LogcatEntry logcatEntry2 = new LogcatEntry(query2.getString(columnIndexOrThrow4), query2.getInt(columnIndexOrThrow5));
                        logcatEntry2.setId(query2.getLong(columnIndexOrThrow6));
                        arrayList2.add(logcatEntry2);
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
        }
    }

    @Override
    public final Object call() {
        switch (id) {
            case 0:
                return readEntries();
            case 1:
                {
                    Integer num = null;
                    Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                    try {
                        // Only the first row is read. No row, or a SQL NULL in column 0, leaves
                        // num null; for example, a COUNT(*) that returns 5 gives back 5.
                        if (query.moveToFirst() && !query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                        if (num == null) {
                            // The throw still passes through finally, so the cursor is closed
                            // before the exception leaves the method.
                            throw new EmptyResultSetException("Query returned empty result set: " + this.roomQuery.getSql());
                        }
                    } finally {
                        query.close();
                    }
                    return num;
                }
            default:
                return readEntries();
        }
    }

    @Override
    public final void finalize() {
        switch (id) {
            case 0:
                // All three branches release the query in the same way.
                this.roomQuery.release();
                return;
            case 1:
                this.roomQuery.release();
                return;
            default:
                this.roomQuery.release();
                return;
        }
    }
}
