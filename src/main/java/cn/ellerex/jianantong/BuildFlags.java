package cn.ellerex.jianantong;

/**
 * 系统参数
 */
public final class BuildFlags {
	/**
	 * 是否是调试模式
	 */
	public static final boolean DEBUG = false;
}
