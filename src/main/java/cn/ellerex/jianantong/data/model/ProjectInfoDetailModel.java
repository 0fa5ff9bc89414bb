/*
 * Holds the detail of one project: record number, last edit time, category, acreage, price,
 * hierarchy, area, and start and end dates, all as strings. Unlike the other models in this
 * package, it declares only a nine-argument constructor and no no-argument one. Every instance
 * must therefore be built with all nine values supplied, though null is accepted for any of them.
 * Setters can later overwrite any field on its own.
 */
package cn.ellerex.jianantong.data.model;

/**
 * 信息;项目信息;详细
 * 
 */
public class ProjectInfoDetailModel{
	
    private String RecordNumber;
    /**
     * Stored as text. No parsing or time-zone handling happens here.
     */
    private String LastEditTime;
    private String ProjectCategory;
    private String ProjectAcreage;
    /**
     * Price and acreage are strings, so arithmetic needs parsing first. Text such as "" or "N/A"
     * makes Double.parseDouble throw NumberFormatException.
     */
    private String ProjectPrice;
    private String ProjectHierarchy;
    private String ProjectArea;
    private String ProjectStartDateTimne;
    private String ProjectEndDateTimne;
    
    /**
     * Nine positional String parameters in a fixed order. The start date comes before the end
     * date, and swapping them compiles silently.
     */
    public ProjectInfoDetailModel(String recordNumber, String lastEditTime,
			String projectCategory, String projectAcreage, String projectPrice,
			String projectHierarchy, String projectArea,
			String projectStartDateTimne, String projectEndDateTimne) {
		// Calls Object's constructor, which the compiler would insert anyway. It must stay the
		// first statement in the constructor.
		super();
		RecordNumber = recordNumber;
		LastEditTime = lastEditTime;
		ProjectCategory = projectCategory;
		ProjectAcreage = projectAcreage;
		ProjectPrice = projectPrice;
		ProjectHierarchy = projectHierarchy;
		ProjectArea = projectArea;
		ProjectStartDateTimne = projectStartDateTimne;
		ProjectEndDateTimne = projectEndDateTimne;
	}

	public String getLastEditTime() {
		return LastEditTime;
	}
	public String getProjectAcreage() {
		return ProjectAcreage;
	}
	public String getProjectArea() {
		return ProjectArea;
	}
	public String getProjectCategory() {
		return ProjectCategory;
	}
	public String getProjectEndDateTimne() {
		return ProjectEndDateTimne;
	}
	public String getProjectHierarchy() {
		return ProjectHierarchy;
	}
	public String getProjectPrice() {
		return ProjectPrice;
	}
	public String getProjectStartDateTimne() {
		return ProjectStartDateTimne;
	}
	public String getRecordNumber() {
		return RecordNumber;
	}

	public void setLastEditTime(String lastEditTime) {
		LastEditTime = lastEditTime;
	}
	public void setProjectAcreage(String projectAcreage) {
		ProjectAcreage = projectAcreage;
	}
	public void setProjectArea(String projectArea) {
		ProjectArea = projectArea;
	}
	public void setProjectCategory(String projectCategory) {
		ProjectCategory = projectCategory;
	}
	public void setProjectEndDateTimne(String projectEndDateTimne) {
		ProjectEndDateTimne = projectEndDateTimne;
	}
	public void setProjectHierarchy(String projectHierarchy) {
		ProjectHierarchy = projectHierarchy;
	}
	public void setProjectPrice(String projectPrice) {
		ProjectPrice = projectPrice;
	}
	public void setProjectStartDateTimne(String projectStartDateTimne) {
		ProjectStartDateTimne = projectStartDateTimne;
	}
	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}
	
}
