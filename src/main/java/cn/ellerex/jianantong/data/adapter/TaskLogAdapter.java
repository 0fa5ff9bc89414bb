/*
 * Lists task log entries, one operating-content text per row. replaceItems reloads the shared
 * backing list, logs its size, tells the TaskLogCallback whether it is empty and then invalidates
 * the data set; getView reuses a TaskLogHolder tag per row and sets the text on every bind.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

public class TaskLogAdapter extends ArrayAdapter<TaskCenterEntityModel> {
    private List<TaskCenterEntityModel> items;
    /**
     * Called on every replaceItems, so it must be non-null.
     */
    TaskLogCallback listener;
    private int layoutResId;

    public TaskLogAdapter(Context context, int textViewResourceId,
                          List<TaskCenterEntityModel> objects, TaskLogCallback listener) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        // Shared with ArrayAdapter, so clear and addAll update it.
        items = objects;

        this.listener = listener;
    }

    public void replaceItems(List<TaskCenterEntityModel> list) {
        LogUtil.debug("test","taskcenter 任务日志  setTaskLogInfo  进入 ");
        clear();
        addAll(list);
        // Checked after addAll, so an empty incoming list gives onEmpty and any other gives
        // onNotEmpty.
        if(items == null || items.size() == 0){
            listener.onEmpty();
        }else{
            listener.onNotEmpty();
        }
        LogUtil.debug("test","taskcenter 任务日志  setTaskLogInfo  listOfTaskLogInfos.size "+items.size());
        notifyDataSetInvalidated();

    }


    @Override
    public int getCount() {
        // Delegates to ArrayAdapter; equals the shared list's size.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskLogHolder vh = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, parent, false);

            vh = new TaskLogHolder(this);
            vh.contentView = (TextView) convertView
                    .findViewById(R.id.tcdTaskLogListViewItem);

            convertView.setTag(vh);
        } else {
            vh = (TaskLogHolder) convertView.getTag();
        }

        vh.contentView.setText(items.get(position).getOperatingContent());
        return convertView;

    }
}
