/*
 * Binds task comment records to list rows and reports through CommentListStateListener whether the
 * list is empty after each refresh. Rows are inflated from the layout ID passed as
 * textViewResourceId and reused through a CommentViewHolder kept in the view tag. Each row shows
 * the commentator, the content and the time, all read from the comments list.
 */
package cn.ellerex.jianantong.fragment;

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

/**
 * 任务详情评论列表适配器
 */
class CommentAdapter extends ArrayAdapter<TaskCenterEntityModel> {

    /**
     * 记录对应的布局的ID号
     */
    private int itemLayoutId = 0;
    /**
     * 传递过来的评论记录集合
     */
    private List<TaskCenterEntityModel> comments;

    /**
     * Receives showEmpty or showList from refresh and is called without a null check, so it must
     * be set before refresh runs.
     */
    CommentListStateListener listener;

    public CommentAdapter(Context context, int textViewResourceId,
                          List<TaskCenterEntityModel> objects, CommentListStateListener listener) {
        super(context, textViewResourceId, objects);
        this.itemLayoutId = textViewResourceId;
        comments = objects;
        this.listener = listener;
    }

    /**
     * Swaps the contents through the ArrayAdapter clear and addAll calls and invalidates the
     * views. It then picks the empty or the list view from comments, where a null list and a size
     * of zero both count as empty; it always returns true.
     */
    public boolean refresh(List<TaskCenterEntityModel> list) {
        LogUtil.debug("test", "taskcenter size1 = " + String.valueOf(comments.size()));
        clear();
        addAll(list);
        notifyDataSetInvalidated();
        if (comments == null || comments.size() == 0) {
            listener.showEmpty();
        } else {
            listener.showList();
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		/*
         * 布局载入优化
		 */
        CommentViewHolder holder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated once and
        // its four TextViews are cached in the tag; later calls only read the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    itemLayoutId, parent, false);
            holder = new CommentViewHolder(this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tcdName);
            holder.itemNameView = (TextView) convertView
                    .findViewById(R.id.tcdItemName);
            holder.taskContentView = (TextView) convertView
                    .findViewById(R.id.tcdItemTaskContent);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tcdItemCommentTime);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        holder.nameView.setText(comments.get(position).getCommentator());
        holder.itemNameView.setText(comments.get(position).getCommentator());
        holder.taskContentView.setText(comments.get(position).getCommentatorContent());
        // A space in the date becomes a line break, so "date time" shows as two lines.
        holder.timeView.setText(comments.get(position).getCommentatorDate().replace(" ", "\n"));

        return convertView;
    }

}
