package cn.ellerex.jianantong.dialog;

/**
 * 点击正面按钮之后的回调接口
 *
 */
public interface PositiveCallback {
    /**
     * 点击正面按键后的回调方法
     */
    void onPositive();
}
