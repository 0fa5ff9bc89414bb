package cn.ellerex.jianantong.data.adapter;

import android.widget.CompoundButton;

class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoAdapter owner;
    private final GridViewHolder holder;
    private final int position;

    CheckBoxCheckedListener(PhotoAdapter owner, GridViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checking and the count minus saved paths reaches maxSelect, the box is forced back to unchecked
        // and the level is left unchanged. Unchecking also re-enters this listener.
        if (isChecked && (owner.getSelectedCount() - owner.selectedPaths.size()) >= owner.maxSelect) {
            holder.checkBox.setChecked(false);
            return;
        }
        if (isChecked) {
            owner.items.get(position).setLevel(1);
        } else {
            owner.items.get(position).setLevel(0);
        }
    }
}
