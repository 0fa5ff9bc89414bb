/*
 * Forwards a click on a grid cell to the owner's selectionListener as key 256 with the cell's
 * position.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PhotoAdapter owner;
    private final int position;

    ItemClickListener(PhotoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.selectionListener.onPositionPairChanged(256, position);
    }
}
