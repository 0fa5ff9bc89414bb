/*
 * When run, applies a stored LayoutParams to a stored RelativeLayout. Wrapping the call in a
 * Runnable lets it be queued and carried out later rather than at construction.
 */
package cn.ellerex.jianantong;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

class LayoutParamsApplier implements Runnable {
    final MainActivity activity;
    private final RelativeLayout layout;
    private final ViewGroup.LayoutParams params;

    LayoutParamsApplier(MainActivity activity, RelativeLayout layout, ViewGroup.LayoutParams params) {
        this.activity = activity;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public void run() {
        layout.setLayoutParams(params);
    }
}
