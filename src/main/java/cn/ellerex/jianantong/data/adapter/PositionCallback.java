/*
 * Callback that receives a single list position when it changes or is acted on.
 */
package cn.ellerex.jianantong.data.adapter;

public interface PositionCallback {
    void onPositionChanged(int position);
}
