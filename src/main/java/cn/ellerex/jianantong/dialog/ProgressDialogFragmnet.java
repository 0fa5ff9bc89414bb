/*
 * DialogFragment that wraps a ProgressDialog built in the context constructor and returns it from
 * onCreateDialog; showDialog removes any fragment already under the fixed tag and then shows this
 * one under it.
 */
package cn.ellerex.jianantong.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

public class ProgressDialogFragmnet extends DialogFragment {

    private static final String TAG = "ProgressDialogFragmnet";
    private ProgressDialog progressDialog;
    private boolean shown = false;

    public ProgressDialogFragmnet() {
    }

    /**
     * Only this constructor creates progressDialog; with the no-argument one, setMessage, setTitle
     * and onCreateDialog find it null.
     */
    public ProgressDialogFragmnet(Context context) {
        progressDialog = new ProgressDialog(context);
    }

    public void showDialog(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);

        // Takes out an earlier fragment under TAG before this one is shown under the same tag.
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commit();
        }
        super.show(manager, TAG);
    }

    public void setMessage(String message){
        progressDialog.setMessage(message);
    }

    public boolean isShown(){
       return shown;
    }

    public void setTitle(String title){
        progressDialog.setTitle(title);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return progressDialog;
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
    }
}
