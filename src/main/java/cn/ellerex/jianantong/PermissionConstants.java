/*
 * Defines two permission name strings as compile-time constants, one for a push service and one
 * for sending mail.
 */
package cn.ellerex.jianantong;

public final class PermissionConstants {

    /**
     * 个推推送服务
     */
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.cn.ellerex.jianantong";

    public static final String SEND_MAIL_PERMISSION = "jianantong.permission.SENDMAIL";
}
