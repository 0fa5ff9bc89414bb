/*
 * Holds one contact (name, phone number, user ID and an added flag) with plain accessors. A static
 * helper turns a search keyword into an SQL filter fragment over the ContactTelNum and ContactName
 * columns.
 */
package cn.ellerex.jianantong.data.model;

public class ContactsInfoModel {
    private String ContactName;
    private String ContactTelNum;
    private String ContactUserID;
    private boolean ContactHaveAdded;
    /**
     * Public, so it can be written directly as well as through setType. Neither constructor sets
     * it, so it starts at 0.
     */
    public int type;


    public ContactsInfoModel() {
    }

    /**
     * The user ID comes first, ahead of name and number.
     */
    public ContactsInfoModel(String ContactUserID, String contactName, String contactTelNum, boolean contactHaveAdded) {
        this.ContactUserID = ContactUserID;
        ContactName = contactName;
        ContactTelNum = contactTelNum;
        ContactHaveAdded = contactHaveAdded;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getContactTelNum() {
        return ContactTelNum;
    }

    public String getContactUserID() {
        return ContactUserID;
    }

    public int getType() {
        return type;
    }

    public boolean isContactHaveAdded() {
        return ContactHaveAdded;
    }

    public void setContactHaveAdded(boolean contactHaveAdded) {
        ContactHaveAdded = contactHaveAdded;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setContactTelNum(String contactTelNum) {
        ContactTelNum = contactTelNum;
    }

    public void setContactUserID(String contactUserID) {
        ContactUserID = contactUserID;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns condition text without the WHERE keyword, and the keyword is wrapped in % wildcards
     * in both LIKE patterns. For example, O'Neil appears as '%O''Neil%'. A null keyword stays null
     * after the escape step, and string concatenation then inserts the text null.
     */
    public static String getFilterSqlWhere(String keyWord)
    {
        // single quotes are doubled so the keyword stays inside the SQL literal
        String escaped = keyWord == null ? null : keyWord.replace("'", "''");
        keyWord="ContactTelNum || ' - ' || ContactName ||' - ' || ContactTelNum like '%"+escaped+"%'" +
                "   || ContactName like '%"+escaped+"%' ";
        return keyWord;
    }
}
