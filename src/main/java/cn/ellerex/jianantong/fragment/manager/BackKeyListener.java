package cn.ellerex.jianantong.fragment.manager;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Hands each press of the back key on the fragment's dialog to the fragment's onBackPressed;
 * when that returns false the dialog closes as usual.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

	final BaseFragment fragment;

	BackKeyListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the first down event of a back press reaches onBackPressed. Up and auto-repeat
		// events pass through, so one press acts once.
		if (keyCode != KeyEvent.KEYCODE_BACK
				|| event.getAction() != KeyEvent.ACTION_DOWN
				|| event.getRepeatCount() != 0)
			return false;
		return fragment.onBackPressed();
	}

}
