/*
 * Stand-in for the color dialog library's content listener: told when the dialog's content (its
 * text or picture) is tapped.
 */
package cn.refactor.lib.colordialog;

public interface e {

	void a();
}
