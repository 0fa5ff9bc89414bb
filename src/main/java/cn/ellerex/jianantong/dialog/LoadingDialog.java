/*
 * Shows a modal loading dialog with a spinning image, a tip text, and an optional progress bar and
 * percent label. createDialog builds the views and keeps the tip, bar and label in static fields,
 * so setTip and updateProgress act on whichever dialog was created last. The constructor then
 * sizes the window from the given width and height. Back-key cancels pass through one shared
 * CancelListener to the static cancelCallback, which setCancelCallback sets for every instance.
 */
package cn.ellerex.jianantong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ellerex.jianantong.R;

public class LoadingDialog {
	/**
	 * Marks a dimension that is left to the dialog style. LayoutParams.MATCH_PARENT is also -1, so
	 * passing it counts as unset.
	 */
	public static int unsetValue = -1;

	private static LinearLayout dialogLayout;
	private static ProgressBar progressBar;
	private static TextView rateText;
	private static TextView tipText;

	private Dialog dialog;
	static LoadingCancelCallback cancelCallback;

	private static CancelListener cancelListener = new CancelListener();

	public LoadingDialog(Context context, boolean isCanceledOnTouchOutside,
			String tip, int width, int height) {
		dialog = createDialog(context, tip, width, height);

		if (dialog != null) {
			Window dialogWindow = dialog.getWindow();

			if (dialogWindow != null) {
				LayoutParams lp = dialogWindow.getAttributes();

				// Example: width 300 with height -1 gives width 300 and height WRAP_CONTENT; both
				// -1 leaves the window attributes untouched.
				if ((height == unsetValue) && (width == unsetValue)) {
					// don't set the width and height
				} else if ((height == unsetValue) && (width != unsetValue)) {
					lp.height = LayoutParams.WRAP_CONTENT;
					lp.width = width;
					dialogWindow.setAttributes(lp);

				} else if ((width == unsetValue) && (height != unsetValue)) {
					lp.height = height;
					lp.width = LayoutParams.WRAP_CONTENT;
					dialogWindow.setAttributes(lp);

				} else if ((height != unsetValue) && (width != unsetValue)) {
					lp.height = height;
					lp.width = width;
					dialogWindow.setAttributes(lp);
				}
			}
		}
	}

	public static Dialog createDialog(Context context, String tip, int width,
			int height) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View loadingView = inflater.inflate(R.layout.js_progress_dialog, null);
		dialogLayout = (LinearLayout) loadingView
				.findViewById(R.id.dialog_view);

		ImageView spinner = (ImageView) loadingView.findViewById(R.id.img);
		tipText = (TextView) loadingView.findViewById(R.id.tipTextView);

		progressBar = (ProgressBar) loadingView
				.findViewById(R.id.jsProgressBar);
		rateText = (TextView) loadingView.findViewById(R.id.currentProgress);

		// The bar and the label start hidden until updateProgress asks for them.
		progressBar.setVisibility(View.GONE);
		rateText.setVisibility(View.GONE);

		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		spinner.startAnimation(anim);

		// set tip text display
		tipText.setText(tip);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// The back key cancels only after setCancelable(true), which setCancelCallback calls.
		loadingDialog.setOnCancelListener(cancelListener);
		loadingDialog.setCanceledOnTouchOutside(false); // back is OK, click
														// outside not work

		loadingDialog.setContentView(dialogLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		return loadingDialog;
	}

	public void show() {
		if (dialog != null && !dialog.isShowing())
			dialog.show();
	}

	public void setCancelCallback(LoadingCancelCallback cancelCallback) {
		// Makes the dialog cancelable so the back key can reach the callback.
		this.setCancelable(true);
		// This is a static field, so it replaces the callback for every LoadingDialog.
		this.cancelCallback = cancelCallback;
	}

	public void setTip(String tip) {
		// Writes to the tip view of the most recently created dialog.
		tipText.setText(tip);
	}

	public void setCancelable(boolean flag) {
		if (dialog == null) {
			return;
		}
		dialog.setCancelable(flag);
	}

	// rate 实际换成正整数的百分数
	public void updateProgress(boolean isShowProgressBar, int progress,
			boolean isShowProgressRate, String rate) {
		// A hidden bar is reset to 0 so it starts empty when shown again.
		if (!isShowProgressBar) {
			if (progressBar != null) {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
			}
		} else {
			if (progressBar != null) {
				progressBar.setProgress(progress);
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		if (!isShowProgressRate) {
			if (rateText != null) {
				rateText.setText("0%");
				rateText.setVisibility(View.GONE);
				Log.e("test", "isShowProgressRate1:" + isShowProgressRate);
				Log.e("test", "isShowProgressRate1 获取:" + rateText.getVisibility());
			}
		} else {
			// rate is a whole-number percent string: "42" shows "42%". A value of 100 or more
			// leaves the label as it was, and text that is not a number is caught and ignored.
			if (rateText != null && rate != null && !rate.isEmpty()) {
				try {
					if (Integer.parseInt(rate) < 100) {
						rateText.setVisibility(View.VISIBLE);
						rateText.setText(rate + "%");
					}
				} catch (Exception e) {
				}
			}
		}

		// 如果下载完毕,则隐藏
		if (progress >= 99) {
			// Tests progress, not rate, and runs even when the bar is hidden, so progress 99
			// closes the dialog.
			dismiss();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		if (dialog != null && dialog.isShowing()) {
			return true;
		}
		return false;
	}

}
