/*
 * Stand-in for the color dialog library's button listener: told when the dialog's button is
 * pressed, with the dialog.
 */
package cn.refactor.lib.colordialog;

public interface g {

	void a(ColorDialog dialog);
}
