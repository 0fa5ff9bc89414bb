package cn.ellerex.jianantong.dialog;

/**
 * 点击单个按钮之后的回调接口
 *
 */
public interface SingleCallback {
    /**
     * 点击单个按键后的回调方法
     */
    void onSingle();
}
