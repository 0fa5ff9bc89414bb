/*
 * Wraps an AlertDialog.Builder configured once in the constructor: title, message and each button
 * are added only when their text is non-blank, so a null or whitespace-only value leaves that part
 * out. The two constructors differ only in whether an int is passed to the builder as its theme
 * argument. show creates and displays a fresh AlertDialog from the builder on each call, and
 * setCancelable changes the builder, so it affects only dialogs created by later show calls.
 */
package cn.ellerex.jianantong.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

public class SimpleAlertDialog {
    AlertDialog.Builder builder;

    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    private String title;
    private String message;

    public SimpleAlertDialog(FragmentActivity parentAct, int layoutId, String title, String message, String negativeContent, DialogInterface.OnClickListener negativeListener, String positiveContent, DialogInterface.OnClickListener positiveListener) {
        // When parentAct is null the builder stays null, so setCancelable and show then throw
        // NullPointerException.
        if(parentAct!=null) {
         this.title = title;
        this.message = message;

        // layoutId goes into the builder's theme parameter, so it is read as a theme resource id.
        builder =  new AlertDialog.Builder(parentAct,layoutId);


        if (builder != null && title != null && !title.trim().isEmpty()) {
            builder.setTitle(title);
        }
        if (builder != null && message != null && !message.trim().isEmpty()) {
            builder.setMessage(message);
        }
        // A button with blank text is not added even when its listener is non-null, so that
        // listener is never called.
        if (builder != null && negativeContent != null && !negativeContent.trim().isEmpty()) {
            builder.setNegativeButton(negativeContent, negativeListener);
        }
        if (builder != null && positiveContent != null && !positiveContent.trim().isEmpty()) {
            builder.setPositiveButton(positiveContent, positiveListener);
        }
        if (builder == null) {

        }
        }
    }

    public SimpleAlertDialog(FragmentActivity parentAct, String title, String message, String negativeContent, DialogInterface.OnClickListener negativeListener, String positiveContent, DialogInterface.OnClickListener positiveListener) {
        if(parentAct!=null) {
            this.title = title;
            this.message = message;

            builder =  new AlertDialog.Builder(parentAct);


            if (title != null && !title.trim().isEmpty() && builder != null) {
                builder.setTitle(title);
            }
            if (message != null && !message.trim().isEmpty() && builder != null) {
                builder.setMessage(message);
            }
            if (negativeContent != null && !negativeContent.trim().isEmpty() && builder != null) {
                builder.setNegativeButton(negativeContent, negativeListener);
            }
            if (positiveContent != null && !positiveContent.trim().isEmpty() && builder != null) {
                builder.setPositiveButton(positiveContent, positiveListener);
            }
            if (builder == null) {

            }
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * setTitle and setMessage change only the stored strings; the builder keeps the constructor's
     * texts, so dialogs from show still display those.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show(){
    	 // A new dialog is built on each call, so calling show twice displays two dialogs.
    	 AlertDialog alertCreate = builder.create();
    	 alertCreate.show();
    }
}
