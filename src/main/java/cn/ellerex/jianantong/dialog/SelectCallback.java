/*
 * Receives the contact the user tapped in the filter dialog.
 */
package cn.ellerex.jianantong.dialog;

import cn.ellerex.jianantong.data.model.ContactsInfoModel;

public interface SelectCallback {
    public void onSelected(ContactsInfoModel contacts);
}
