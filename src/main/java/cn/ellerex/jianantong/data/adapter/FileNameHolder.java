/*
 * Holds the name and path text views of one FileNameAdapter row.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

class FileNameHolder {
    public TextView nameView;
    public TextView pathView;
    final FileNameAdapter owner;

    FileNameHolder(FileNameAdapter owner)
    {
        this.owner = owner;
    }

}
