/*
 * Told by TaskFileAdapter.replaceItems whether the reloaded list is empty.
 */
package cn.ellerex.jianantong.data.adapter;

public interface TaskFileCallback {
    void onEmpty();
    void onNotEmpty();
}
