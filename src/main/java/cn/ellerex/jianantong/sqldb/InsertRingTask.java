/*
 * Runs on a worker thread and adds ringtone rows to NotificationRingTable for each model whose URI
 * is not yet stored. Each model is checked through NotificationRingDao.isRingtoneExists and
 * converted with NotificationRingColumns.COLUMNS. The whole array then goes to AutoDb in one
 * insertAllInBackground call, and a shared-preferences flag is set to true.
 */
package cn.ellerex.jianantong.sqldb;

import android.content.ContentValues;
import android.util.Log;

import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.util.List;

/**
 * 在后台插入数据库中还没有的提示音，完成后记录已插入的标记。
 */
class InsertRingTask implements Runnable {
    /**
     * Held by reference, not copied; run() reads it later on another thread.
     */
    private final List<NewMsgChooseRingModel> models;

    InsertRingTask(List<NewMsgChooseRingModel> models) {
        this.models = models;
    }

    @Override
    public void run() {
        // The array keeps the list's size and index i matches model i, so slots for rings already
        // stored stay null.
        ContentValues[] values = new ContentValues[models.size()];
        for (int i = 0; i < models.size(); i++) {
            NewMsgChooseRingModel model = models.get(i);
            if (!NotificationRingDao.isRingtoneExists(model.getUriStr())) {
                ContentValues value = CommonUtils.modelToContentValues(model, NotificationRingColumns.COLUMNS);
                LogUtil.debug("test", "数据库操作 mDb.insert for FileName0  = " + value.getAsString("RingTongName"));
                values[i] = value;
            }
        }
        Log.d("test", "提示音 要插入的条数1为 " + values.length);
        AutoDb.getInstance().insertAllInBackground("NotificationRingTable", values);
        // Set after the insert call returns, whatever number of rings turned out to be new.
        SharedPrefs.getInstance().put("key_hasinsertringtongintodb", true);
    }
}
