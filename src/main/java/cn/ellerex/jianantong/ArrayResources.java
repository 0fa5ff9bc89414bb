/*
 * Holds one compile-time int constant for the main menu title list.
 */
package cn.ellerex.jianantong;

public final class ArrayResources {

    /**
     * 主菜单标题
     */
    public static final int main_menu_titles = 2131492864;

}
