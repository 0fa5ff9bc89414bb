package cn.ellerex.jianantong.fragment;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import cn.ellerex.jianantong.helper.DragImageView;

 /**
  * Measures the status bar once and gives each view the usable screen area.
  */
 class ScreenSizeLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final ImageZoomAdapter adapter;
	private final DragImageView imageView;

	ScreenSizeLayoutListener(final ImageZoomAdapter adapter, DragImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	// 计算屏幕高宽
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// statusBarHeight is shared on the adapter, so only the first layout callback measures it;
		// if the top inset is 0 it is measured again next time. Every view gets the screen area.
		if (adapter.statusBarHeight == 0) {
			// 获取状态栏高度
			Rect rect = new Rect();
			adapter.fragment.getActivity().getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(rect);
			adapter.statusBarHeight = rect.top;
		}
		// Usable height is the screen height minus the status bar, e.g. 1920 - 72 = 1848.
		imageView.setScreen_H(adapter.fragment.screenHeight - adapter.statusBarHeight);
		imageView.setScreen_W(adapter.fragment.screenWidth);
	}
}
