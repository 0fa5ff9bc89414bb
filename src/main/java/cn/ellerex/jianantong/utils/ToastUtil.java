package cn.ellerex.jianantong.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具：全应用共用一个 Toast，新的提示替换正在显示的文字。
 */
public class ToastUtil {

	private static Toast toast;

	public static void showToast(Context context, String text) {
		if (toast == null) {
			// The application context is used so that the static toast keeps no activity alive.
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
