/*
 * Defines the string keys under which values are stored and read back, such as the user and
 * project summary models that SessionCache writes with SharedPrefs.put and loads with
 * SharedPrefs.getObject. Only the string value pairs a write with a later read. The constant name
 * plays no part, so renaming a constant keeps stored pairs matched, while editing its string
 * separates new reads from anything written before.
 */
package cn.ellerex.jianantong.config;

/**
 * 常量
 * 
 */
public final class PrefKeys {

    public static final String KEY_RESULT = "key_result";// 登录结果
    public static final String KEY_LOGIN_STATE = "key_login_state";// 登录状态
    public static final String KEY_USER_MODEL = "key_user_model";// 用户信息模型
    public static final String KEY_PROJECT_OVERVIEW_MODEL = "key_project_overview_model";// 工程信息摘要模型
    public static final String KEY_PROJECT_CHOOSE_DATE = "key_project_choose_date";// 工程信息摘要选择模型
    public static final String KEY_FILENOTICE_READSTATUS = "key_filenotice_readstatus";// 文件阅读状态
    public static final String KEY_NEWEST_WELCOME_IMAGE = "key_newest_welcome_image";// 最新欢迎图像
    public static final String KEY_NOTICE_REDIRECT = "key_noticeredirect";
    public static final String KEY_HAVE_CLICK_NOTICE = "key_have_click_notice";// 是否已经点击通知
    /**
     * Its string is upper case, KEY_PIPFIRSTPROJECT, unlike the lower-case keys around it, and
     * Java strings that differ only in case are not equal.
     */
    public static final String KEY_PIP_FIRST_PROJECT = "KEY_PIPFIRSTPROJECT";// PIP第一项目
    public static final String KEY_LISTEN_PHOTO = "key_listentphoto";
    public static final String KEY_CLIENT_ID = "key_clientid";// 客户ID
    public static final String KEY_SAVE_CITY_NAME = "key_savecityname";// 保存的城市名称
    public static final String KEY_CURRENT_DATA_FOR_CID = "key_currentdataforcid";// CID的当前数据
    public static final String KEY_HEAD_IMAGE_PATH = "key_headimagepath";// 头部图像路径
    public static final String KEY_ACCOUNT_PASSWORD = "key_account_password";// 密码和账号
    public static final String KEY_HAS_NEW_SOFTWARE = "key_hasnewsoftware";// 是否有新的软件
    public static final String KEY_NEWMSG_SHOW_NOTICE_DETAIL = "key_newmsg_isshownoticedetail";// 新消息显示通知详细信息
    public static final String KEY_NEWMSG_OPEN_SOUND = "key_newmsg_isopensound";// 新消息打开声音
    public static final String KEY_NEWMSG_OPEN_VIBRATION = "key_newmsg_isopenvibration";// 新消息打开振动
    /**
     * The stored string reads key_newmsg_ringtonguri, and key_noticeredirect, key_listentphoto and
     * key_hasinsertringtongintodb also differ from their constant names, so use the constants
     * rather than strings rebuilt from the names.
     */
    public static final String KEY_NEWMSG_RINGTONE_URI = "key_newmsg_ringtonguri";// 新消息铃声uri
    public static final String KEY_REG_NOT_FIRST_INSTALL_NEWMSG_TIPSET = "key_regnotfirstinstallfornewmsgtipset";// 不是第一次安装时为新消息提示设置
    public static final String KEY_HAS_INSERT_RINGTONE_INTO_DB = "key_hasinsertringtongintodb";// 是否已经有铃声到数据库
}
