/*
 * Reacts to a forced-offline broadcast by showing a warning dialog with two choices. Exit clears
 * login data through clearLoginState and, after a delay, calls exitApp, which opens the home
 * screen and ends the process. Re-login calls reLogin, which also clears login data and then
 * starts the login screen with the "isshowdialog" extra set to true. The two listener classes keep
 * a reference to this receiver and call its package-private methods.
 */
package cn.ellerex.jianantong.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.fragment.LoginFragment;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

/**
 * 功能：处理客户端被强制下线的通知广播
 */
@SuppressLint("InlinedApi")
public class ForceOfflineReceiver extends BroadcastReceiver {


    /**
     * Builds a dialog that cannot be cancelled, so the user must choose exit or re-login. It
     * always returns true.
     */
    private boolean showOfflineDialog(final Context context) {
        // Bound to the thread running onReceive, so the delayed exit posted by the exit button
        // runs on that thread's looper.
        final Handler handler = new Handler();
        AlertDialog.Builder localBuilder;
        // From SDK 14 on, the builder also gets a theme argument; older systems use the default.
        if (Build.VERSION.SDK_INT >= 14) {
            localBuilder = new AlertDialog.Builder(context, 5);
        } else {
            localBuilder = new AlertDialog.Builder(context);
        }
        localBuilder.setTitle("警告");
        localBuilder.setMessage("当前用户已在另一台设备上登录或账号密码已修改,是否重新登录?");
        localBuilder.setCancelable(false);
        localBuilder.setNegativeButton("退出", new ForceOfflineExitListener(this, context, handler));
        localBuilder.setPositiveButton("重新登录", new ReloginClickListener(this, context));
        AlertDialog localAlertDialog = localBuilder.create();
        // The window type is set before show, while the dialog window is not yet attached.
        localAlertDialog.getWindow().setType(2003);
        localAlertDialog.show();
        return true;
    }

    final void exitApp(Context context) {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context need not be an Activity;
        // the home screen is started first, then System.exit(0) ends the process with status 0.
        context.startActivity(intent);

        System.exit(0);
    }

    final void reLogin(Context context) {
        // 清除登录状态
        clearLoginState(context);

        // Login data is cleared before this launch, so it is already gone when the new screen
        // starts.
        Intent intent = new Intent(context, LoginFragment.class);
        // 通知登录页显示对话框
        intent.putExtra("isshowdialog", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用于清除SessionCache和sharePrefs的数据
     *
     * @param context 上下文
     */
    final void clearLoginState(final Context context) {

        // 清除本地保存的登录后才会产生的数据
        SharedPrefs.getInstance().put("key_login_state", false).put("key_user_model", "");
        SharedPrefs.getInstance().put("key_clientid", "");
        SharedPrefs.getInstance().put("key_currentdataforcid", "");

        SessionCache.clearAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any broadcast that reaches this receiver shows the dialog, with no check on the intent
        // contents.
        LogUtil.debug("test", "PushContent " + "ForceOfflineReceiver 接收到");

        showOfflineDialog(context);
    }
}
