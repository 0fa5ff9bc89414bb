/*
 * Callback with no arguments that runs an action for whoever holds it.
 */
package cn.ellerex.jianantong.data.adapter;

public interface ActionCallback {
    void onAction();
}
