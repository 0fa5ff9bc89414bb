/*
 * Static reads and writes for the MsgAndFileUnreadCount table through the AutoDb singleton, scoped
 * by the MenuUserID and MenuID columns. Reads map each cursor row onto a new MsgAndFileModel with
 * CommonUtils.fillModelFromCursor and MsgAndFileUnreadColumns.COLUMNS, and insertMessages converts
 * models back through the same column list. Pending rows have ContentStatus 0, 1 or 2; completed
 * rows have 3. Most writes call MyApplication.postMainRunnable once they are done.
 * queryPhoneContacts reads the phone contacts provider instead of this table.
 */
package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.data.model.MsgAndFileModel;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息表的数据库操作
 */
public final class MsgAndFileDao {

    /**
     * 按页index，页大小PageSize,关键字从数据中查询所有的手机联系人
     *
     * @param PageIndex   页index
     * @param PageSize    页大小
     * @param telKeywords 关键字
     */
    public static List<MsgAndFileModel> queryPhoneContacts(Context mContext, int PageIndex, int PageSize, String telKeywords) {
        List<MsgAndFileModel> lstPhoneContact = new ArrayList<MsgAndFileModel>();
        Cursor c = null;
        String[] columns = new String[]{"ContentTitle", "ContentType"};
        // The row limit is fixed at 20, while the offset uses PageSize: PageIndex 2 with PageSize
        // 20 skips 40 rows. The clause is appended to the sort-order argument after "_id ASC".
        String limit = String.format("LIMIT %d OFFSET %d", 20, PageIndex * PageSize);
        // A blank or all-space keyword returns the whole page. Otherwise the keyword is wrapped in
        // % and matched against either column.
        if (telKeywords.trim().equals("")) {
            c = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, "_id ASC " + limit);
        } else {
            String where = columns[0] + " like ? or " + columns[1] + " like ?";
            c = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, where, new String[]{"%" + telKeywords + "%", "%" + telKeywords + "%"}, "_id ASC " + limit);
        }
        // A null cursor is logged as a count of 0 here and handled by the null test below.
        LogUtil.debug("test", "cursor.getCount() =" + (c != null ? c.getCount() : 0));
        // Returns null, not an empty list, when the cursor is null or has no rows, so callers must
        // check for null.
        if (c != null && c.getCount() != 0) {
            while (c.moveToNext()) {
                String telName = c.getString(0);
                String telNum = c.getString(1);
                LogUtil.debug("test", "telName =" + telName + ",telNum =" + telNum);
                MsgAndFileModel msgAndFileModel = new MsgAndFileModel();
                // Each row's two strings go back under the columns they were read from.
                msgAndFileModel.setContentTitle(telName);
                msgAndFileModel.setContentType(telNum);
                lstPhoneContact.add(msgAndFileModel);
            }
        } else {
            return null;
        }
        if (c != null) {
            c.close();
        }

        return lstPhoneContact;
    }

    /**
     * 获取所有未读消息（未读（ReadingStatus=0）的排前面，状态（ContentStatus）未读<已读<已处理的排前面，时间（ContentDate）倒序排列）
     */
    public static List<MsgAndFileModel> getUnreadMessages(String userId, String menuId) {
        List<MsgAndFileModel> lstModels = new ArrayList<MsgAndFileModel>();
        Cursor c = null;
        try {
            LogUtil.debug("test", "select * from MsgAndFileUnreadCount where MenuUserID = " + userId + " and MenuID = " + menuId + " order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC");
            // The user and menu ids are bound as arguments. Rows come back with lower
            // ReadingStatus first, then lower ContentStatus, then the newest ContentDate.
            c = AutoDb.getInstance().rawQueryWithArgs("select * from MsgAndFileUnreadCount where MenuUserID = ? and MenuID = ? order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC", new String[]{userId, menuId});
            if (c == null || c.getCount() == 0) {
                LogUtil.debug("test", "cursor 无数据");
                return lstModels;
            }
            LogUtil.debug("test", "cursor 有数据cursor =" + c.getCount());
            while (c.moveToNext()) {
                MsgAndFileModel msgAndFileModel = new MsgAndFileModel();
                // Reads the current row into the model through the same column list that
                // insertMessages writes with.
                CommonUtils.fillModelFromCursor(c, msgAndFileModel, MsgAndFileUnreadColumns.COLUMNS);

                lstModels.add(msgAndFileModel);
                LogUtil.debug("test", "lstModels .size=" + lstModels.size());
            }
            // This moveToNext runs after the loop has already passed the last row, so it only
            // feeds the log.
            LogUtil.debug("test", "lstModels  .moveToNext()=" + c.moveToNext());
            if (lstModels.size() > 0) {
                LogUtil.debug("test", "lstModels  .lstModels 第一条未读消息状态值=" + lstModels.get(0).getReadingStatus());
            } else {
                LogUtil.debug("test", "lstModels  .lstModels 第一条未读消息状态值=" + "未读到数据");
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path, including the early empty return and a swallowed exception.
            if (c != null) {
                c.close();
            }
        }
        return lstModels;
    }

    /**
     * 根据关键字获取查询结果的所有消息列表。
     *
     * @return MsgAndFileModel的列表；如有异常返回没有数据的列表（为空）而不是null。
     */
    public static List<MsgAndFileModel> getMessagesByKeyword(String userId, String menuId, String keyword) {
        List<MsgAndFileModel> models = new ArrayList<>();
        Cursor c = null;
        try {
            // The keyword, wrapped in %, is matched against title, content and type, and a match
            // in any one of them keeps the row. The order is the same as in getUnreadMessages.
            c = AutoDb.getInstance().rawQueryWithArgs("select * from MsgAndFileUnreadCount where MenuUserID = ? and MenuID = ? and (ContentTitle like ? or Content like ? or ContentType like ?) order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC", new String[]{userId, menuId, "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%"});
            if (c == null || c.getCount() == 0) {
                return models;
            }
            while (c.moveToNext()) {
                MsgAndFileModel model = new MsgAndFileModel();
                CommonUtils.fillModelFromCursor(c, model, MsgAndFileUnreadColumns.COLUMNS);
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
     * 根据状态获取所有的消息列表：在处理列表: 表示0,1,2); 已处理：3
     *
     * @return ArrayList MsgAndFileModel 根据不同状态获取不同的数据列表；如有异常返回没有数据的列表（为空）而不是null。
     */
    public static List<MsgAndFileModel> getMessagesByStatus(String userId, String menuId, String field, String contentStatus, boolean pending) {
        List<MsgAndFileModel> models = new ArrayList<MsgAndFileModel>();
        Cursor c = null;
        try {
            if (pending) {
                // field is joined into the SQL as a column name, so it must be a real column;
                // contentStatus is bound as that column's value. pending true keeps ContentStatus
                // 0, 1 or 2, and false keeps only 3. Example: field ReadingStatus, contentStatus
                // "0" and pending true give the pending rows whose ReadingStatus is 0.
                c = AutoDb.getInstance().rawQueryWithArgs("select * from MsgAndFileUnreadCount where MenuUserID = ? and MenuID =  ? and " + field + " = ? and ContentStatus in(0,1,2) order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC", new String[]{userId, menuId, contentStatus});
            } else {
                c = AutoDb.getInstance().rawQueryWithArgs("select * from MsgAndFileUnreadCount where MenuUserID = ? and MenuID =  ? and " + field + " = ? and ContentStatus = '3' order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC", new String[]{userId, menuId, contentStatus});
            }
            if (c == null || c.getCount() == 0) {
                return models;
            }
            while (c.moveToNext()) {
                MsgAndFileModel model = new MsgAndFileModel();
                CommonUtils.fillModelFromCursor(c, model, MsgAndFileUnreadColumns.COLUMNS);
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
     * 删除指定用户的所有消息。
     *
     * @param userId 用户Id，指定的用户Id字符串。
     */
    public static void deleteMessagesByUser(String userId) {
        AutoDb db = AutoDb.getInstance();
        // Removes the user's rows under every menu; deleteMessagesByMenu narrows this to one menu.
        db.delete("MsgAndFileUnreadCount", "MenuUserID = ? ", new String[]{userId});
        MyApplication.postMainRunnable();
    }

    /**
     * 批量插入信息
     */
    public static void insertMessages(final List<MsgAndFileModel> models, String userId) {

        // Builds one ContentValues per model in list order, with the same column list the read
        // methods use. An empty list gives an empty array.
        final ContentValues[] values = new ContentValues[models.size()];
        for (int i = 0; i < models.size(); i++) {
            values[i] = CommonUtils.modelToContentValues(models.get(i), MsgAndFileUnreadColumns.COLUMNS);
        }
        AutoDb.getInstance().insertAllInBackground("MsgAndFileUnreadCount", values);
    }


    /**
     * Description: 修改消息的阅读状态ReadingStatus
     */
    public static boolean updateReadingStatus(String userId, String menuId, String contentId, String readingStatus) {
        ContentValues values = new ContentValues();
        values.put("ReadingStatus", readingStatus);
        // Matches one message by user, menu and ContentID. The row count is not read, and the
        // method returns true whatever changed.
        AutoDb.getInstance().update("MsgAndFileUnreadCount", values, "MenuUserID = ? and MenuID = ? and ContentID = ?",
                new String[]{userId, menuId, contentId});
        MyApplication.postMainRunnable();
        return true;
    }

    /**
     * 消息表待处理并驳回整改或者超时整改的处理状态更新数据表字段数据
     *
     * @param code          要更新的字段名
     * @param contentStatus 字段的新值
     */
    public static boolean updateMessageField
    (String userId, String menuId, String contentId, String code, String contentStatus) {


        ContentValues values = new ContentValues();
        // code becomes the column name of the update, so it must be a real column of
        // MsgAndFileUnreadCount; contentStatus is stored as its new value. As in
        // updateReadingStatus, the result is always true.
        values.put(code, contentStatus);

        AutoDb.getInstance()
                .update("MsgAndFileUnreadCount", values, "MenuUserID = ? and MenuID = ? and ContentID = ?",
                        new String[]{userId, menuId, contentId});

        Log.d("test", "updatePendingRectifyHandleState" +
                " =" + userId + " " + menuId + " " + contentId + " "
                + code + " " + contentStatus);
        MyApplication.postMainRunnable();
        return true;
    }

    /**
     * 在后台线程把一组字段值作为一条消息插入数据库
     */
    public static boolean insertMessagesAsync
    (final String[] items) {

        // The thread is started but not joined, so postMainRunnable and the true result can come
        // before InsertValuesTask has written the row. items must follow that task's positional
        // column layout.
        Thread insertThread = new Thread(new InsertValuesTask(items));
        insertThread.start();
        MyApplication.postMainRunnable();
        return true;
    }


    /**
     * 指定字段为0的消息个数
     *
     * @return 返回个数
     */

    public static String getPendingRectifyMessages
    (String userId, String menuId, String field) {
        String greenCount = "0";
        // Field is joined into the SQL as a column name. Only the number of matching rows is used,
        // and the cursor is closed afterwards.
        Cursor cursor = AutoDb.getInstance().rawQueryWithArgs("select MenuID from MsgAndFileUnreadCount where MenuUserID = ? and " + field + " = 0 and MenuID = ?", new String[]{String.valueOf(userId), String.valueOf(menuId)});
        // Example: three rows for this user and menu whose field is 0 return "3".
        if (cursor != null && cursor.getCount() > 0) {
            greenCount = String.valueOf(cursor.getCount());

        }
        if (cursor != null) {
            cursor.close();
        }
        return greenCount;
    }


    /**
     * 获取所有已完成整改消息列表（状态（ContentStatus）未读<已读<已处理的排前面，时间（ContentDate）倒序排列）
     */
    public static List<MsgAndFileModel> getCompletedRectifyMessages(String userId, String menuId) {
        List<MsgAndFileModel> modelList = new ArrayList<MsgAndFileModel>();
        Cursor cursor = null;

        try {
            // Completed means ContentStatus compared with '3'. The rows use the same ordering as
            // the other list queries.
            cursor = AutoDb.getInstance().rawQueryWithArgs("select * from MsgAndFileUnreadCount where MenuUserID = ? and  ContentStatus = '3' and MenuID = ? order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC", new String[]{userId, menuId});
            if (cursor == null || cursor.getCount() == 0) {
                LogUtil.debug("test", "cursor 无数据");
                return modelList;
            }
            LogUtil.debug("test", "cursor 有数据cursor =" + cursor.getCount());
            while (cursor.moveToNext()) {
                MsgAndFileModel msgAndFileModel = new MsgAndFileModel();
                CommonUtils.fillModelFromCursor(cursor, msgAndFileModel, MsgAndFileUnreadColumns.COLUMNS);
                modelList.add(msgAndFileModel);
                LogUtil.debug("test", "lstModels  getAll4CompletedRectify .size=" + modelList.size());
            }
            LogUtil.debug("test", "lstModels  .moveToNext()=" + cursor.moveToNext());
            if (modelList.size() > 0) {
                LogUtil.debug("test", "lstModels getAll4CompletedRectify .lstModels 第一条未读消息状态值=" + modelList.get(0).getReadingStatus());
            } else {
                LogUtil.debug("test", "lstModels getAll4CompletedRectify .lstModels 第一条未读消息状态值=" + "未读到数据");
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Never null: a failed query or read yields the rows gathered before it, possibly none.
        return modelList;
    }

    /**
     * 获取所有待处理整改消息列表：在处理列表: 表示0,1,2)；排序：（未读（ReadingStatus=0）的排前面，状态（ContentStatus）未读<已读<已处理的排前面，时间（ContentDate）倒序排列）
     */
    public static List<MsgAndFileModel> getAllPendingRectifyMessages(String userId, String menuId) {

        List<MsgAndFileModel> modelList = new ArrayList<MsgAndFileModel>();
        Cursor cursor = null;

        try {
            // Pending means ContentStatus 0, 1 or 2. getPendingRectifyCount counts the same set
            // without reading the rows.
            cursor = AutoDb.getInstance().rawQueryWithArgs("select * from MsgAndFileUnreadCount where MenuUserID = ? and  ContentStatus in(0,1,2) and MenuID = ? order by ReadingStatus ASC,ContentStatus ASC,ContentDate DESC", new String[]{userId, menuId});
            if (cursor == null || cursor.getCount() == 0) {
                LogUtil.debug("test", "cursor 无数据");
                return modelList;
            }
            LogUtil.debug("test", "cursor 有数据cursor =" + cursor.getCount());
            while (cursor.moveToNext()) {
                MsgAndFileModel msgAndFileModel = new MsgAndFileModel();
                CommonUtils.fillModelFromCursor(cursor, msgAndFileModel, MsgAndFileUnreadColumns.COLUMNS);
                modelList.add(msgAndFileModel);
                LogUtil.debug("test", "lstModels getAll4PendingRectify.size=" + modelList.size());
            }
            LogUtil.debug("test", "lstModels  getAll4PendingRectify.moveToNext()=" + cursor.moveToNext());
            if (modelList.size() > 0) {
                LogUtil.debug("test", "lstModels getAll4PendingRectify .lstModels 第一条未读消息状态值=" + modelList.get(0).getReadingStatus());
            } else {
                LogUtil.debug("test", "lstModels getAll4PendingRectify .lstModels 第一条未读消息状态值=" + "未读到数据");
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelList;
    }


    /**
     * 根据数据库表字段对应的数据删除消息
     *
     * @return 是否删除了数据
     */
    public static boolean deleteMessagesByField
    (String userId, String menuId, String code, String data) {
        boolean isCanBroadcast = false;
        AutoDb sqLiteDatabase = AutoDb.getInstance();
        // code is joined into the WHERE clause as a column name and data is bound as its value.
        // delete returns the number of rows removed.
        int deleteNumber = sqLiteDatabase.delete("MsgAndFileUnreadCount",
                "MenuUserID = ? and MenuID = ? and "
                        + code + " = ? ", new String[]{userId, menuId, data});
        // postMainRunnable and a true result happen only when at least one row was deleted; zero
        // matches return false without the call.
        if (deleteNumber > 0) {
            isCanBroadcast = true;
            LogUtil.debug("test", "删除个数deleteNumber=" + deleteNumber);
            MyApplication.postMainRunnable();
        }
        return isCanBroadcast;
    }

    /**
     * 删除指定用户指定菜单的所有消息
     */
    public static void deleteMessagesByMenu(String userId, String menuId) {
        AutoDb db = AutoDb.getInstance();
        // Unlike the other deletes, this one does not call MyApplication.postMainRunnable.
        db.delete("MsgAndFileUnreadCount", "MenuUserID = ? and MenuID = ? ", new String[]{userId, menuId});
    }


    /**
     * 未处理整改消息个数
     *
     * @return 返回个数
     */
    public static String getPendingRectifyCount
    (String userId, String menuId) {
        String redCount = "0";
        // The count is returned as a string, with "0" when nothing is found; the cursor is
        // closed afterwards.
        Cursor cursor = AutoDb.getInstance().rawQueryWithArgs(
                "select MenuID from MsgAndFileUnreadCount where  MenuUserID = ? and  ContentStatus in(0,1,2) and MenuID = ?", new String[]{String.valueOf(userId), String.valueOf(menuId)});
        // Example: three rows for this user and menu with ContentStatus 0, 1 and 2 return "3".
        if ((cursor != null) && (cursor.getCount() > 0)) {
            redCount = String.valueOf(cursor.getCount());
            Log.d("test", "c查询到的 个数=" + cursor.getCount());
        }
        if (cursor != null) {
            cursor.close();
        }
        return redCount;
    }


}
