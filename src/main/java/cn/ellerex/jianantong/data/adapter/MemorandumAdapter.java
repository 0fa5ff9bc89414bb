/*
 * Feeds a list of memorandum models into a list view, one row per entry. Each row shows the
 * entry's 1-based index, its content and a relative alert time. The constructor and
 * updateMemorandums both pass the list to MemorandumManager.formatTimes. getView and getCount read
 * this adapter's own memorandums field rather than the list that ArrayAdapter holds.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.MemorandumManager;

import java.util.List;

public class MemorandumAdapter extends ArrayAdapter<MemorandumModel> {
    private List<MemorandumModel> memorandums;
    private int layoutResId;

    public MemorandumAdapter(Context context, int textViewResourceId, List<MemorandumModel> memorandums) {
        // ArrayAdapter keeps this first list, but updateMemorandums later swaps only the field.
        // That is why getCount is overridden.
        super(context, textViewResourceId, memorandums);
        this.layoutResId = textViewResourceId;
        this.memorandums = memorandums;
        MemorandumManager.formatTimes(this.memorandums);
    }

    public void updateMemorandums(List<MemorandumModel> memorandums) {
        // The argument list is stored as given. After this call the adapter refers to that list.
        this.memorandums = memorandums;
        this.notifyDataSetChanged();
        MemorandumManager.formatTimes(memorandums);
    }

    @Override
    public int getCount() {
        // The count comes from the memorandums field, the list that getView reads.
        return memorandums.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MemorandumItemHolder holder;
        // A row is inflated only when no recycled view is given. The holder stored as the view's
        // tag avoids repeating findViewById when a row is reused.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId,
                    parent, false);
            holder = new MemorandumItemHolder(this);
            holder.indexView = (TextView) view.findViewById(R.id.mfxuhao);
            holder.contentView = (TextView) view
                    .findViewById(R.id.mfmemContent);
            holder.dateView = (TextView) view.findViewById(R.id.mfmemDate);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MemorandumItemHolder) view.getTag();
        }
        // Positions are 0-based, so the first row shows 1.
        holder.indexView.setText(String.valueOf(position + 1));
        holder.contentView.setText(memorandums.get(position)
                .getMemorandumContent());
        String str_temp;
        if(memorandums != null
                && memorandums.get(position).getMemorandumAlertTime() != null
                && !memorandums.get(position).getMemorandumAlertTime().isEmpty())
        {
            str_temp = MemorandumManager.formatRelativeTime(memorandums
                    .get(position).getMemorandumAlertTime());
        }
        else
        {
            // With no alert time, a single space is written so that a recycled row does not keep
            // an earlier row's date.
            str_temp = " ";
            LogUtil.debug("test", "getMemorandumAlertTime().isEmpty()");
        }
        holder.dateView.setText(str_temp);

        return view;
    }

}
