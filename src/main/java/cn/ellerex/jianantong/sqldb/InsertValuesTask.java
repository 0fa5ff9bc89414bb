/*
 * Builds one message row from a positional array of strings and inserts it into
 * MsgAndFileUnreadCount on whichever thread runs the task. Value k goes under column k+1 of
 * MsgAndFileUnreadColumns.COLUMNS. The first column then gets the cached user's id and the last
 * column gets "0".
 */
package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.utils.LogUtil;

class InsertValuesTask implements Runnable {
    private final String[] values;

    InsertValuesTask(String[] values) {
        this.values = values;
    }

    @Override
    public void run() {
        // Only slot 0 is filled; the array has one slot per input value.
        ContentValues[] values = new ContentValues[this.values.length];
        String[] keys = MsgAndFileUnreadColumns.COLUMNS; // 消息表的列名
        // 所有字段写入同一行
        values[0] = new ContentValues();

        // The index is shifted by one because column 0 is kept for the user id: with values {a,
        // b}, keys[1] gets a and keys[2] gets b. COLUMNS needs at least values.length + 1 entries,
        // or keys[i] throws.
        for (int i = 1; i < this.values.length + 1; i++) {

            String value = this.values[i - 1];

            String key = keys[i];

            values[0].put(key, value);
            LogUtil.debug("test", "values key中的值 ：" + key );
            LogUtil.debug("test", "values value中的值 ：" + values[0].getAsString(key));
        }

        values[0].put(keys[0], SessionCache.getUserInfoModel().getUserId()); // UserID
        // Written after the loop, so if the input reaches the last column, that value is replaced
        // by "0".
        values[0].put(keys[keys.length-1], "0"); // 默认未读状态

        LogUtil.debug("test","values columns[0]的Key值(默认未读状态值) ："+keys[0]);
        LogUtil.debug("test","values columns[lstModels.length]的Key值(默认未读状态值) ："+keys[this.values.length]);
        AutoDb.getInstance().insertAllInBackground("MsgAndFileUnreadCount", values);

    }
}
