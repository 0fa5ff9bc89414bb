/*
 * Callback given the index of the tab that was just left, so that tab can be drawn as unselected.
 */
package cn.ellerex.jianantong.fragment;

public interface OnTabChangedListener {
    public void onTabChanged(int previousTab);
}
