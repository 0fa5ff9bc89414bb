/*
 * Handles clicks on the picker's search box, clear icon, cancel button and confirm button, chosen
 * by view id. Confirm turns each row whose added flag is set into a new ContactsInfoModel for the
 * session user, stores these in filter.selectedContacts, and saves them on a background thread
 * through SaveContactsTask. It then broadcasts a refresh action and closes the dialog.
 */
package cn.ellerex.jianantong.dialog;

import android.content.Intent;
import android.view.View;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.ContactsInfoModel;
import cn.ellerex.jianantong.utils.LogUtil;

class FilterClickListener implements View.OnClickListener {
    final ContactFilterDialog filter;

    FilterClickListener(ContactFilterDialog contactFilterDialog) {
        filter = contactFilterDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et:
                filter.searchEdit.requestFocus();
                break;
            case R.id.iv:
                // Clearing the text fires the dialog's TextWatcher.
                filter.searchEdit.setText("");
                break;
            case R.id.fdcancle:// 克了个底部的取消图标
                // Cancel drops the picks and closes the dialog without saving or broadcasting.
                filter.selectedContacts.clear();
                filter.selectedContacts = null;
                filter.filterDialog.dismiss();
                break;
            case R.id.fdmakesure:
                // Starts from an empty list so repeated confirms do not pile up entries.
                filter.selectedContacts.clear();
                // With no rows loaded, nothing is saved or broadcast and the dialog stays open.
                if (filter.contacts != null && filter.contacts.size() != 0) {
                    for (int i = 0; i < filter.contacts.size(); i++) {

                        LogUtil.debug("test", "get(i).isContactHaveAdded()  i=" + i
                                + "," + filter.contacts.get(i)
                                .isContactHaveAdded());
                        LogUtil.debug("test", "手机存在联系人数量为 "
                                + filter.contacts.size());
                        filter.contacts.get(i);

                        // CheckChangeListener sets this flag when a box is checked. The adapter
                        // clears it for numbers already in the database.
                        if (filter.contacts.get(i).isContactHaveAdded()) { // 存在已经添加的联系人
                            LogUtil.debug("test", " 开始添加有效数据");
                            LogUtil.debug("test", "i =" + i);
                            ContactsInfoModel contactItem = new ContactsInfoModel(
                                    SessionCache.getUserInfoModel().getUserId(),
                                    filter.contacts.get(i).getContactName(),
                                    filter.contacts.get(i).getContactTelNum(),
                                    filter.contacts.get(i).isContactHaveAdded());
                            filter.selectedContacts.add(contactItem);
                        }


                    }

                    if (filter.selectedContacts != null
                            && filter.selectedContacts.size() != 0) {
                        // The task reads filter.selectedContacts when it runs, not at this point.
                        new Thread(new SaveContactsTask(this)).start();
                    }
                    // Both the action and the extra are the string "startRefresh". The broadcast
                    // goes out through the application context whether or not anything was saved.
                    Intent intent = new Intent();
                    intent.setAction("startRefresh");
                    intent.putExtra("startRefresh", "startRefresh");
                    MyApplication.getAppContext().sendBroadcast(intent);
                    filter.filterDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
