/*
 * Reads and writes the saved-contacts table through AutoDb, mapping rows to ContactsInfoModel by
 * column name with CommonUtils. It also pages through the phone's own address book with a
 * ContentResolver query. Saved contacts are always filtered by the owning user ID, while the phone
 * query has no user and fills only name and number.
 */
package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;

import cn.ellerex.jianantong.data.model.ContactsInfoModel;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 联系人表（每个用户自己添加的常用联系人）的数据库操作，以及手机通讯录的分页查询。
 */
public final class ContactsDao {

    static final String TABLE = "ContactsInfoTable";
    /**
     * Also used as the table's column list in AutoDb.onCreate; the same names are passed to
     * CommonUtils for both writing and reading a model.
     */
    static final String[] COLUMNS = {"ContactUserID", "ContactName", "ContactTelNum"};

    /**
     * 批量保存联系人。
     */
    public static void insertAll(List<ContactsInfoModel> contacts) {
        SQLiteDatabase db = AutoDb.getInstance().getWritableDatabase();
        // One transaction covers the whole list: an exception from any row propagates after
        // endTransaction has rolled back every row of this call.
        db.beginTransaction();
        try {
            for (ContactsInfoModel contact : contacts) {
                db.insert(TABLE, null, CommonUtils.modelToContentValues(contact, COLUMNS));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 指定用户已保存的、号码为 telNum 的联系人。
     */
    public static List<ContactsInfoModel> queryByTelNum(String userId, String telNum) {
        // Both values must match exactly; an empty list means the user has not saved this number.
        return query("select * from " + TABLE + " where ContactUserID = ? and ContactTelNum = ?", new String[]{userId, telNum});
    }

    /**
     * 指定用户保存的所有联系人。
     */
    public static List<ContactsInfoModel> queryByUser(String userId) {
        return query("select * from " + TABLE + " where ContactUserID = ?", new String[]{userId});
    }

    /**
     * 按名字（包含关键字）搜索指定用户保存的联系人。
     */
    public static List<ContactsInfoModel> searchByUserAndName(String userId, String contactName) {
        // The keyword is wrapped in % on both sides, and SQLite LIKE ignores ASCII case, so "an"
        // matches both "Dan" and "Anna"; a % or _ inside the keyword still acts as a wildcard.
        return query("select * from " + TABLE + " where ContactUserID = ? and ContactName like ?",
                new String[]{userId, "%" + contactName + "%"});
    }

    /**
     * 删除指定用户保存的所有联系人。
     */
    public static void deleteByUser(String userId) {
        // Removes only this user's rows; other users' contacts stay.
        AutoDb.getInstance().delete(TABLE, "ContactUserID = ?", new String[]{userId});
    }

    private static List<ContactsInfoModel> query(String sql, String[] args) {
        List<ContactsInfoModel> contacts = new ArrayList<ContactsInfoModel>();
        Cursor c = null;
        try {
            // An exception from the query propagates to the caller, and the finally block still
            // closes the cursor.
            c = AutoDb.getInstance().rawQueryWithArgs(sql, args);
            while (c != null && c.moveToNext()) {
                ContactsInfoModel contact = new ContactsInfoModel();
                CommonUtils.fillModelFromCursor(c, contact, COLUMNS);
                contacts.add(contact);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return contacts;
    }

    /**
     * 按页从手机通讯录查询联系人（姓名或号码包含关键字），按姓名排序。
     *
     * @param pageIndex 页 index，从 0 开始
     * @param pageSize  页大小
     * @param keyword   关键字，空串时不过滤
     * @return 这一页的联系人；通讯录读不到时为空列表
     */
    public static List<ContactsInfoModel> queryPhoneContacts(Context context, int pageIndex, int pageSize, String keyword) {
        List<ContactsInfoModel> contacts = new ArrayList<ContactsInfoModel>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        String where = null;
        String[] whereArgs = null;
        // A null, empty or spaces-only keyword leaves where and whereArgs null, so every phone row
        // is returned; otherwise the trimmed keyword is matched anywhere in the name or the
        // number.
        if (keyword != null && !keyword.trim().isEmpty()) {
            where = columns[0] + " like ? or " + columns[1] + " like ?";
            whereArgs = new String[]{"%" + keyword.trim() + "%", "%" + keyword.trim() + "%"};
        }
        Cursor c = null;
        try {
            // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers
            // appears twice.
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, where, whereArgs, columns[0] + " ASC");
            // The page starts at row pageIndex * pageSize. For pageIndex 2 and pageSize 20 that is
            // row 40, and with only 40 rows the move fails and an empty list comes back.
            if (c == null || !c.moveToPosition(pageIndex * pageSize)) {
                return contacts;
            }
            // A do-while is used because the cursor already sits on the first row of the page; it
            // stops after pageSize rows or at the end, so the last page may be short.
            do {
                ContactsInfoModel contact = new ContactsInfoModel();
                contact.setContactName(c.getString(0));
                contact.setContactTelNum(c.getString(1));
                contacts.add(contact);
            } while (contacts.size() < pageSize && c.moveToNext());
        } catch (Exception e) {
            // Any failure, such as a missing contacts permission, is logged, and the rows read so
            // far are returned.
            LogUtil.errorWithThrowable("test", "读取手机通讯录失败", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return contacts;
    }
}
