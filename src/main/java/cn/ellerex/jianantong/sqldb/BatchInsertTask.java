/*
 * Runnable submitted by AutoDb.insertAllInBackground that inserts one batch of rows inside a
 * single transaction on the writer thread.
 */
package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 在 AutoDb 的写线程里把一组行插入一张表；数组中的 null 位置跳过。
 */
class BatchInsertTask implements Runnable {
    private final String table;
    private final ContentValues[] values;

    BatchInsertTask(String table, ContentValues[] values) {
        this.table = table;
        this.values = values;
    }

    @Override
    public void run() {
        SQLiteDatabase db = AutoDb.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (value != null) {
                    db.insert(table, null, value);
                }
            }
            // Reached only if the loop finishes. Any exception, including one from a null values
            // array, skips this line, so endTransaction rolls back the whole batch and only a log
            // line remains.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.errorWithThrowable("test", "批量插入失败 table=" + table, e);
        } finally {
            db.endTransaction();
        }
    }
}
