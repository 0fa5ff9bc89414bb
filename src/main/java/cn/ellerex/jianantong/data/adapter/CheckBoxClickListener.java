/*
 * Click handler for a grid cell's checkbox: forwards key 257 with its bound position to the
 * owner's selectionListener, logging getSelectedCount() minus selectedPaths.size() against
 * maxSelect before and after the call.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.View;

import cn.ellerex.jianantong.utils.LogUtil;

class CheckBoxClickListener implements View.OnClickListener {
    final PhotoAdapter owner;
    private final int position;

    CheckBoxClickListener(PhotoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("test", "相减" + " =" + (owner.getSelectedCount() -
                owner.selectedPaths.size()) + ",maxCount =" + owner.maxSelect);
        owner.selectionListener.onPositionPairChanged(257, position);
        LogUtil.debug("test", "checkbox maxCount 2" + (owner.getSelectedCount() -
                owner.selectedPaths.size()));
    }
}
