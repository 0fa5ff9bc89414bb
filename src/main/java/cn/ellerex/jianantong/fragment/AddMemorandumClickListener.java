/*
 * Opens the add screen for a new memorandum on click, with all three fields blank.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

class AddMemorandumClickListener implements View.OnClickListener {
	final MemorandumFragment fragment;

	AddMemorandumClickListener(final MemorandumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 添加备忘录
		Bundle bundle = new Bundle();
		bundle.putString("datetime", "");
		bundle.putString("content", "");
		bundle.putString("alerttime", "");
		// Request code 2 separates this result from the item-click path, which opens the detail
		// screen with code 3.
		fragment.addFragmentForResult(new MemorandumAddFragment(), bundle, 2);
	}
}
