/*
 * Long-press handler that asks for confirmation before deleting a result file. Cancel has no
 * callback. Confirm runs a FileDeleteAction built from this listener and the pressed position.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class FileSearchResultLongClickListener implements AdapterView.OnItemLongClickListener{

	final TaskCenterAddTaskChooseFileFragment fragment;
	
	FileSearchResultLongClickListener(TaskCenterAddTaskChooseFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new JsAlertDialog(fragment.getActivity(), "提示",
				"确定删除该文件?", "取消", null, "确定", new FileDeleteAction(FileSearchResultLongClickListener.this, position));
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
