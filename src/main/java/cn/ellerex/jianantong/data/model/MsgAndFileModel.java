/*
 * Carries one content item tied to a menu and a user: title, body, date, type, content status and
 * reading status, all as strings. It is Serializable, so an item can travel as one object. It can
 * be built whole or through setters after the empty constructor.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class MsgAndFileModel implements Serializable {

    /**
     * Fixed stream identifier; changing it makes previously serialized items unreadable.
     */
    private static final long serialVersionUID = 7202343902871264409L;
    private String Content;
    private String ContentDate;
    private String ContentID;
    /**
     * ContentStatus and ReadingStatus are free text; nothing here limits them to a set of values.
     */
    private String ContentStatus;
    private String ContentTitle;
    private String ContentType;
    private String MenuID;
    private String MenuUserID;
    private String ReadingStatus;

    public MsgAndFileModel() {
    }

    /**
     * Arguments run menuUserID, menuID, contentID, contentTitle, content, contentDate,
     * contentType, contentStatus, readingStatus, unlike the field declaration order. All nine are
     * Strings, so a swapped pair such as title and content compiles and lands in the wrong fields.
     */
    public MsgAndFileModel(String menuUserID, String menuID, String contentID, String contentTitle, String content, String contentDate, String contentType, String contentStatus, String readingStatus) {
        MenuUserID = menuUserID;
        MenuID = menuID;
        ContentID = contentID;
        ContentTitle = contentTitle;
        Content = content;
        ContentDate = contentDate;
        ContentType = contentType;
        ContentStatus = contentStatus;
        ReadingStatus = readingStatus;
    }

    public String getContent() {
        return Content;
    }

    public String getContentDate() {
        return ContentDate;
    }

    public String getContentID() {
        return ContentID;
    }

    public String getContentStatus() {
        return ContentStatus;
    }

    public String getContentTitle() {
        return ContentTitle;
    }

    public String getContentType() {
        return ContentType;
    }

    public String getMenuID() {
        return MenuID;
    }

    public String getMenuUserID() {
        return MenuUserID;
    }

    public String getReadingStatus() {
        return ReadingStatus;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentDate(String contentDate) {
        ContentDate = contentDate;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    public void setContentStatus(String contentStatus) {
        ContentStatus = contentStatus;
    }

    public void setContentTitle(String contentTitle) {
        ContentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public void setMenuID(String menuID) {
        MenuID = menuID;
    }

    public void setMenuUserID(String menuUserID) {
        MenuUserID = menuUserID;
    }

    public void setReadingStatus(String readingStatus) {
        ReadingStatus = readingStatus;
    }
}
