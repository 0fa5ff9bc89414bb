/*
 * Dismisses whichever ColorDialog is handed to its callback method and keeps a reference to the
 * AboutUsFragment that created it.
 */
package cn.ellerex.jianantong.fragment;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.g;

class AboutUsDismissCallback implements g {
    final AboutUsFragment fragment;

    AboutUsDismissCallback(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ColorDialog dialog) {
        dialog.dismiss();
    }
}
