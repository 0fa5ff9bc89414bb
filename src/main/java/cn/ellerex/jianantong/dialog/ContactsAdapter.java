/*
 * Renders the picker's contact rows from the list it shares with ContactFilterDialog. It asks that
 * dialog for the next page whenever the last row is drawn. For each row it looks the phone number
 * up in ContactsDao for the session user: a number already stored shows a checked, disabled box,
 * any other an enabled one. A new CheckChangeListener on every bind writes box changes back into
 * that row's model, which FilterClickListener reads on confirm.
 */
package cn.ellerex.jianantong.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.ContactsInfoModel;
import cn.ellerex.jianantong.sqldb.ContactsDao;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ContactsAdapter extends ArrayAdapter<ContactsInfoModel> {
    /**
     * Same list object as filter.contacts and as the ArrayAdapter's backing list, so rows that
     * loadPage appends appear here.
     */
    List<ContactsInfoModel> contacts;
    private String logTag = "test";
    private ContactsInfoModel currentItem;
    private int defaultPosition = 0;
    private Map<Integer, Integer> checkedStates;
    private int layoutResId;
    final ContactFilterDialog filter;

    public ContactsAdapter(ContactFilterDialog contactFilterDialog,
            Context context, int resource,
            List<ContactsInfoModel> contacts) {

        super(context, resource, contacts);
        filter = contactFilterDialog;
        this.layoutResId = resource;
        this.contacts = contacts;
        checkedStates = new HashMap<Integer, Integer>();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsInfoModel item = super.getItem(position);

        // load the next page when the last item is shown
        if (position == getCount() - 1) {
            // The page query runs synchronously inside this bind and only appends rows, so this
            // position stays valid.
            filter.loadPage();
        }

        currentItem = getItem(position);
        ViewHolder viewHolder;
        // A view is inflated only when there is no recycled one; the holder is kept as the view's
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, parent, false);
            viewHolder = new ViewHolder(this);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.rmaTelName);
            viewHolder.numText = (TextView) convertView
                    .findViewById(R.id.rmaTelNum);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.rmaSelect);
            convertView.setTag(viewHolder); // 增加一个标签，将item的一些操作绑定到item上
        } else {
            viewHolder = (ViewHolder) convertView.getTag();// 获取标签内容
        }

        // The listener is replaced before any setChecked call below. A state change therefore
        // writes into this position's model, not the row a recycled view showed last.
        viewHolder.checkBox
                .setOnCheckedChangeListener(new CheckChangeListener(this,
                        position));
        // A database lookup keyed by the session user id and this row's number runs on every bind.
        List<ContactsInfoModel> contactsListed = ContactsDao.queryByTelNum(
                SessionCache.getUserInfoModel().getUserId(), contacts
                        .get(position).getContactTelNum());
        if (contactsListed != null && contactsListed.size() > 0) {
            for (ContactsInfoModel contactItem : contactsListed) {

                if (contactItem.getContactTelNum().equals(
                        getItem(position).getContactTelNum())) {

                    viewHolder.checkBox.setChecked(true);
                    viewHolder.checkBox.setClickable(false);
                    viewHolder.checkBox.setEnabled(false);
                    // setChecked(true) may already have marked the row as added through the
                    // listener. Resetting the flag afterwards keeps confirm from saving a number
                    // that is already stored.
                    contacts.get(position).setContactHaveAdded(false);

                }
            }

        } else {

            // A recycled row may come from a saved contact, whose box was turned off.
            viewHolder.checkBox.setClickable(true);
            viewHolder.checkBox.setEnabled(true);
            // Only rows of TYPE_NONE are unchecked here; selected rows keep their box.
            if (contacts.get(position).getType() == ContactItem.TYPE_NONE) {
                viewHolder.checkBox.setChecked(false);
            }
        }

        // The model's type sets the final box state after the branches above. Because the listener
        // is attached, an unchecking here also sets the type to none and clears the added flag.
        if (contacts.get(position).type == ContactItem.TYPE_SELECTED) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        LogUtil.debug(logTag, "setvisible == null position=" + position);

        String name = currentItem.getContactName();
        String num = currentItem.getContactTelNum();

        viewHolder.nameText.setText(name);
        viewHolder.numText.setText(num);
        // Alternates row shading: position 3 gives 3 % 2 == 1 and 0xffffff, position 4 gives
        // 0xf4f4f4.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(0xffffff);
        } else {
            convertView.setBackgroundColor(0xf4f4f4);
        }

        return convertView;
    }
}
