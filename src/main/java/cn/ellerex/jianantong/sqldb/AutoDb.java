/*
 * Opens one shared SQLite database and creates its six text-only tables from column arrays kept in
 * the per-table classes. It exposes thin query, update and delete wrappers, plus a single
 * background writer for batch inserts. getInstance builds the helper lazily from the application
 * context, and every DAO and task goes through it, so they all share one open database.
 */
package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ellerex.jianantong.MyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 应用的本地数据库（消息、提示音、未读记录、联系人、备忘录、本地文件路径）。
 * 每张表的列与对应 model 的字段同名，全部按文本保存。
 */
public class AutoDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "jianantong.db";
    private static final int DB_VERSION = 1;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AutoDb instance;
    /**
     * 后台插入按提交的先后顺序在这一个线程里执行。
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private AutoDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so two threads calling at once still get the same helper; it holds the
     * application context rather than an Activity.
     */
    public static synchronized AutoDb getInstance() {
        if (instance == null) {
            instance = new AutoDb(MyApplication.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Two table names are literals here and the others come from their DAO classes; each
        // create uses if not exists, so running onCreate again adds only missing tables.
        createTable(db, "MsgAndFileUnreadCount", MsgAndFileUnreadColumns.COLUMNS);
        createTable(db, "NotificationRingTable", NotificationRingColumns.COLUMNS);
        createTable(db, UnreadRecordDao.TABLE, UnreadRecordDao.COLUMNS);
        createTable(db, ContactsDao.TABLE, ContactsDao.COLUMNS);
        createTable(db, MemorandumDao.TABLE, MemorandumDao.COLUMNS);
        createTable(db, LocalFilePathDao.TABLE, LocalFilePathDao.COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because every create is if not exists, an upgrade leaves existing tables and their data
        // unchanged and only adds tables that are absent.
        onCreate(db);
    }

    private static void createTable(SQLiteDatabase db, String table, String[] columns) {
        // For columns {"A", "B"} this builds "create table if not exists T (A text, B text)";
        // there is no primary key, so identical rows can coexist.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(columns[i]).append(" text");
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor rawQuery(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public Cursor rawQueryWithArgs(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * @return 删除的行数
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        // A null whereClause deletes every row of the table.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    /**
     * @return 修改的行数
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    /**
     * 排队在后台线程里把所有行插入表中（一个事务），null 的行跳过；返回时行可能还没写入。
     */
    public void insertAllInBackground(String table, ContentValues[] values) {
        // Tasks run one at a time, in submission order, on the shared writer thread, so two
        // batches never interleave.
        writer.execute(new BatchInsertTask(table, values));
    }
}
