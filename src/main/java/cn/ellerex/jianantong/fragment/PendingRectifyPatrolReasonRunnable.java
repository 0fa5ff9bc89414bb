/*
 * Builds a non-cancelable JsAlertDialog on the patrol fragment's activity showing the no-pass
 * reason. It uses the seven-argument constructor, with an empty label before the confirm label.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class PendingRectifyPatrolReasonRunnable implements Runnable {
    final PendingRectifyCompPatrolFragment fragment;
    private final String reason;

    PendingRectifyPatrolReasonRunnable(PendingRectifyCompPatrolFragment fragment, String reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void run() {
        new JsAlertDialog(fragment.getActivity(), "企业不通过原因:", reason, "", null, "确定",
                null).setCancelable(false);
    }
}
