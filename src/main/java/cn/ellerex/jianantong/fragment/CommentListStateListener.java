/*
 * Callback pair that an adapter calls to switch between an empty-state view and the populated
 * list.
 */
package cn.ellerex.jianantong.fragment;

public interface CommentListStateListener {

    void showEmpty();

    void showList();

}
