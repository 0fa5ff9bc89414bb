/*
 * Shows contacts as rows with a name, phone number and checkbox, and keeps each row's check state
 * in the model rather than in the view, so recycled rows show the right state while scrolling.
 * getView binds each row, caches its views in a ContactCheckHolder tag and installs a
 * ContactCheckListener for that position, which writes every toggle back into the model's check
 * flag and saved status. The entry whose user number matches the signed-in user from SessionCache
 * is checked and locked during the first pass over the list. getCheckedItems then reads the model
 * flags to collect the selection.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactCheckAdapter extends ArrayAdapter<TaskCenterEntityModel> {

    /**
     * Same list object the ArrayAdapter holds, so clear and addAll in replaceItems and reloadItems
     * change it too, and ContactCheckListener reads it through the owner.
     */
    List<TaskCenterEntityModel> items;
    /**
     * True until the last position has been bound once; the own entry is auto-checked and locked
     * only during this pass.
     */
    private boolean firstPass = true;
    private int layoutResId;


    public ContactCheckAdapter(Context context, int textViewResourceId,
                               List<TaskCenterEntityModel> objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        layoutResId = textViewResourceId;

    }

    /**
     * Builds new models for checked entries only, carrying name, phone and user number, with the
     * last two constructor arguments null; returns an empty list when nothing is checked.
     */
    public List<TaskCenterEntityModel> getCheckedItems() {
        List<TaskCenterEntityModel> result = new ArrayList<>();
        for (TaskCenterEntityModel model : items) {
            if (model.isCheck())
                result.add(new TaskCenterEntityModel(model.getMansName(), model.getManPhoneNum(), model.getUserNumber(), null, null));
        }
        return result;
    }

    /**
     * Swaps the contents in place and redraws; the saved check status on the incoming models
     * decides what each row shows.
     */
    public void replaceItems(List<TaskCenterEntityModel> list) {
        clear();
        addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does the same work as replaceItems.
     */
    public void reloadItems(List<TaskCenterEntityModel> list) {
        clear();
        addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactCheckHolder vh;

        if (convertView == null) {

            // Inflated only when no recycled row is offered; the holder stored as the tag spares
            // the view lookups when the row is reused.
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, parent, false);

            vh = new ContactCheckHolder(this);
            vh.rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.amaiLayout);
            vh.nameView = (TextView) convertView.findViewById(R.id.amaiName);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.amaiCheckBox);
            vh.phoneView = (TextView) convertView
                    .findViewById(R.id.amaiPhoneNumber);

            convertView.setTag(vh);

        } else {
            vh = (ContactCheckHolder) convertView.getTag();
        }

        // Keeps each item's check state in sync with its checkbox
        vh.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, position));

        // The listener is replaced before any setChecked below, so check changes made while
        // binding land on this position's model and not on the item the recycled row showed
        // before.
        LogUtil.debug("test", "滚动  position " + position);

        // The current user's own entry is checked and locked the first time it is shown
        if (firstPass && items.get(position).getUserNumber().equals(SessionCache.getUserInfoModel().getUserNumber())) {
            LogUtil.debug("test", "滚动 等于自己时 position " + position);
            // hasInited stops this block from running twice for the same model, even if its row is
            // bound again before firstPass ends.
            if (!items.get(position).isHasInited()) {
                vh.checkBox.setChecked(true);
                vh.checkBox.setClickable(false);
                vh.checkBox.setEnabled(false);
                items.get(position).setCheck(true);
                items.get(position).setSaveCheckStatus(1);
                items.get(position).setHasInited(true);

                vh.checkBox.setTag(position);
            }
        }

        //0时，说明此条目第一次被滚动进来或者 因界面滚动改变了显示位置，被再次加载出来的条目，此时根据保存的状态值 给条目设置相应的选中状态 (0代表未选种)
        if (items.get(position).getSaveCheckStatus() == 0) {
            // Unchecking here also fires the new listener, which writes status 0 back, matching
            // the status just read.
            vh.checkBox.setChecked(false);
            vh.checkBox.setEnabled(true);
            vh.checkBox.setClickable(true);
            items.get(position).setCheck(false);
        } else {//条目已保存过选中状态，被再次加载 避免界面滚动导致错乱
            // The own entry stays checked and disabled whenever its status is saved, for example
            // after it scrolls off screen and back.
            if (items.get(position).getUserNumber().equals(SessionCache.getUserInfoModel().getUserNumber())) {
                LogUtil.debug("test", "滚动 等于自己时2 position " + position);
                vh.checkBox.setChecked(true);
                vh.checkBox.setClickable(false);
                vh.checkBox.setEnabled(false);
            } else {
                vh.checkBox.setChecked(true);
                vh.checkBox.setEnabled(true);
                vh.checkBox.setClickable(true);
                items.get(position).setCheck(true);
            }

        }
        vh.nameView.setText(items.get(position).getMansName());

        vh.phoneView.setText(items.get(position).getManPhoneNum());
        // Binding the last row ends the first pass, e.g. position 4 of five items; later binds
        // only restore saved states.
        if (position == items.size() - 1) {
            firstPass = false;
        }


        return convertView;

    }


}
