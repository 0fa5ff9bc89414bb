/*
 * ArrayAdapter for self-recording entries that numbers rows from 1 and shows each item's name and
 * check contents. Row views are cached through SelfRecordingHolder tags. setItems replaces both
 * the adapter's list and the items field that getView reads text from, so the two stay in the same
 * order.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.SelfRecordingEntityModel;

import java.util.ArrayList;
import java.util.List;

class SelfRecordingAdapter extends ArrayAdapter<SelfRecordingEntityModel> {
    private int layoutResId;
    private List<SelfRecordingEntityModel> items;
    private SelfRecordingEntityModel currentItem;

    public SelfRecordingAdapter(Context context, int layoutResId, List<SelfRecordingEntityModel> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public void setItems(List<SelfRecordingEntityModel> items) {
        this.items = items;
        // Copying before clear() keeps the new entries even when the argument is the adapter's own
        // backing list; a null argument throws here.
        List<SelfRecordingEntityModel> newItems = new ArrayList<SelfRecordingEntityModel>(items);
        this.clear();
        this.addAll(newItems);
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = getItem(position);
        SelfRecordingHolder holder;
        if (convertView == null) {
            // A recycled row already carries its holder, so findViewById runs only for newly
            // inflated rows.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new SelfRecordingHolder(this);
            holder.idView = (TextView) convertView.findViewById(R.id.pscCheckId);
            holder.keywordView = (TextView) convertView.findViewById(R.id.pscCheckKeyWord);
            holder.contentView = (TextView) convertView.findViewById(R.id.pscCheckContent);
            convertView.setTag(holder);
        } else {
            holder = (SelfRecordingHolder) convertView.getTag();
        }
        // Numbers are position plus one, so position 0 shows "1".
        holder.idView.setText(String.valueOf(position + 1));
        // Text comes from the items field, not getItem(), so both must hold the same entries at
        // each index.
        holder.keywordView.setText(items.get(position).getItemName());
        holder.contentView.setText(items.get(position).getCheckContents());
        return convertView;
    }

}
