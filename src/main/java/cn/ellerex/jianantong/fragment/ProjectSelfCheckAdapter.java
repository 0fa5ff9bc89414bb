/*
 * ArrayAdapter that shows SelfCheckItem rows as "code-label" text. Recycled row views are reused
 * through a ProjectSelfCheckHolder kept as each view's tag. setItems swaps the whole content and
 * then invalidates the list.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;

import java.util.List;

class ProjectSelfCheckAdapter extends ArrayAdapter<SelfCheckItem>{
	
	final ProjectSelfCheckFragment fragment;
	
    private int layoutResId;
    private List<SelfCheckItem> items;
    private SelfCheckItem currentItem;

    public ProjectSelfCheckAdapter(ProjectSelfCheckFragment fragment, Context context, int layoutResId, List items) {
        super(context, layoutResId, items);
        this.fragment = fragment;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public void setItems(List<SelfCheckItem> items) {
    	// A null or empty list is ignored, so the adapter keeps the rows it already has.
    	if(items == null || items.size() == 0) {
    		return ;
    	}
        this.clear();
        this.addAll(items);
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = this.getItem(position);
        ProjectSelfCheckHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row proper layout params
            // without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent,false);
            holder = new ProjectSelfCheckHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id.click_view_listview_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.drpcitem);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById is not repeated.
            holder = (ProjectSelfCheckHolder) convertView.getTag();
        }
        // For code "A1" and label "Guardrail" the row reads "A1-Guardrail"; a null part prints as
        // "null".
        holder.titleView.setText(currentItem.getCode() + "-" + currentItem.getLabel());
        return convertView;
    }

}
