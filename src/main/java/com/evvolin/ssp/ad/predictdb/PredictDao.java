/*
 * Stores per-tag prediction state in one SQLite table keyed by tag_id and reads it back as DpInfo
 * objects. Every database access runs while holding this object's monitor, opens a database from
 * the helper, and closes both the database and the helper before returning, so no connection is
 * kept between calls. The update helpers build a ContentValues row and pass it to updateAndInsert,
 * which tries an UPDATE by tag_id and falls back to add, a REPLACE, when no row matched. Most
 * failures become false, 0 or an empty list. In updateAndInsert, an exception from the update
 * reaches the caller.
 */
package com.evvolin.ssp.ad.predictdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.evvolin.ssp.ad.core.dp.db.DbHelper;
import com.evvolin.ssp.ad.core.util.Logger;
import com.evvolin.ssp.ad.data.DpInfo;

import java.util.ArrayList;

/**
 * 预测值Db操作类
 */
@NBSInstrumented
public class PredictDao {

    /**
     * Reopened and closed inside each call rather than held open.
     */
    private DbHelper dbHelper;

    private PredictDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * Returns a new object on every call, so the synchronized blocks only exclude calls made on
     * the same instance.
     */
    public static PredictDao getInstance(Context mContext) {
        return new PredictDao(mContext);
    }

    /**
     * 添加预测值
     *
     * @param dpInfo 预测值
     * @return 成功/失败
     */
    public boolean add(DpInfo dpInfo) {
        // Copies every DpInfo field into its column and delegates to add(ContentValues), which
        // returns 0 on failure, so 0 maps to false.
        synchronized (PredictDao.this) {
            long ret = 0;
            try {
                ContentValues values = new ContentValues();
                values.put("tag_id", dpInfo.tagId);
                values.put("is_allowed", Integer.valueOf(dpInfo.isAllowed));
                values.put("is_popup", Integer.valueOf(dpInfo.isPopup));
                values.put("is_launched", Integer.valueOf(dpInfo.isLaunched));
                values.put("is_returned", Integer.valueOf(dpInfo.isReturned));
                values.put("duration", Long.valueOf(dpInfo.duration));
                values.put("predict_value", dpInfo.predictValue);
                values.put("extra", dpInfo.extra);
                values.put("update_time", Long.valueOf(dpInfo.updateTime));

                // Re-entering the same monitor is allowed, so this nested synchronized call does
                // not block.
                ret = add(values);
            } catch (Exception e) {
                Logger.eNoClassName("add", "Exception: " + e.getMessage());
                return false;
            }
            return ret != 0;
        }
    }

    /**
     * 删除预测值
     *
     * @param tagId 标签
     * @return 成功/失败
     */
    public boolean delete(String tagId) {
        synchronized (PredictDao.this) {
            int ret = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String[] args = {String.valueOf(tagId)};

                // Returns the number of deleted rows, so a tag with no stored row gives 0 and the
                // method reports false.
                ret = NBSSQLiteInstrumentation.delete(db, "t_ubixad_dp_admeta_predict", String.format("%s=?", "tag_id"), args);

                db.close();
                dbHelper.close();
            } catch (Exception e) {
                // Any exception reports false without rethrowing.
                return false;
            }
            return ret != 0;
        }
    }

    /**
     * 获取指定标签的预测值
     *
     * @param tagArr 标签
     * @return 预测值List
     */
    public ArrayList<DpInfo> getDpInfo(String[] tagArr) {
        synchronized (PredictDao.this) {
            ArrayList<DpInfo> models = new ArrayList<>();
            try {
                // Builds one "?" per non-empty tag and a matching list of bind args, e.g. {"a","b"}
                // gives "tag_id IN (?,?)" with args ["a","b"].
                StringBuilder tagBuffer = new StringBuilder();
                ArrayList<String> valueList = new ArrayList<>();
                // A null or empty array returns an empty list without opening the database.
                if (tagArr == null || tagArr.length <= 0) {
                    return models;
                }

                // Empty tags are skipped, so {"a", "", "b"} binds only "a" and "b".
                for (int i = 0; i < tagArr.length; i++) {
                    String str = tagArr[i];
                    if (!TextUtils.isEmpty(str)) {
                        if (tagBuffer.length() > 0) {
                            tagBuffer.append(",");
                        }
                        tagBuffer.append("?");
                        valueList.add(str);
                    }
                }

                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = null;
                try {
                    cursor = NBSSQLiteInstrumentation.query(db, "t_ubixad_dp_admeta_predict", null, String.format("%s IN (%s)", "tag_id", tagBuffer.toString()), valueList.toArray(new String[0]), null, null, null);

                    while (cursor.moveToNext()) {
                        DpInfo dpInfo = new DpInfo();
                        // Only tag_id, is_popup, is_allowed, predict_value, extra and update_time
                        // are copied back; is_launched, is_returned and duration stay at the
                        // DpInfo defaults.
                        dpInfo.tagId = cursor.getString(cursor.getColumnIndex("tag_id"));
                        dpInfo.isPopup = cursor.getInt(cursor.getColumnIndex("is_popup"));
                        dpInfo.isAllowed = cursor.getInt(cursor.getColumnIndex("is_allowed"));
                        dpInfo.predictValue = cursor.getString(cursor.getColumnIndex("predict_value"));
                        dpInfo.extra = cursor.getString(cursor.getColumnIndex("extra"));
                        dpInfo.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                        models.add(dpInfo);
                    }
                } finally {
                    // The cursor is closed before the database and helper, whether the loop
                    // finished or threw.
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.close();
                    dbHelper.close();
                }
            } catch (Exception e) {
                // On an exception the rows read so far are still returned.
                e.printStackTrace();
            }

            return models;
        }
    }

    /**
     * 更新是否允许
     *
     * @param tagID     标签
     * @param isAllowed 是否允许
     * @return 成功/失败
     */
    public boolean updateAllowed(String tagID, int isAllowed) {
        // Only tag_id, is_allowed and update_time are written, so an existing row keeps its other
        // columns.
        ContentValues values = new ContentValues();
        values.put("tag_id", tagID);
        values.put("is_allowed", isAllowed);
        values.put("update_time", System.currentTimeMillis());

        return updateAndInsert(values);
    }

    /**
     * 数据不存在则插入新数据，存在则更新原数据
     *
     * @param values 数据
     * @return 成功/失败
     */
    public boolean updateAndInsert(ContentValues values) {
        synchronized (PredictDao.this) {
            // This call is outside the try, so a failure opening the database propagates to the
            // caller.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            long ret;
            try {
                String[] conditionArgs = new String[]{values.getAsString("tag_id")};

                // The returned value is the number of rows changed; 0 means no row has this tag
                // yet.
                ret = NBSSQLiteInstrumentation.update(db, "t_ubixad_dp_admeta_predict", values, String.format("%s=?", "tag_id"), conditionArgs);

                if (ret == 0) {
                    // add takes the same monitor again and closes the database and helper itself,
                    // which is why the finally block checks isOpen before closing.
                    ret = add(values);
                }
            } finally {
                if (db.isOpen()) {
                    db.close();
                }
                dbHelper.close();
            }
            // Success means either an updated row count or a row id above zero.
            return ret > 0;
        }
    }

    /**
     * 标记为已启动，并重置回跳、允许和时长
     *
     * @param tagID 标签
     * @return 成功/失败
     */
    public boolean updateLaunched(String tagID) {
        // Marks the tag launched and clears the returned, allowed and duration state of the
        // previous cycle.
        ContentValues values = new ContentValues();
        values.put("tag_id", tagID);
        // A Boolean is stored as 1 in SQLite, matching the integer flags written elsewhere.
        values.put("is_launched", true);
        values.put("is_returned", 0);
        values.put("is_allowed", 0);
        values.put("duration", 0);
        values.put("update_time", System.currentTimeMillis());
        return updateAndInsert(values);
    }

    /**
     * 更新是否弹窗，并重置其它状态
     *
     * @param tagID 标签
     * @param popup 是否弹窗
     * @return 成功/失败
     */
    public boolean updatePopUp(String tagID, boolean popup) {
        // Starts a new cycle: sets the popup flag and zeroes every later-stage flag and the
        // duration.
        ContentValues values = new ContentValues();
        values.put("tag_id", tagID);
        values.put("is_popup", popup);
        values.put("is_launched", 0);
        values.put("is_returned", 0);
        values.put("is_allowed", 0);
        values.put("duration", 0);
        values.put("update_time", System.currentTimeMillis());
        return updateAndInsert(values);
    }

    /**
     * 标记为已回跳
     *
     * @param tagID    标签
     * @param duration 时长，大于0时才更新
     * @return 成功/失败
     */
    public boolean updateReturned(String tagID, long duration) {
        ContentValues values = new ContentValues();
        values.put("tag_id", tagID);
        values.put("is_returned", true);
        // A zero or negative duration leaves the column out, so an update keeps the stored
        // duration; for example updateReturned("t", 0) changes only is_returned and update_time.
        if (duration > 0) {
            values.put("duration", duration);
        }
        values.put("update_time", System.currentTimeMillis());
        return updateAndInsert(values);
    }

    /**
     * 添加（或替换）预测值
     *
     * @param contentValues 预测值
     * @return 行ID，异常时为0
     */
    public long add(ContentValues contentValues) {
        synchronized (PredictDao.this) {
            long ret;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // REPLACE inserts the row, first removing any existing row that would break a
                // uniqueness constraint of the table; the result is the new row id.
                ret = NBSSQLiteInstrumentation.replace(db, "t_ubixad_dp_admeta_predict", null, contentValues);
                if (db.isOpen()) {
                    db.close();
                }
                dbHelper.close();
            } catch (Exception e) {
                Logger.eNoClassName("add", "Exception: " + e.getMessage());
                // Returns 0 on any exception, which every caller in this class treats as failure.
                return 0;
            }
            return ret;
        }
    }
}
