/*
 * Contract for moving a ringtone row's checked state from a previous position to a new one.
 */
package cn.ellerex.jianantong.data.adapter;

public interface CheckUpdater {
    public void updateChecked(RingtoneViewHolder holder, int lastPosition, boolean lastChecked,
                              int position, boolean ischecked);
}
