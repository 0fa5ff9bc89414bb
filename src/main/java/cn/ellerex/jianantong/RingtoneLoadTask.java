/*
 * Copies the system's notification sounds into the ringtone table once. If a SharedPrefs flag is
 * unset and NotificationRingDao returns no rows, it walks RingtoneManager's notification cursor,
 * builds a NewMsgChooseRingModel from each sound's title and URI string, and inserts the list in
 * one call. Otherwise it only logs which case applied.
 */
package cn.ellerex.jianantong;

import android.database.Cursor;
import android.media.RingtoneManager;

import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;
import cn.ellerex.jianantong.sqldb.NotificationRingDao;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

class RingtoneLoadTask implements Runnable {
    final MainActivity activity;

    RingtoneLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is checked first, so once it is set the database is not queried at all.
        if (!SharedPrefs.getInstance().getBoolean("key_hasinsertringtongintodb")) {
            List<NewMsgChooseRingModel> ringtoneList = NotificationRingDao.getAllRingtones();
            // A null list from the DAO is logged as size 0 and handled like an empty list below.
            LogUtil.debug("test", "ringtoneList .size = " + (ringtoneList == null ? 0 : ringtoneList.size()));

            // 数据库中没有提示音时从系统读取
            if (ringtoneList == null || ringtoneList.size() == 0) {
                List<NewMsgChooseRingModel> mMessageRingList = new ArrayList<>();

                // 提示音
                RingtoneManager ringtoneManager = new RingtoneManager(activity.getApplicationContext());
                ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
                Cursor cursor = ringtoneManager.getCursor();
                int maxIndex = cursor.getCount();
                // Cursor positions 0 to count-1 are the indexes that getRingtone and
                // getRingtoneUri take. For example, three sounds give models at indexes 0, 1 and
                // 2.
                for (int i = 0; i < maxIndex; i++) {
                    // 提示音的名称
                    NewMsgChooseRingModel ringModel = new NewMsgChooseRingModel(
                            ringtoneManager.getRingtone(i).getTitle(
                                    activity.getApplicationContext()), null, ringtoneManager.getRingtoneUri(i).toString()
                    );
                    // Models are only collected inside the loop. Because the single insert comes
                    // after the loop, an exception in any iteration means nothing is saved.
                    mMessageRingList.add(ringModel);
                    LogUtil.debug("test", "提示音 添加  名称0" + ringtoneManager.getRingtone(i).getTitle(
                            activity.getApplicationContext()));
                }
                // 从系统中读取到的提示音保存到表中
                NotificationRingDao.insertRingtones(mMessageRingList);
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

                LogUtil.debug("test", "MainActivity. 提示音 从系统中读取 并保存");
            } else {
                LogUtil.debug("test", "MainActivity. 提示音 从数据库读取 已有保存0");
            }
        } else {
            LogUtil.debug("test", "MainActivity. 提示音 从数据库读取 已有保存1");
        }
    }
}
