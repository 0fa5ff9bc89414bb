package cn.ellerex.jianantong.fragment.manager;

import android.content.DialogInterface;

/**
 * Closes the fragment when the user confirms the back prompt.
 */
class BackPromptConfirmListener implements DialogInterface.OnClickListener {

	final BaseFragment fragment;

	BackPromptConfirmListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses directly; going through onBackPressed would show the prompt again.
		fragment.dismiss();
	}

}
