/*
 * Told by TaskLogAdapter.replaceItems whether the reloaded log list is empty.
 */
package cn.ellerex.jianantong.data.adapter;

public interface TaskLogCallback {
    void onEmpty();
    void onNotEmpty();
}
