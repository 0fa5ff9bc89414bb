/*
 * Long-press handler for the image grid. Pressing any image cell opens a cancel/confirm dialog
 * whose confirm action deletes that image; pressing the add cell at getDataCount() opens nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class ImageGridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageGridItemLongClickListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != fragment.getDataCount()) {
            new JsAlertDialog(fragment.getActivity(), null, "确定要删除吗?", "取消", null, "确定", new ImageDeleteConfirmListener(this, position));
        }
        // Returning true consumes the long press, so an item click does not also fire.
        return true;
    }
}
