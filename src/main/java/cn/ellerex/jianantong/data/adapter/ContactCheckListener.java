/*
 * Copies one checkbox's changes into the model at a fixed position in the owning adapter's list,
 * setting saved status 1 when checked and 0 when unchecked.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ContactCheckAdapter owner;
    /**
     * Fixed at creation; getView makes a new listener on every bind, so a reused row points at its
     * current item.
     */
    private final int position;

    ContactCheckListener(ContactCheckAdapter owner, int position)
    {
        this.owner = owner;
        this.position= position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.items.get(position).setCheck(isChecked);
        if (isChecked) {
            owner.items.get(position).setSaveCheckStatus(1);
        } else {
            owner.items.get(position).setSaveCheckStatus(0);
        }
    }
}
