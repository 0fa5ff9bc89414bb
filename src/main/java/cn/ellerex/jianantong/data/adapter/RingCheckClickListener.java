/*
 * Treats a tap on a ringtone checkbox as a user choice and checks it.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.View;

class RingCheckClickListener implements View.OnClickListener {
    private final RingtoneViewHolder holder;
    final RingtoneAdapter adapter;

    RingCheckClickListener(RingtoneAdapter adapter, RingtoneViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Set first, because RingCheckedListener reads it inside setChecked.
        adapter.userChecked = true;
        holder.checkBox.setChecked(true);
    }
}
