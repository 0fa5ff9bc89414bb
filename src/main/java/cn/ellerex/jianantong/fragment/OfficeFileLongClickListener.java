/*
 * Long-press handler for the document list that asks for confirmation before deleting. Confirm
 * hands this listener and the position to FileDeleteConfirmListener, which reaches the fragment
 * through this listener's fragment field.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class OfficeFileLongClickListener implements AdapterView.OnItemLongClickListener {

	final TaskCenterAddTaskChooseFileFragment fragment;
	
	OfficeFileLongClickListener(TaskCenterAddTaskChooseFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new JsAlertDialog(fragment.getActivity(), "提示",
				"确定删除该文档?", "取消", null, "确定", new FileDeleteConfirmListener(OfficeFileLongClickListener.this, position));
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
