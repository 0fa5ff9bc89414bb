/*
 * Shows a list of ContactsInfoModel entries, one row each with a name, a phone number and a call
 * button. The rows live in ArrayAdapter's own list, which setItems fills and getCount and getItem
 * read. For each recycled view, getView inflates the row layout once and caches its widgets in a
 * ContactViewHolder through the view tag. On every bind it then sets the texts and attaches a
 * fresh CallClickListener bound to that row's position.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.ContactsInfoModel;

import java.util.List;

public class ContactsAdapter extends ArrayAdapter<ContactsInfoModel> {
    private ContactsInfoModel currentItem;
    private List<ContactsInfoModel> items;
    private int layoutResId;
    /**
     * textViewResId is used as the whole row layout that getView inflates.
     */
    public ContactsAdapter(Context context, int textViewResId) {
        super(context, textViewResId);
        layoutResId = textViewResId;
    }

    public void setItems(List<ContactsInfoModel> contactsInfoModels) {
        // A null or empty list is ignored, so the rows already shown stay and setItems cannot
        // empty the list.
        if (contactsInfoModels == null || contactsInfoModels.size() == 0)
            return;
        clear();
        addAll(contactsInfoModels);
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = getItem(position);
        ContactViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new ContactViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.rmTelName);
            holder.numberView = (TextView) convertView.findViewById(R.id.rmTelNum);
            holder.callButton = (ImageView) convertView.findViewById(R.id.rmCall);
            
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        holder.nameView.setText(currentItem.getContactName());
        holder.numberView.setText(currentItem.getContactTelNum());
        // A new listener is set on every bind, because a recycled button would otherwise still
        // dial the position it showed before.
        holder.callButton.setOnClickListener(new CallClickListener(this, position));
        return convertView;
    }
}
