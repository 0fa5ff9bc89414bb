/*
 * Callback receiving one string result; AsyncResultCallback passes background job results through
 * it.
 */
package cn.ellerex.jianantong.helper;

public interface StringResultListener {
	public void onResult(String result);
}
