/*
 * Holds the text view of one TaskLogAdapter row, stored as the row's tag.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

class TaskLogHolder {
    final TaskLogAdapter owner;
    public TextView contentView;
    int position;

    TaskLogHolder(TaskLogAdapter owner)
    {
        this.owner = owner;
    }

}
