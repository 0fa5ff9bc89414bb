/*
 * Lists ringtone choices with one checkbox each and keeps a single checked row. The saved choice
 * is read from SharedPrefs as text whose second &-separated part must equal a ringtone name; the
 * first bound row that matches is marked checked and selectedPosition records it.
 * RingCheckedListener, RingtoneCheckUpdater and the click listeners share lastPosition,
 * selectedPosition and userChecked with this adapter, and the models' hasChecked flags drive what
 * getView shows.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.util.List;

public class RingtoneAdapter extends ArrayAdapter<NewMsgChooseRingModel> {
    private final Context context;
    private final int resourceId;
    List<NewMsgChooseRingModel> items;
    String savedRingUri;
    /**
     * Index of the row checked last; it starts at 0, so the first move clears item 0's flag.
     */
    int lastPosition;
    MediaPlayer player;
    private boolean ringSet = false;
    private NewMsgChooseRingModel currentItem;
    private boolean ready;
    /**
     * True once a check should count as a user choice, which makes RingCheckedListener play the
     * ringtone.
     */
    boolean userChecked = false;
    int selectedPosition;
    CheckUpdater checkUpdater = new RingtoneCheckUpdater(this);

    public RingtoneAdapter(Context context, int textViewResourceId, List<NewMsgChooseRingModel> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        resourceId = textViewResourceId;
        this.items = items;
        savedRingUri = SharedPrefs.getInstance().getString("key_newmsg_ringtonguri");
        LogUtil.debug("test", "提示音 ringtongandname" + savedRingUri);
    }

    /**
     * Returns the first index whose model is checked, 0 if the list has items but none is checked,
     * and -1 for a null or empty list.
     */
    public int findCheckedPosition() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isHasChecked()) {
                    return i;
                }
            }
            return 0;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = getItem(position);
        RingtoneViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new RingtoneViewHolder(this);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.nmcRingLayout);
            holder.nameView = (TextView) convertView.findViewById(R.id.nmcrRingName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.nmcrRingCheckBox);
            convertView.setTag(holder);
        } else {
            holder = (RingtoneViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getRingTongName());
        LogUtil.debug("test", "提示音 添加  名称1" + items.get(position).getRingTongName());
        // Listeners are recreated on each bind because a recycled holder may now show another
        // position.
        holder.layout.setOnClickListener(new RingRowClickListener(this, holder));
        holder.checkBox.setOnClickListener(new RingCheckClickListener(this, holder));
        holder.checkBox.setOnCheckedChangeListener(new RingCheckedListener(this, position, holder));
        LogUtil.debug("test", "提示音 显示");
        // Until the saved ringtone has been found, each bind compares its name; afterwards the
        // checked-change listener is removed so the setChecked below restores state without side
        // effects.
        if (!ringSet) {
            LogUtil.debug("test", "提示音get ringtongandname =" + savedRingUri);
            // Example: a saved value of uri&Chime matches the row named Chime.
            if (!savedRingUri.isEmpty() && savedRingUri.contains("&") &&
                    savedRingUri.split("&")[1].equals(items.get(position).getRingTongName())) {
                selectedPosition = position;
                checkUpdater.updateChecked(holder, lastPosition, false, position, true);
                ringSet = true;
                LogUtil.debug("test", "ppp1 posSetted0 = " + selectedPosition);
                LogUtil.debug("test", "提示音get (position).isHasChecked");
            }
        } else {
            userChecked = true;
            holder.checkBox.setOnCheckedChangeListener(null);
        }
        // Set after the listeners are attached, so restoring the state also runs
        // RingCheckedListener until the saved ringtone is marked; later binds restore it silently.
        if (items.get(position).isHasChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The listener is attached again after the state is restored, so later taps are handled.
        holder.checkBox.setOnCheckedChangeListener(new RingCheckedListener(this, position, holder));

        return convertView;
    }
}
