/*
 * Reacts when a ringtone row's checkbox becomes checked: moves the checked mark in the models from
 * lastPosition to this row, plays the ringtone only for user-driven checks, and records this row
 * as lastPosition. Unchecking does nothing beyond logging.
 */
package cn.ellerex.jianantong.data.adapter;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.CompoundButton;

import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;
import cn.ellerex.jianantong.utils.LogUtil;

class RingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    private final RingtoneViewHolder holder;
    final RingtoneAdapter adapter;

    RingCheckedListener(RingtoneAdapter adapter, int position, RingtoneViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.debug("test", "ppp0 lastPosition = " + adapter.lastPosition + ",position =" + position);
        if (isChecked) {
            // The flags passed are false then true, so RingtoneCheckUpdater clears item
            // lastPosition and marks this item, e.g. moving the mark from 2 to 5.
            adapter.checkUpdater.updateChecked(holder, adapter.lastPosition, false, position, true);
            if (adapter.userChecked) {
                Ringtone r =
                        RingtoneManager.getRingtone(adapter.getContext(),
                                Uri.parse(adapter.items.get(position).getUriStr()));
                r.play();
            }
            LogUtil.debug("test", "ppp2 posSetted1 = " + adapter.selectedPosition);
            // Once the bind that restores the saved ringtone reaches its row, later checks count
            // as user choices and play.
            if (adapter.selectedPosition == position) {
                adapter.userChecked = true;
            }
            adapter.lastPosition = position;
        }
        LogUtil.debug("test", "ppp2 lastPosition = " + adapter.lastPosition + ",position =" + position);
    }
}
