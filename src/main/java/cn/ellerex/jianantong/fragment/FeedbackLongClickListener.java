/*
 * Long-press handler for the feedback list that asks for delete confirmation in a JsAlertDialog.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class FeedbackLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final FeedbackFragment fragment;
	
	FeedbackLongClickListener(FeedbackFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
								   int position, long id) {
		// No dialog opens when the position equals getImageCount(); returning true consumes every
		// long press.
		if (position != fragment.getImageCount()) {
			new JsAlertDialog(fragment.getActivity(),
					"确定要删除吗?", null, "取消", null, "确定", new FeedbackConfirmListener(this, position));
		}
		return true;
	}
}
