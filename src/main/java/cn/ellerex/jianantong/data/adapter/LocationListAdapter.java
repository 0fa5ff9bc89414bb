/*
 * Lists place names, with a fixed "current location" row at position 0 followed by the names in
 * order. getCount and getView read the items field, which is the list given to the constructor.
 * setItems refills the adapter through ArrayAdapter's clear and addAll.
 */
package cn.ellerex.jianantong.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends ArrayAdapter<String> {
	List<String> items;
	private int layoutResId;
	

	public LocationListAdapter(Context context, int textViewResId,
			List<String> newItems) {
		super(context, textViewResId, newItems);
		items = newItems;
		layoutResId = textViewResId;
	}
	
	
	@SuppressLint("NewApi")
	public void setItems(List<String> newItems) {
		// The copy is taken before clear() in case newItems is the very list the adapter holds,
		// which clear() would empty before addAll could read it.
		List<String> copy = new ArrayList<String>(newItems);
		clear();
		addAll(copy);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra row for the fixed first entry, so 3 names give 4 rows.
		return items.size()+1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					layoutResId, parent, false);
			holder = new LocationViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.wcChooseLocalHotViewColor);
			convertView.setTag(holder);
		} else {
			holder = (LocationViewHolder) convertView.getTag();
		}
		// Rows after the first are shifted by one, so position 2 shows items.get(1).
		if(position>0){
			
			holder.label.setText(items.get(position-1));
		}else{
			
			holder.label.setText("当前位置");
		}
		
		return convertView;
	}

}
