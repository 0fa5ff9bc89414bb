/*
 * Reports a long press on a cell to the owner's checkListener, if one is set.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final PhotoAdapter owner;
    private final int position;

    ItemLongClickListener(PhotoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.checkListener != null) {
            owner.checkListener.onPositionChanged(position);
        }
        // Returning true consumes the long press, so no click is also delivered for it.
        return true;
    }
}
