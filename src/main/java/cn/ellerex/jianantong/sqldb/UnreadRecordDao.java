package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.data.model.UnreadRecordTable;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: 未读记录表的数据库操作。每条记录是 用户 + 菜单 + 条目ID 和它的阅读状态
 * （UnreadReadingStateChange：0 未读，1 已读），首页角标按状态为 0 的记录计数。
 */
public final class UnreadRecordDao {

    static final String TABLE = "UnreadRecordTable";
    static final String[] COLUMNS = {"UnreadUserID", "UnreadMenuID", "UnreadID", "UnreadReadingStateChange"};

    /**
     * 保存推送来的未读条目（当前登录用户，状态为未读）；已有的同一条目重新标为未读。
     *
     * @return 是否保存成功
     */
    public static boolean saveUnreadRecords(List<NotificationTemplateInfoEntityModel> items) {
        String userId = SessionCache.getUserInfoModel().getUserId();
        SQLiteDatabase db = AutoDb.getInstance().getWritableDatabase();
        // On any exception the whole batch rolls back and postMainRunnable is skipped.
        db.beginTransaction();
        try {
            for (NotificationTemplateInfoEntityModel item : items) {
                saveRecord(db, new UnreadRecordTable(userId, item.getAPPMENUID(), item.getID(), "0"));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.errorWithThrowable("test", "保存未读记录失败", e);
            // The finally block still runs, so the transaction has ended, rolled back, before
            // false is returned.
            return false;
        } finally {
            db.endTransaction();
        }
        MyApplication.postMainRunnable();
        return true;
    }

    /**
     * 用服务器返回的列表同步当前用户的未读记录：列表中出现的每个菜单，先删去本地记录，再按列表逐条写入。
     * 条目的 ContentState 为 "0" 时记为未读；pendingRectify 为 true（待整改列表）时，
     * 除 "3"（已完成）以外的状态都记为未读。
     */
    public static void syncUnreadRecords(List<NotificationTemplateInfoEntityModel> items, boolean pendingRectify) {
        String userId = SessionCache.getUserInfoModel().getUserId();
        // LinkedHashSet keeps each menu once, in first-seen order, so each menu is cleared only
        // once.
        Set<String> menuIds = new LinkedHashSet<String>();
        for (NotificationTemplateInfoEntityModel item : items) {
            menuIds.add(item.getAPPMENUID());
        }
        SQLiteDatabase db = AutoDb.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            for (String menuId : menuIds) {
                // Records that are missing from the server list disappear for their menu. Menus
                // absent from the list keep their records. An empty list changes nothing.
                db.delete(TABLE, "UnreadUserID = ? and UnreadMenuID = ?", new String[]{userId, menuId});
            }
            for (NotificationTemplateInfoEntityModel item : items) {
                // Example in pending mode: state "1" is stored as "0" (unread) and "3" as "1"
                // (read). Otherwise only "0" is unread. A null state is unread in pending mode and
                // read otherwise.
                boolean unread = pendingRectify ? !"3".equals(item.getContentState()) : "0".equals(item.getContentState());
                saveRecord(db, new UnreadRecordTable(userId, item.getAPPMENUID(), item.getID(), unread ? "0" : "1"));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The deletes roll back as well, so old records survive. postMainRunnable still runs.
            LogUtil.errorWithThrowable("test", "同步未读记录失败", e);
        } finally {
            db.endTransaction();
        }
        MyApplication.postMainRunnable();
    }

    private static void saveRecord(SQLiteDatabase db, UnreadRecordTable record) {
        ContentValues values = CommonUtils.modelToContentValues(record, COLUMNS);
        // Inserts only when no matching row exists, so this path adds no duplicate. An update
        // rewrites all four columns.
        int updated = db.update(TABLE, values, "UnreadUserID = ? and UnreadMenuID = ? and UnreadID = ?",
                new String[]{record.getUserID(), record.getMenuID(), record.getID()});
        if (updated == 0) {
            db.insert(TABLE, null, values);
        }
    }

    /**
     * 删除指定用户指定菜单的所有未读记录。
     */
    public static void deleteUnreadByUserAndMenu(String userId, String menuId) {
        AutoDb.getInstance().delete(TABLE, "UnreadUserID = ? and UnreadMenuID = ?", new String[]{userId, menuId});
        // Posted whether or not any row was removed.
        MyApplication.postMainRunnable();
    }

    /**
     * 同 deleteUnreadByUserAndMenu。
     */
    public static void deleteUnreadByUser(String userId, String menuId) {
        deleteUnreadByUserAndMenu(userId, menuId);
    }

    /**
     * 修改一条记录的阅读状态。
     */
    public static void updateReadingState(String userId, String menuId, String id, String readingState) {
        ContentValues values = new ContentValues();
        values.put("UnreadReadingStateChange", readingState);
        AutoDb.getInstance().update(TABLE, values, "UnreadUserID = ? and UnreadMenuID = ? and UnreadID = ?",
                new String[]{userId, menuId, id});
        MyApplication.postMainRunnable();
    }

    /**
     * 指定字段为 0 的记录个数
     *
     * @param field 列名（直接拼进 SQL，只能是本表的列）
     * @return 个数，没有时为 "0"
     */
    public static String queryUnreadCount(String userId, String menuId, String field) {
        // Counts the rows of the cursor. An error also gives "0", so zero and failure cannot be
        // told apart.
        return count("select UnreadID from " + TABLE + " where UnreadUserID = ? and UnreadMenuID = ? and " + field + " = ?",
                new String[]{userId, menuId, "0"});
    }

    /**
     * 两个菜单合计的未读记录个数（待整改 1004 与 1005 合并显示）。
     */
    public static String countUnread(String userId, String menuId, String otherMenuId) {
        // Both menu IDs go in one IN clause. Passing the same ID twice counts its rows only once.
        return count("select UnreadID from " + TABLE + " where UnreadUserID = ? and UnreadMenuID in (?, ?) and UnreadReadingStateChange = ?",
                new String[]{userId, menuId, otherMenuId, "0"});
    }

    private static String count(String sql, String[] args) {
        Cursor c = null;
        try {
            c = AutoDb.getInstance().rawQueryWithArgs(sql, args);
            // The result is a decimal string, for example "3".
            return c == null ? "0" : String.valueOf(c.getCount());
        } catch (Exception e) {
            return "0";
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
