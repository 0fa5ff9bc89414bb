/*
 * List adapter for task-center rows. Each row shows the creator, title and deal date, colours the
 * title and date red when CommonUtils.isExpired holds, and shows a status line with completed and
 * total participant counts. refreshItems replaces the contents and tells the callback whether to
 * show the empty view or the list.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

class TaskCenterAdapter extends ArrayAdapter<TaskCenterEntityModel> {
    /**
     * Told after each refresh whether any rows remain. It must be non-null before refreshItems is
     * called.
     */
    TaskCenterAdapterCallback callback;
    private int itemLayoutRes;
    /**
     * The same list object handed to ArrayAdapter. The ArrayAdapter clear and addAll calls in
     * refreshItems change it, and getView reads rows from it.
     */
    private List<TaskCenterEntityModel> items;

    public TaskCenterAdapter(
            Context context,
            int itemLayoutRes,
            List<TaskCenterEntityModel> itemInfoList,
            TaskCenterAdapterCallback callback) {

        super(context, itemLayoutRes, itemInfoList);
        this.itemLayoutRes = itemLayoutRes;
        this.items = itemInfoList;
        this.callback = callback;
    }

    public void refreshItems(List<TaskCenterEntityModel> itemInfoList) {
        clear();
        addAll(itemInfoList);

        // The check runs after addAll, so it sees the new contents. An empty or null result shows
        // the empty view; otherwise the list is shown.
        if (items == null || items.size() == 0) {
            callback.showEmptyView();
        } else {
            callback.showListView();
        }

        // Invalidating makes the list rebuild every row from the replaced data.
        notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated row and cached in its tag. Recycled rows
        // reuse that holder instead of searching again.
        TaskItemHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(itemLayoutRes, parent, false);
            itemHolder = new TaskItemHolder(this);
            itemHolder.nameView = (TextView) convertView.findViewById(R.id.tccItemName);
            itemHolder.itemNameView = (TextView) convertView.findViewById(R.id.tccItemTaskName);
            itemHolder.taskContentView = (TextView) convertView.findViewById(R.id.tccItemTaskContent);
            itemHolder.timeView = (TextView) convertView.findViewById(R.id.tccItemTaskStatus);
            itemHolder.layoutFirst = (LinearLayout) convertView.findViewById(R.id.tccNoTask);
            itemHolder.layoutSecond = (LinearLayout) convertView.findViewById(R.id.tccHasTask);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (TaskItemHolder) convertView.getTag();
        }

        itemHolder.nameView.setText(items.get(position).getTaskCreateMansName());
        itemHolder.itemNameView.setText(items.get(position).getTaskTitle());
        itemHolder.taskContentView.setText(items.get(position).getTaskDealDatetime());
        // Slashes become dashes so that a yyyy/MM/dd value fits the yyyy-MM-dd pattern passed to
        // isExpired.
        String t = items.get(position).getTaskDealDatetime().replace("/", "-");
        LogUtil.debug("test", "超期  转化过的时间 t=" + t);
        // Both colours are set on every bind, red or black. Recycled rows would otherwise keep the
        // colour of the row they last showed.
        if (CommonUtils.isExpired(CommonUtils.getCurrentDate(), t, "yyyy-MM-dd")) {
            itemHolder.itemNameView.setTextColor(getContext().getResources().getColor(R.color.red));
            itemHolder.taskContentView.setTextColor(getContext().getResources().getColor(R.color.red));
            LogUtil.debug("test", "超期 适配器 设置红色");
        } else {
            itemHolder.itemNameView.setTextColor(getContext().getResources().getColor(R.color.black));
            itemHolder.taskContentView.setTextColor(getContext().getResources().getColor(R.color.black));
            LogUtil.debug("test", "超期 未超期 适配器 设置黑色");
        }

        // 标明任务状态
        if (items.get(position).getManTaskState().endsWith("已完成") && items.get(position).getTaskState().equals("已完成")) {
            // The user's own state is matched with endsWith and the task state with equals. When
            // both are 已完成, full progress is shown without counting participants.
            itemHolder.timeView.setText("已完成(总体进度100%)");
            itemHolder.timeView.setTextColor(getContext().getResources().getColor(R.color.green));
        } else if (items.get(position).getManTaskState().endsWith("已完成") && items.get(position).getTaskState().equals("进行中")) {
            // Counts are the number of comma-separated parts, so a,b,c gives 3. Splitting an empty
            // string still gives one part, so an empty list counts as 1 here.
            String allCnt = String.valueOf(items.get(position).getTaskParticipantsAll().split(",").length);
            String completeCnt = String.valueOf(items.get(position).getTaskParticipantsComplete().split(",").length);
            SpannableString ss = new SpannableString("已完成(总体进度" + completeCnt + "/" + allCnt + ")");
            itemHolder.timeView.setText(ss);
            itemHolder.timeView.setTextColor(getContext().getResources().getColor(R.color.green));
        } else {
            String allCnt = String.valueOf(items.get(position).getTaskParticipantsAll().split(",").length);
            // Only this branch treats a blank completed list as 0. For example, all a,b with
            // completed blank shows 进行中(总体进度0/2) in red.
            String completeCnt = items.get(position).getTaskParticipantsComplete().trim().isEmpty() ? "0" : String.valueOf(items.get(position).getTaskParticipantsComplete().split(",").length);
            SpannableString ss = new SpannableString("进行中(总体进度" + completeCnt + "/" + allCnt + ")");
            itemHolder.timeView.setText(ss);
            itemHolder.timeView.setTextColor(getContext().getResources().getColor(R.color.red));
        }

        return convertView;
    }
}
