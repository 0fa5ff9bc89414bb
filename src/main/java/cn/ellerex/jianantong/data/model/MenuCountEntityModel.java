/*
 * Pairs a menu type with a count, both as strings.
 */
package cn.ellerex.jianantong.data.model;

public class MenuCountEntityModel {
    private String MenuType;
    /**
     * The count is text, so numeric use needs parsing, and a non-numeric value is stored as given.
     */
    private String Num;

    public MenuCountEntityModel() {
    }

    public MenuCountEntityModel(String menuType, String num) {
        MenuType = menuType;
        Num = num;
    }

    public String getMenuType() {
        return MenuType;
    }

    public String getNum() {
        return Num;
    }

    public void setMenuType(String menuType) {
        MenuType = menuType;
    }

    public void setNum(String num) {
        Num = num;
    }
}
