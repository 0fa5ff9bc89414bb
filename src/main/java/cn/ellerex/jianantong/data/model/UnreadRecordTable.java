/*
 * Holds one unread-marker record: an id, a menu id, a user id and a reading-state string. The
 * accessors drop the Unread prefix of the field names.
 */
package cn.ellerex.jianantong.data.model;

public class UnreadRecordTable {

	private String UnreadID, UnreadMenuID, UnreadUserID, UnreadReadingStateChange;

	public UnreadRecordTable() {
	}

	/**
	 * Parameters come in the order user id, menu id, record id, reading state, which differs from
	 * the field declaration order, so positional calls must follow this signature.
	 */
	public UnreadRecordTable(String unreadUserID, String unreadMenuID, String unreadID, String unreadReadingStateChange) {
		super();
		UnreadUserID = unreadUserID;
		UnreadMenuID = unreadMenuID;
		UnreadID = unreadID;
		UnreadReadingStateChange = unreadReadingStateChange;
	}

	public String getID() {
		return UnreadID;
	}

	public String getMenuID() {
		return UnreadMenuID;
	}

	public String getReadingStateChange() {
		return UnreadReadingStateChange;
	}

	public String getUserID() {
		return UnreadUserID;
	}

	public void setID(String iD) {
		UnreadID = iD;
	}

	public void setMenuID(String menuID) {
		UnreadMenuID = menuID;
	}

	public void setReadingStateChange(String readingStateChange) {
		UnreadReadingStateChange = readingStateChange;
	}

	public void setUserID(String userID) {
		UnreadUserID = userID;
	}

}
