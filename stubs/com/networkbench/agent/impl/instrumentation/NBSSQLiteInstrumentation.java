// Stand-in for the Tingyun (NetworkBench) APM SDK: each instrumented SQLite call makes the real call.
package com.networkbench.agent.impl.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each method passes its arguments unchanged to SQLiteDatabase and returns its result, recording
 * nothing.
 */
public final class NBSSQLiteInstrumentation {
    private NBSSQLiteInstrumentation() {
    }

    public static int delete(SQLiteDatabase db, String table, String where, String[] args) {
        return db.delete(table, where, args);
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
            String[] args, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, args, groupBy, having, orderBy);
    }

    public static long replace(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        return db.replace(table, nullColumnHack, values);
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values, String where, String[] args) {
        return db.update(table, values, where, args);
    }
}
