/*
 * Global-layout listener that waits until idCardLayout has been measured. It then copies that
 * width to promptContentView and nextButton so all three line up. Finally it unregisters itself so
 * the resize happens one time.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ResetPwLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ResetPwFragment fragment;
	
	ResetPwLayoutListener(ResetPwFragment fragment){
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		int length = fragment.idCardLayout.getWidth();
		ViewGroup.LayoutParams newParams = fragment.promptContentView.getLayoutParams();
		// A view without layout params keeps its size.
		if (newParams != null) {
			newParams.width = length;
			fragment.promptContentView.setLayoutParams(newParams);
		}
				
		ViewGroup.LayoutParams nextParams = fragment.nextButton
				.getLayoutParams();
		if(nextParams != null){
			nextParams.width = length;
	        fragment.nextButton.setLayoutParams(nextParams); 				
		}
				
		// removeOnGlobalLayoutListener exists from API 16, so older devices use the older method
		// name; the NewApi lint warning is suppressed for this split.
		if (android.os.Build.VERSION.SDK_INT < 16) {
			fragment.idCardLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			fragment.idCardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
