/*
 * Runnable that hides the fragment's starting prompt and, if the zoom seek bar exists, makes it
 * visible, so zooming becomes available once the prompt is gone.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.R;

class StartingPromptHider implements Runnable {

	final TakePhotoFragment fragment;
	
	StartingPromptHider(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.findView(R.id.startingPrompt).setVisibility(View.GONE);
		if (fragment.zoomSeekBar != null)
			fragment.zoomSeekBar.setVisibility(View.VISIBLE);
	}
}
