/*
 * Static access to NotificationRingTable through the AutoDb singleton. getAllRingtones reads every
 * row into NewMsgChooseRingModel objects with NotificationRingColumns.COLUMNS. insertRingtones
 * hands a list to InsertRingTask on a new thread, and that task calls isRingtoneExists for each
 * model so that stored URIs are skipped.
 */
package cn.ellerex.jianantong.sqldb;

import android.database.Cursor;
import android.util.Log;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;
import cn.ellerex.jianantong.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息提示音表的数据库操作
 */
public class NotificationRingDao {

    /**
     * 从数据库中取得所有提示音、
     *
     * @return 提示音的列表；如有异常返回没有数据的列表（为空）而不是null。
     */
    public static List<NewMsgChooseRingModel> getAllRingtones() {
        List<NewMsgChooseRingModel> models = new ArrayList<NewMsgChooseRingModel>();
        Cursor c = null;
        try {
            // There is no filter and no ORDER BY, so rows come back in whatever order the database
            // returns them.
            c = AutoDb.getInstance().rawQuery("select * from NotificationRingTable");
            if (c == null || c.getCount() == 0) {
                return models;
            }

            while (c.moveToNext()) {
                NewMsgChooseRingModel model = new NewMsgChooseRingModel();
                CommonUtils.fillModelFromCursor(c, model, NotificationRingColumns.COLUMNS);
                models.add(model);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return models;
    }


    /**
     * 批量插入提示音
     */
    public static void insertRingtones(List<NewMsgChooseRingModel> models) {

        Log.d("test", "提示音 要插入的条数0为 " + models.size());
        // Returns as soon as the thread starts; the rows and the inserted flag are written later.
        Thread insertThread = new Thread(new InsertRingTask(models));
        insertThread.start();
    }

    /**
     * True only when at least one row has this UriStr; a null cursor, no rows or any exception
     * give false. The cursor is closed in finally on every path.
     */
    public static boolean isRingtoneExists(String ringtoneUri) {
        String sql = "select * from NotificationRingTable where UriStr = ?";
        boolean isExist = false;
        Cursor c = null;
        try {
            c = AutoDb.getInstance().rawQueryWithArgs(sql, new String[]{ringtoneUri});
            if (c == null || c.getCount() == 0)
                return isExist;
            else return true;
        } catch (Exception e) {
            return isExist;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 删除所有提示音。
     */
    public static void deleteAllRingtones() {
        AutoDb db = AutoDb.getInstance();
        // A null where clause deletes every row in the table.
        db.delete("NotificationRingTable", null, null);
        MyApplication.postMainRunnable();
    }

}
