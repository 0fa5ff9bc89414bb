/*
 * Makes the ibScanCode1 image a square of size pixels by writing width and height into its
 * existing LayoutParams object, reaching the view through the grid listener's fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ellerex.jianantong.R;

class ScanCodeSizeRunnable implements Runnable {
    final HomePageGridListener listener;
    private final int size;

    ScanCodeSizeRunnable(HomePageGridListener homePageGridListener, int size) {
        this.listener = homePageGridListener;
        this.size = size;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = ((ImageView) this.listener.fragment.findView(R.id.ibScanCode1)).getLayoutParams();
        params.width = this.size;
        params.height = this.size;
    }
}
