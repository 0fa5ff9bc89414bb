/*
 * Gathers app-wide values: fixed ints for states and for menu and message type codes, string forms
 * of those codes, folder paths under the external storage root, and mutable run-time settings. The
 * path fields are computed once when the class initializes. CRASH_LOG_DIR is therefore CACHE_DIR
 * plus /CrashLog as it stood at that moment, and a later reassignment of CACHE_DIR does not move
 * it. Final primitive and string fields such as DEBUG_ENABLED are compile-time constants that are
 * copied into the code reading them, so changing one means rebuilding its readers.
 */
package cn.ellerex.jianantong.config;

import android.os.Environment;

public class AppConfig {

    /**
     * 应用程序类别
     */
    public static String APP_TYPE = "1";

    /**
     * 调试标识
     */
    public static final boolean DEBUG_ENABLED = false;// 表示DEBUG标记，true为调
    // 试标记,false为应用程序运行标记
    public static final String ERROR_CODE = "E0001";// 错误标识

    /**
     * 日志
     */
    public static final String TEST_TAG = "test";
    public static final String RECEIVER_TAG = "ReceiverFunction";

    /**
     * 常用常量
     */
    public static final int VALUE_MINUS_ONE = -1; // 值: -1
    public static final int STATE_IDLE = 0; // 状态: 空闲
    public static final int VALUE_ONE = 1; // 值: 1
    public static final int VALUE_TWO = 2; // 值: 2
    public static final int VALUE_THREE = 3; // 值: 3
    public static final int VALUE_500 = 500; // 值: 500
    /**
     * STATE_NONE is an alias of STATE_IDLE, so both read 0 and compare equal, and changing
     * STATE_IDLE changes both.
     */
    public static final int STATE_NONE = STATE_IDLE; // 状态: 空闲

    /**
     * 枚举状态种类总数
     */
    public static final int STATE_COUNT = VALUE_THREE;

    /**
     * 首页菜单编号，也是消息与推送的类型 (MsgType)
     */
    public static final int MENU_PROJECT_MESSAGES = 1001;
    /**
     * These codes, 1001 to 1004, continue with 1005 to 1009 further down, so the nine menu ints
     * cover 1001 through 1009 with no gaps.
     */
    public static final int MENU_SYSTEM_MESSAGES = 1002;
    public static final int MENU_FILE_NOTICES = 1003;
    public static final int MENU_PENDING_RECTIFY = 1004;
    /**
     * Only 1001 to 1004 have both an int and a string form; 1005 to 1009 have strings here and
     * ints below.
     */
    public static String MENU_PROJECT_MESSAGES_ID = "1001";

    /**
     * The string forms are public static but not final, so any code can reassign them at run time
     * while the matching ints stay fixed; "1002" equals String.valueOf(MENU_SYSTEM_MESSAGES) only
     * until someone reassigns it.
     */
    public static String MENU_SYSTEM_MESSAGES_ID = "1002";

    public static String MENU_FILE_NOTICES_ID = "1003";
    public static String MENU_PENDING_RECTIFY_ID = "1004";
    public static String MENU_PROJECT_SELF_CHECK_ID = "1005";
    public static String MENU_IMAGE_PROGRESS_ID = "1006";
    public static String MENU_TASK_CENTER_ID = "1007";
    public static String MENU_MEMORANDUM_ID = "1008";
    public static String MENU_PROJECT_INFO_ID = "1009";
    public static final int MENU_PROJECT_SELF_CHECK = 1005;
    public static final int MENU_IMAGE_PROGRESS = 1006;
    public static final int MENU_TASK_CENTER = 1007;
    public static final int MENU_MEMORANDUM = 1008;
    public static final int MENU_PROJECT_INFO = 1009;

    /**
     * SJA_KEY
     */
    public static String SJA_KEY = "sjakey";

    /**
     * 应用名称
     */
    public static String APP_NAME_KEY = "jianantong";

    /**
     * 上次更新时间
     */
    public static long LAST_UPDATE_TIME = 0;
    /**
     * 应用运行在线
     */
    public static boolean IS_ONLINE = false;
    /**
     * 缓存文件夹路径
     */
    public static String CACHE_DIR = Environment.getExternalStorageDirectory()
            + "/Aotu/JianAnTong/cache";
    /**
     * 指定/SDCard的文件夹路径(本地存储)
     */
    public static String CACHE_PATH_SUFFIX = "/Aotu/JianAnTong/cache";

    /**
     * 应用文件夹
     */
    public static String APP_DIR = Environment.getExternalStorageDirectory()
            + "/Aotu/JianAnTong";
    /**
     * App文件夹 建安通
     */
    public static String APP_DIR_SUFFIX = "/Aotu/JianAnTong";

    /**
     * 崩溃Log日志
     */
    public static String CRASH_LOG_DIR = CACHE_DIR + "/CrashLog";

    /**
     * 下一个页面的窗口动画模式
     */
    public static int PENDING_ANIMATION_MODE = -2;

    /**
     * 列表每页条数
     */
    public static final int LISTVIEW_PAGE_SIZE = 10;
}
