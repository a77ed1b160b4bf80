/*
 * Opens the SDK's deep-link predict database at schema version 1 and creates its single table. The
 * table is keyed by tag_id, so each tag holds at most one row. Numeric columns default to 0, so a
 * row written with only tag_id reads as all zeros.
 */
package com.evvolin.ssp.ad.core.dp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the deep-link predict values, one row per tag id.
 */
public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        super(context, "ssp_ad_dp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE t_ubixad_dp_admeta_predict (tag_id TEXT PRIMARY KEY, is_allowed INTEGER DEFAULT 0,"
                + " is_popup INTEGER DEFAULT 0, is_launched INTEGER DEFAULT 0, is_returned INTEGER DEFAULT 0,"
                + " duration INTEGER DEFAULT 0, predict_value TEXT, extra TEXT, update_time INTEGER DEFAULT 0)");
    }

    /**
     * With version 1 there is nothing to migrate here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
