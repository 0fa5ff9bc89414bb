/*
 * Groups the profile of one work task: contact name, item codes and name, check contents, a
 * version number and a message text, all as strings. Only the implicit no-argument constructor
 * exists, so callers create an empty instance and fill it through setters. Any field that was
 * never set reads back as null.
 */
package cn.ellerex.jianantong.data.model;

/**
 * 工作任务;概况
 * 
 */
public class ProjectContentProfileEntityModel {
	
    private String ContactName;
    private String ItemCodes;
    private String ItemName;
    private String CheckContents;
    
    /**
     * Held as text. Comparing two versions with String ordering puts "10" before "9", so numeric
     * comparison needs parsing first.
     */
    private String VersionNum;
    /**
     * Filled only through setMESSAGE and returned unchanged.
     */
    private String MESSAGE;
    
	public String getCheckContents() {
		return CheckContents;
	}
	public String getContactName() {
		return ContactName;
	}
	public String getItemCodes() {
		return ItemCodes;
	}
	public String getItemName() {
		return ItemName;
	}
	public String getMESSAGE() {
		return MESSAGE;
	}
	public String getVersionNum() {
		return VersionNum;
	}
	public void setCheckContents(String checkContents) {
		CheckContents = checkContents;
	}
	public void setContactName(String contactName) {
		ContactName = contactName;
	}
	public void setItemCodes(String itemCodes) {
		ItemCodes = itemCodes;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
	public void setVersionNum(String versionNum) {
		VersionNum = versionNum;
	}

}
