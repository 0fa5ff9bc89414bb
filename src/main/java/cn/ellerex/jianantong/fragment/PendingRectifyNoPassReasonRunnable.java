/*
 * Builds a JsAlertDialog on the fragment's activity with the no-pass reason as its message and a
 * confirm label, then makes it non-cancelable.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class PendingRectifyNoPassReasonRunnable implements Runnable {
    final PendingRectifyCompNoPassFragment fragment;
    private final String reason;

    PendingRectifyNoPassReasonRunnable(PendingRectifyCompNoPassFragment fragment, String reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void run() {
        // setCancelable(false) means the back key cannot close the dialog.
        new JsAlertDialog(fragment.getActivity(), "企业不通过原因:", reason, "确定", null)
                .setCancelable(false);
    }

}
