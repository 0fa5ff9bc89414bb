/*
 * Holds the file text view of one TaskFileAdapter row.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

class TaskFileHolder {
    public TextView fileNameView;

    final TaskFileAdapter owner;

    TaskFileHolder(TaskFileAdapter owner) {
        this.owner = owner;
    }


}
