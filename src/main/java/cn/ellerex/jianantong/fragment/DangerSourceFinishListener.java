/*
 * Closes the owning DangerSourceFragment from a dialog button: any click, whatever button index it
 * reports, calls the fragment's finish method.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

class DangerSourceFinishListener implements DialogInterface.OnClickListener {

    final DangerSourceFragment fragment;

    DangerSourceFinishListener(DangerSourceFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.finish();
    }
}
