package cn.ellerex.jianantong.utils;

import android.content.Context;

import cn.ellerex.jianantong.config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理：记录崩溃日志（写入 AppConfig.CRASH_LOG_DIR，下次启动时由 MainActivity 上传），
 * 再交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public void init(Context context) {
		this.context = context;
		// The earlier handler is kept before this one replaces it, so every crash is still passed
		// on to it after logging.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.errorWithThrowable("test", "崩溃 thread=" + thread.getName(), ex);
		// The log is written before the earlier handler runs, because that handler may end the
		// process.
		saveCrashLog(thread, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashLog(Thread thread, Throwable ex) {
		PrintWriter writer = null;
		try {
			File dir = new File(AppConfig.CRASH_LOG_DIR);
			// If the folder can be neither found nor made, the crash goes unlogged.
			if (!dir.exists() && !dir.mkdirs()) {
				return;
			}
			String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			// One file is written per second-stamped name. Two crashes within the same second
			// write to the same file, and the later one overwrites it.
			writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")));
			writer.println("time: " + time);
			writer.println("version: " + CommonUtils.getAppVersionName(context));
			writer.println("thread: " + thread.getName());
			ex.printStackTrace(writer);
		} catch (Exception e) {
			LogUtil.errorWithThrowable("test", "崩溃日志保存失败", e);
		} finally {
			CommonUtils.closeQuietly(writer);
		}
	}
}
