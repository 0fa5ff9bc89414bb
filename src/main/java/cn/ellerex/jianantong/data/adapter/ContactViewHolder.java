/*
 * Holds the name, number and call-button views of one contact row, stored in the row's tag so a
 * recycled row skips the lookups.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
    /** 姓名组件 */
    public TextView nameView;
    /** 电话号码组件 */
    public TextView numberView;
    /** 呼叫按钮 */
    public ImageView callButton;
    int index;
}
