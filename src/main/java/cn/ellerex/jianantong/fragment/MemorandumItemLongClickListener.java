/*
 * Asks for confirmation before deleting on a long press; only the 确定 button carries a callback,
 * bound to the pressed position.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class MemorandumItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MemorandumFragment fragment;

	MemorandumItemLongClickListener(final MemorandumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 长按删除
		new JsAlertDialog(fragment.getActivity(), "确定要删除吗?", null, "取消",
				null, "确定", new MemorandumDeleteConfirmCallback(this, position));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
