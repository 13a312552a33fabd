/*
 * Room open-helper delegate for the database that stores logcat entries. It creates, drops and
 * validates the single logcat_entry table at schema version 2. It passes create, open and
 * destructive-migration events on to the callbacks registered on the database object. Room's open
 * helper calls these hooks. onOpen hands the live connection to the database object and starts its
 * invalidation tracker before any open callback runs.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.syrino.android.presenters.storage.MNDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class LogcatDatabaseDelegate extends RoomOpenHelper.Delegate {
    public final MNDatabase_Impl databaseImpl;

    public LogcatDatabaseDelegate(MNDatabase_Impl mNDatabase_Impl) {
        // Room compares this schema version with the version stored in the file to decide whether
        // a migration is needed.
        super(2);
        this.databaseImpl = mNDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `logcat_entry` (`message` TEXT NOT NULL, `priority` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the schema identity hash that Room checks on open;
        // INSERT OR REPLACE keeps that single row current.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '127d215d7a50eb88bb86e2086d1f47e3')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `logcat_entry`");
        // A null list means no callbacks were registered; each callback hears about the
        // destructive migration only after the table has been dropped.
        List callbacks = MNDatabase_Impl.getDropCallbacks(this.databaseImpl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List callbacks = MNDatabase_Impl.getCreateCallbacks(this.databaseImpl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection is stored before the invalidation tracker and the callbacks run, so all
        // of them see a database object that already holds it.
        MNDatabase_Impl.setDatabase(this.databaseImpl, supportSQLiteDatabase);
        this.databaseImpl.internalInitInvalidationTracker(supportSQLiteDatabase);
        List callbacks = MNDatabase_Impl.getOpenCallbacks(this.databaseImpl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Sync triggers for full-text tables are dropped before migration steps run; onPostMigrate
        // adds nothing afterwards.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(3);
        // Column arguments are name, type, not-null, primary-key position (1 only for id, 0 for
        // the others), no default value, and created from the entity.
        hashMap.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The two empty sets mean the table is expected to have no foreign keys and no indices.
        TableInfo tableInfo = new TableInfo("logcat_entry", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "logcat_entry");
        // Any difference from the table on disk, such as a missing column or a changed type, fails
        // validation with a message that shows both the expected and the found layout.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        StringBuilder sb = new StringBuilder("logcat_entry(com.syrino.android.data.models.LogcatEntry).\n Expected:\n");
        sb.append(tableInfo);
        sb.append("\n Found:\n");
        sb.append(read);
        return new RoomOpenHelper.ValidationResult(false, sb.toString());
    }
}
