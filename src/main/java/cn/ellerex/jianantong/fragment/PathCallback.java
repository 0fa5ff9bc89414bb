/*
 * Single-method callback that receives a chosen path as a string.
 */
package cn.ellerex.jianantong.fragment;

public interface PathCallback {
    void onPathSelected(String path);
}
