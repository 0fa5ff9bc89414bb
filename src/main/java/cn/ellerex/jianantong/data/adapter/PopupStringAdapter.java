/*
 * Fills a popup list with one string per row, looking up the single label view once per inflated
 * row and keeping it in a PopupStringHolder tag for reuse. The text comes from the list passed to
 * the constructor, which is also the list ArrayAdapter counts, so getCount and getView read the
 * same data.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

public class PopupStringAdapter extends ArrayAdapter<String> {

    private int layoutResId;
    /**
     * The constructor's list, shared with ArrayAdapter.
     */
    private List<String> items;

    public void setItems(List<String> items) {
    }

    public PopupStringAdapter(Context context, int textViewResourceId,
                              List<String> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        items = objects;
    }

    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, so the count equals the size of the shared list.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupStringHolder vh = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, parent,false);

            vh = new PopupStringHolder(this);
            vh.labelView = (TextView) convertView.findViewById(R.id.PublicPopListviewItemClickID);

            convertView.setTag(vh);

            // ----首次使用，赋给tag，下次执行时就是else 逻辑
            LogUtil.debug("", "公共popupwindow 写法 null == convertView");
        } else {
            vh = (PopupStringHolder) convertView.getTag();
            LogUtil.debug("", "公共popupwindow 写法 null != convertView");
        }
        // Runs for both new and recycled rows, so a reused row always gets this position's text.
        vh.labelView.setText(items.get(position));

        return convertView;

    }
}
