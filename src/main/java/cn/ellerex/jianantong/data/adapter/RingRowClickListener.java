/*
 * Lets a tap anywhere on a ringtone row act like a user tap on its checkbox.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.View;

class RingRowClickListener implements View.OnClickListener {
    private final RingtoneViewHolder holder;
    final RingtoneAdapter adapter;

    RingRowClickListener(RingtoneAdapter adapter, RingtoneViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If the box is already checked, setChecked(true) changes nothing and no sound plays.
        adapter.userChecked = true;
        holder.checkBox.setChecked(true);
    }
}
