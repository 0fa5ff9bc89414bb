package cn.ellerex.jianantong.utils;

/**
 * Told by AppUpdater whether the server offers a newer version than the installed one.
 */
public interface UpdateStateListener {
    /**
     * This is called on every check, including silent ones. It is false when no record was loaded.
     */
    public void onNewVersionChecked(boolean isNeedUpdate);
}
