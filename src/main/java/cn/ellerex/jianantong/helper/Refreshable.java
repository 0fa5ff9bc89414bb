/*
 * Callback contract with one method, refresh, taking and returning nothing.
 */
package cn.ellerex.jianantong.helper;

public interface Refreshable {
	public void refresh();
}
