package cn.ellerex.jianantong.fragment;

/**
 * One method for each tab index, 0 to 3.
 */
public interface TabSelectionListener {
    public void selectTab2();

    public void selectTab1();

    public void selectTab0();

    public void selectTab3();
}
