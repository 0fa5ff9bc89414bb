/*
 * Holds one menu entry of eleven strings, among them nvcName, MenuIcon, MenuType, IsVisible,
 * OrderID, intFatherCode, intFunPageCode, FeaturesID, SysTemNumber, Remarks and ERROR_MESSAGE. The
 * full constructor sets all of them in declaration order, and the empty one leaves them null for
 * setters.
 */
package cn.ellerex.jianantong.data.model;

public class MenuEntityModel{
    private String ERROR_MESSAGE;
    private String FeaturesID;
    /**
     * IsVisible is text rather than a boolean. Any visibility check must compare its string value,
     * and null means it was never set.
     */
    private String IsVisible;
    private String MenuIcon;
    private String MenuType;
    /**
     * OrderID is text as well, so if entries are ordered by it as Strings, 10 sorts before 9.
     */
    private String OrderID;
    private String Remarks;
    private String SysTemNumber;
    /**
     * intFatherCode and intFunPageCode are declared as String, so numeric use needs parsing.
     */
    private String intFatherCode;
    private String intFunPageCode;
    private String nvcName;


    public MenuEntityModel() {
    }

    /**
     * Eleven positional Strings: a swapped pair compiles and stores each value in the other field.
     */
    public MenuEntityModel(String ERROR_MESSAGE, String featuresID, String isVisible, String menuIcon, String menuType, String orderID, String remarks, String sysTemNumber, String intFatherCode, String intFunPageCode, String nvcName) {
        this.ERROR_MESSAGE = ERROR_MESSAGE;
        FeaturesID = featuresID;
        IsVisible = isVisible;
        MenuIcon = menuIcon;
        MenuType = menuType;
        OrderID = orderID;
        Remarks = remarks;
        SysTemNumber = sysTemNumber;
        this.intFatherCode = intFatherCode;
        this.intFunPageCode = intFunPageCode;
        this.nvcName = nvcName;
    }

    public String getERROR_MESSAGE() {
        return ERROR_MESSAGE;
    }

    public String getFeaturesID() {
        return FeaturesID;
    }

    public String getIntFatherCode() {
        return intFatherCode;
    }

    public String getIntFunPageCode() {
        return intFunPageCode;
    }

    public String getIsVisible() {
        return IsVisible;
    }

    public String getMenuIcon() {
        return MenuIcon;
    }

    public String getMenuType() {
        return MenuType;
    }

    public String getNvcName() {
        return nvcName;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getSysTemNumber() {
        return SysTemNumber;
    }

    public void setERROR_MESSAGE(String ERROR_MESSAGE) {
        this.ERROR_MESSAGE = ERROR_MESSAGE;
    }

    public void setFeaturesID(String featuresID) {
        FeaturesID = featuresID;
    }

    public void setIntFatherCode(String intFatherCode) {
        this.intFatherCode = intFatherCode;
    }

    public void setIntFunPageCode(String intFunPageCode) {
        this.intFunPageCode = intFunPageCode;
    }

    public void setIsVisible(String isVisible) {
        IsVisible = isVisible;
    }

    public void setMenuIcon(String menuIcon) {
        MenuIcon = menuIcon;
    }

    public void setMenuType(String menuType) {
        MenuType = menuType;
    }

    public void setNvcName(String nvcName) {
        this.nvcName = nvcName;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setSysTemNumber(String sysTemNumber) {
        SysTemNumber = sysTemNumber;
    }
}
