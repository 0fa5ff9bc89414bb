/*
 * Moves the checked flag between ringtone models and refreshes the list so getView redraws the
 * boxes.
 */
package cn.ellerex.jianantong.data.adapter;

import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;

class RingtoneCheckUpdater implements CheckUpdater {
    final RingtoneAdapter adapter;

    RingtoneCheckUpdater(RingtoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateChecked(RingtoneViewHolder holder, int lastPosition, boolean lastChecked,
                              int position, boolean ischecked) {
        // With equal flags only the given box is checked; otherwise the old position takes
        // lastChecked and the new one takes ischecked.
        if (lastChecked == ischecked) {
            holder.checkBox.setChecked(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.items.get(lastPosition).setHasChecked(lastChecked);
            adapter.items.get(position).setHasChecked(ischecked);
            adapter.notifyDataSetChanged();
        }
    }
}
