/*
 * List adapter for city search results: each row shows a CityEntry's name above its subtitle, and
 * replaceItems swaps the whole result set when the search text changes.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;

import java.util.List;

class CityAdapter extends ArrayAdapter<CityEntry> {
    final WeatherChooseFragment fragment;
    /**
     * This is the same list ArrayAdapter was built on, so the clear and addAll in replaceItems
     * change what getView reads here.
     */
    private List<CityEntry> items;
    private int itemLayout;

    public CityAdapter(WeatherChooseFragment fragment, Context context, int layout, List<CityEntry> items) {
        super(context, layout, items);
        this.fragment = fragment ;
        this.items = items;
        this.itemLayout = layout;
    }

    public void replaceItems(List<CityEntry> items) {
        clear();
        addAll(items);
        // Invalidated rather than only marked changed, so the list rebuilds its rows for the new
        // result set.
        notifyDataSetInvalidated();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CityViewHolder holder;
        // Only a freshly inflated row looks up its two TextViews; recycled rows reuse the holder
        // stored in their tag.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            v = inflater.inflate(itemLayout, parent, false);
            holder = new CityViewHolder(this);
            holder.label = (TextView) v.findViewById(R.id.wcChooseLocalViewColor1);
            holder.detail = (TextView) v.findViewById(R.id.wcChooseLocalViewColor2);
            v.setTag(holder);
        } else {
            holder = (CityViewHolder) v.getTag();
        }

        holder.label.setText(this.items.get(position).getName());
        holder.detail.setText(this.items.get(position).getSubtitle());
        return v;
    }

}
