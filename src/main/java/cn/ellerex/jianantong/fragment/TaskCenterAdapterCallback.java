/*
 * Implemented by the list's owner so that refreshItems can switch between the empty placeholder
 * and the list.
 */
package cn.ellerex.jianantong.fragment;

public interface TaskCenterAdapterCallback {
    public void showEmptyView();

    public void showListView();
}
