/*
 * Keeps the results of a storage scan in one table. saveAllAsync replaces the whole table on a new
 * thread and signals a Handler, after which queryByFileType reads rows back by type and
 * deleteByPath removes rows by path.
 */
package cn.ellerex.jianantong.sqldb;

import android.database.Cursor;
import android.os.Handler;

import cn.ellerex.jianantong.data.model.LocalFilePathModel;
import cn.ellerex.jianantong.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 本地文件路径表（扫描存储设备找到的文档和压缩包）的数据库操作。
 * FileType：1 文档，2 压缩包。
 */
public final class LocalFilePathDao {

    static final String TABLE = "LocalFilePathTable";
    static final String[] COLUMNS = {"FileName", "FilePath", "FileLastModifiedDate", "FileType", "FileFlag"};
    /**
     * 保存完成后发给 handler 的消息（FileSearchHandler 收到后从数据库重新加载列表）。
     */
    public static final int MSG_SAVED = 303;

    /**
     * 在后台线程用一次扫描的结果替换表中所有记录，完成后向 handler 发送 303。
     */
    public static void saveAllAsync(Handler handler, List<LocalFilePathModel> files) {
        // Copies the list first, so the caller may change or clear its own list after this
        // returns; each call starts a new thread.
        new Thread(new SaveFilePathsTask(handler, new ArrayList<LocalFilePathModel>(files))).start();
    }

    /**
     * 指定类型的所有文件；没有时为空列表。
     */
    public static List<LocalFilePathModel> queryByFileType(String fileType) {
        List<LocalFilePathModel> files = new ArrayList<LocalFilePathModel>();
        Cursor c = null;
        try {
            // FileType is stored as text, so pass "1" or "2" as strings.
            c = AutoDb.getInstance().rawQueryWithArgs("select * from " + TABLE + " where FileType = ?", new String[]{fileType});
            while (c != null && c.moveToNext()) {
                LocalFilePathModel file = new LocalFilePathModel();
                CommonUtils.fillModelFromCursor(c, file, COLUMNS);
                files.add(file);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return files;
    }

    /**
     * 删除路径为 filePath 的记录。
     *
     * @return 是否删除了记录
     */
    public static boolean deleteByPath(String filePath) {
        // Matches the stored path exactly; all matching rows are removed together, and the result
        // is true if any were.
        return AutoDb.getInstance().delete(TABLE, "FilePath = ?", new String[]{filePath}) > 0;
    }
}
