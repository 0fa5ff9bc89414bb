/*
 * Callback that receives a key together with a list position.
 */
package cn.ellerex.jianantong.data.adapter;

public interface PositionPairCallback {
    void onPositionPairChanged(int key, int position);
}
