package cn.ellerex.jianantong.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.PrefKeys;
import cn.ellerex.jianantong.data.model.VersionEntityModel;
import cn.ellerex.jianantong.dialog.SimpleAlertDialog;

/**
 * 版本更新：比较服务器返回的版本记录（ServiceApi.checkUpdateVersion 的结果）与已安装的版本，
 * 记录是否有新版本，并在用户主动检查时提示下载安装。
 */
public final class AppUpdater {

    /**
     * 安装包下载保存的文件夹
     */
    static final String APK_DIR = AppConfig.APP_DIR + "/apk/";

    private AppUpdater() {
    }

    /**
     * Compares the server's version with the installed one, stores the result under
     * KEY_HAS_NEW_SOFTWARE (read by the update badges) and reports it to the listener. When
     * showPrompt is true (a check the user started) a newer version is offered in a dialog whose
     * confirm button downloads and installs it, and an up-to-date app is told with a toast.
     * A missing record, or one the server did not load, counts as no new version.
     */
    public static void checkForUpdate(FragmentActivity activity, VersionEntityModel versionModel,
                                      UpdateStateListener listener, boolean showPrompt) {
        // The record is checked for null and for being loaded before isNewer runs, so isNewer
        // never sees a null model. A missing or unloaded record simply means no update.
        boolean isNeedUpdate = versionModel != null && versionModel.isIsLoad()
                && isNewer(activity, versionModel);
        LogUtil.debug("test", "版本检查 是否需要更新=" + isNeedUpdate);
        // The flag is stored before any early return, so a silent check (showPrompt false) also
        // refreshes the badges.
        SharedPrefs.getInstance().put(PrefKeys.KEY_HAS_NEW_SOFTWARE, isNeedUpdate);
        if (listener != null) {
            listener.onNewVersionChecked(isNeedUpdate);
        }
        // The dialog and the toast need an activity. Silent checks stop here, after storing the
        // result.
        if (!showPrompt || activity == null) {
            return;
        }
        if (isNeedUpdate) {
            String title = "发现新版本"
                    + (versionModel.getVersion() == null ? "" : " V" + versionModel.getVersion());
            SimpleAlertDialog dialog = new SimpleAlertDialog(activity, title,
                    versionModel.getVContext(), "以后再说", null, "立即更新",
                    new UpdateConfirmListener(activity, versionModel.getAppUrl()));
            dialog.show();
        } else {
            Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The numeric VersionCode is compared with the installed versionCode; a record without one is
     * compared by its version name, part by part ("1.10" is newer than "1.9").
     */
    private static boolean isNewer(Context context, VersionEntityModel versionModel) {
        String serverCode = versionModel.getVersionCode();
        // The code is compared as a number only when it is all digits after trimming. For example,
        // "12" against an installed 11 counts as newer. An empty or dotted code falls back to
        // comparing names.
        if (serverCode != null && serverCode.trim().matches("\\d+")) {
            return Long.parseLong(serverCode.trim()) > CommonUtils.getVersionCode(context);
        }
        return compareVersionNames(versionModel.getVersion(),
                CommonUtils.getAppVersionName(context)) > 0;
    }

    private static int compareVersionNames(String serverName, String localName) {
        // A blank server name compares as equal, so it never counts as an update.
        if (serverName == null || serverName.trim().isEmpty()) {
            return 0;
        }
        // A leading "v" or "V" is stripped only from the server name, so "V1.2" equals an
        // installed "1.2".
        String[] serverParts = serverName.trim().replaceAll("^[vV]", "").split("\\.");
        String[] localParts = localName == null ? new String[0] : localName.trim().split("\\.");
        // A part that is missing on either side counts as 0, so "1.2" equals "1.2.0". "1.10" beats
        // "1.9" because 10 > 9.
        for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
            long server = i < serverParts.length ? leadingNumber(serverParts[i]) : 0;
            long local = i < localParts.length ? leadingNumber(localParts[i]) : 0;
            if (server != local) {
                return server > local ? 1 : -1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        // This keeps only the digits before the first non-digit: "3beta" gives 3, and "rc1" gives
        // 0.
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
