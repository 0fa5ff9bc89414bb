/*
 * Shows the names from the latest-finisher text view in a dialog, one name per line.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.utils.LogUtil;

class LatestFinisherClickListener implements View.OnClickListener {

    final TaskCenterdetailFragment fragment;

    LatestFinisherClickListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String lastFinisher = fragment.newestCompleteMansView.getText().toString().trim();
        // An empty or whitespace-only text shows nothing. Otherwise, commas become line breaks, so
        // "A,B" is shown as A and B on separate lines.
        if (!lastFinisher.isEmpty()) {
            LogUtil.debug("test", "testcenter 最新完成人 " + lastFinisher);
            lastFinisher = lastFinisher.replace(",", "\n");
            JsAlertDialog dialog = new JsAlertDialog(fragment.getActivity(),
                    "最新完成人", lastFinisher, "确定", null);
        }
    }

}
