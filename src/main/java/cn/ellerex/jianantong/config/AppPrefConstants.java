/*
 * Holds three shared constants: a tag string, an image cap of 10, and a preference key string.
 */
package cn.ellerex.jianantong.config;

/**
 * 自定义常量类
 * 
 */
public class AppPrefConstants {

    public static final String APP_TAG = "myApp";

    public static final int MAX_TEMP_IMAGES = 10;// app 图片缩存最大

    public static final String PREF_TEMP_IMAGES = "pref_temp_images";// 预制图片缓存

}
