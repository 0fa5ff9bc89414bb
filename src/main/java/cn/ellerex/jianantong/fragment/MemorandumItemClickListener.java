/*
 * Opens the detail screen for the tapped memorandum, copying its content, alert time and set time
 * into the bundle.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.data.model.MemorandumModel;

class MemorandumItemClickListener implements AdapterView.OnItemClickListener {
	final MemorandumFragment fragment;

	MemorandumItemClickListener(final MemorandumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击条目读取详情
		Bundle bundle = new Bundle();
		// position is used as a direct index into memorandums.
		bundle.putString("content", fragment.memorandums.get(position)
				.getMemorandumContent());
		bundle.putString("alerttime", fragment.memorandums.get(position)
				.getMemorandumAlertTime());
		bundle.putString("datetime", fragment.memorandums.get(position)
				.getMemorandumSetTime());
		// Request code 3, versus 2 on the add path, marks the result as coming from the detail
		// screen.
		fragment.addFragmentForResult(new MemorandumDetailFragment(), bundle, 3);
	}
}
