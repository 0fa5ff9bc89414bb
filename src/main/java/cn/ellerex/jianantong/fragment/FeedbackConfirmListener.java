/*
 * Positive-button callback that removes the image at the stored position through the owning
 * listener's fragment, then calls the fragment's image-changed notice.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class FeedbackConfirmListener implements PositiveCallback {

	final FeedbackLongClickListener owner;
	private final int position;
	
	FeedbackConfirmListener(FeedbackLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onPositive() {
		owner.fragment.removeImage(position);
		owner.fragment.notifyImagesChanged();
	}
}
