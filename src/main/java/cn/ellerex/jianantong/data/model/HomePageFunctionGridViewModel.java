package cn.ellerex.jianantong.data.model;

/**
 * One function cell of the home grid: the menu code (for example "1001") and its display name.
 */
public class HomePageFunctionGridViewModel {
    private String MenuID;
    private String MenuName;

    /**
     * Both values are stored as given, without null checks, and there are no setters.
     */
    public HomePageFunctionGridViewModel(String menuID, String menuName) {
        MenuID = menuID;
        MenuName = menuName;
    }

    public String getMenuID() {
        return MenuID;
    }

    public String getMenuName() {
        return MenuName;
    }
}
