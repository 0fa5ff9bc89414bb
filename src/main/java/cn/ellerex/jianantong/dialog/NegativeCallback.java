package cn.ellerex.jianantong.dialog;

/**
 * 点击负面按钮之后的回调接口
 *
 */
public interface NegativeCallback {
    /**
     * 点击负面按键后的回调方法
     */
    void onNegative();
}
