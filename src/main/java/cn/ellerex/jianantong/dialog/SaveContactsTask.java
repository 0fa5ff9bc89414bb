/*
 * Saves the dialog's selected contacts to the database through ContactsDao.insertAll, meant to run
 * on its own thread.
 */
package cn.ellerex.jianantong.dialog;

import cn.ellerex.jianantong.sqldb.ContactsDao;
import cn.ellerex.jianantong.utils.LogUtil;

class SaveContactsTask implements Runnable {
    final FilterClickListener clickListener;

    SaveContactsTask(FilterClickListener filterClickListener) {
        clickListener = filterClickListener;
    }

    @Override
    public void run() {
        // Reaches the list through the listener's filter reference, so it saves whatever
        // selectedContacts holds at this moment.
        ContactsDao.insertAll(clickListener.filter.selectedContacts);
        LogUtil.debug("test", "添加联系人数据到数据库");
    }
}
