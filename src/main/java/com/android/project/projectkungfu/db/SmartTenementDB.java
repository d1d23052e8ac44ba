/*
 * Opens or creates the private SQLite database named kungfu when constructed, and makes sure the
 * account table exists by calling AccountTable. It then stores DATABASE_VERSION as the database's
 * user version. getDatabase hands out that one open handle, and deleteDatabase removes the
 * database file through the Context.
 */
package com.android.project.projectkungfu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SmartTenementDB {
    public static final String ACCOUNT_TABLE = "account";
    public static final String COLUMN_NAME_ID = "_id";
    private static final String DATABASE_NAME = "kungfu";
    private static final int DATABASE_VERSION = 0;
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private SQLiteDatabase db;

    public SmartTenementDB(Context context) {
        this.context = context;
        db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        AccountTable.getInstance().createTables(db);
        int oldVersion = db.getVersion();
        int newVersion = DATABASE_VERSION;
        // A new SQLite database reports version 0, so only a differing nonzero stored version is
        // logged; no schema change follows.
        if ((oldVersion != 0) && (oldVersion != newVersion)) {
            Log.d("", "upgrading database from version " + oldVersion + " to "
                    + newVersion);
        }
        db.setVersion(newVersion);
    }


    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
