package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles save results for the self-check form on the given looper.
 */
class SelfCheckHandler extends Handler {

	final ProjectSelfCheckAddFragment fragment;

	SelfCheckHandler(ProjectSelfCheckAddFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Saved: all input fields and chosen photos are cleared so the form is ready for a new
		// entry.
		case ProjectSelfCheckAddFragment.saveSuccessWhat:
			fragment.firstProjectView.setText(null);
			fragment.keyWordView.setText(null);
			fragment.detailView.setText(null);
			fragment.notesInput.setText(null);
			fragment.showToast("保存成功");
			fragment.clearPhotos();
			break;
		case ProjectSelfCheckAddFragment.saveFailWhat:
			fragment.showToast("保存失败");
			break;
		default:
			break;
		}
	}

}
