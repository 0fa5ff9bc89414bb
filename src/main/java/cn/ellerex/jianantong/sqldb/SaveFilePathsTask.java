/*
 * Runnable started by LocalFilePathDao.saveAllAsync that empties the file-path table and writes
 * the new scan in one transaction, then tells the handler.
 */
package cn.ellerex.jianantong.sqldb;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import cn.ellerex.jianantong.data.model.LocalFilePathModel;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

/**
 * 用扫描结果替换本地文件路径表，完成后通知 handler。
 */
class SaveFilePathsTask implements Runnable {
    private final Handler handler;
    private final List<LocalFilePathModel> files;

    SaveFilePathsTask(Handler handler, List<LocalFilePathModel> files) {
        this.handler = handler;
        this.files = files;
    }

    @Override
    public void run() {
        SQLiteDatabase db = AutoDb.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting inside the same transaction means a failed insert rolls back to the old
            // rows instead of leaving an empty table.
            db.delete(LocalFilePathDao.TABLE, null, null);
            for (LocalFilePathModel file : files) {
                db.insert(LocalFilePathDao.TABLE, null, CommonUtils.modelToContentValues(file, LocalFilePathDao.COLUMNS));
            }
            db.setTransactionSuccessful();
            LogUtil.debug("test", "保存文件搜索信息  写入数据库 " + files.size() + " 条");
        } finally {
            db.endTransaction();
        }
        // Sent after endTransaction, so the handler reloads committed rows; if an insert throws,
        // the exception leaves run before this point and no message is sent.
        if (handler != null) {
            handler.sendEmptyMessage(LocalFilePathDao.MSG_SAVED);
        }
    }
}
