/*
 * Stores memos in one table identified by user ID and set time, and turns rows back into
 * MemorandumModel objects by column name. There is no unique key, so replacing a memo means
 * calling existsByUserAndTime to remove the old row before insert.
 */
package cn.ellerex.jianantong.sqldb;

import android.database.Cursor;

import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 备忘录表的数据库操作。一条备忘录由用户ID和设置时间（memorandumSetTime）确定。
 */
public final class MemorandumDao {

    static final String TABLE = "MemorandumTable";
    static final String[] COLUMNS = {"memorandumUserID", "memorandumSetTime", "memorandumContent", "memorandumAlertTime"};

    public static void insert(MemorandumModel memorandum) {
        // Runs on the calling thread and adds a row even if one with the same user and set time
        // already exists.
        AutoDb.getInstance().getWritableDatabase().insert(TABLE, null, CommonUtils.modelToContentValues(memorandum, COLUMNS));
    }

    /**
     * 删除指定用户指定设置时间的备忘录（删除条目和修改前去掉旧记录都经过这里）。
     *
     * @return 删除前这条备忘录是否存在
     */
    public static boolean existsByUserAndTime(String userId, String setTime) {
        // Removes every matching row, so duplicates go together; the result is true if at least
        // one was removed.
        return AutoDb.getInstance().delete(TABLE, "memorandumUserID = ? and memorandumSetTime = ?",
                new String[]{userId, setTime}) > 0;
    }

    /**
     * 指定用户的所有备忘录；没有时为空列表。
     */
    public static List<MemorandumModel> queryByUser(String userId) {
        List<MemorandumModel> memorandums = new ArrayList<MemorandumModel>();
        fillByUser(userId, memorandums);
        return memorandums;
    }

    /**
     * 把指定用户的所有备忘录加到 memorandums 中。
     */
    public static void fillByUser(String userId, List<MemorandumModel> memorandums) {
        // Appends without clearing memorandums, so filling the same list twice doubles its
        // entries; the cursor is closed even when the query throws.
        Cursor c = null;
        try {
            c = AutoDb.getInstance().rawQueryWithArgs("select * from " + TABLE + " where memorandumUserID = ?", new String[]{userId});
            while (c != null && c.moveToNext()) {
                MemorandumModel memorandum = new MemorandumModel();
                CommonUtils.fillModelFromCursor(c, memorandum, COLUMNS);
                memorandums.add(memorandum);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
