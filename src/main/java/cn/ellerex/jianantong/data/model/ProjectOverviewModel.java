/*
 * Holds one construction project's record as plain string fields plus two double coordinates, and
 * supplies text for a project picker. getFilterName gives the display label that FilterNamed
 * requires, getFilterNameDaily gives a shorter label without SGDW, and getFilterSqlWhere gives a
 * WHERE fragment that matches on the same three values. Instances are filled through setters and
 * can travel through Java serialization. No rule links the fields, so any of them may be null.
 */
package cn.ellerex.jianantong.data.model;

import cn.ellerex.jianantong.dialog.FilterNamed;

import java.io.Serializable;

public class ProjectOverviewModel implements FilterNamed, Serializable {

	/**
	 * Fixed so that serialized copies stay readable after the class is recompiled; changing it
	 * makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 6939772318073414396L;
	/**
	 * Dates, area, price and edit time are kept as text, so no format or range is enforced here
	 * and callers parse them themselves.
	 */
	private String RecordNumber, ProjectName, ProGenUnit, BelongsDepartments,
			ProjectCategory, ProjectHierarchy, SGDW, ProjectArea,
			ProjectAddress, ProManagerName, ProManagerCardID, ProjectStartDateTimne,
			ProjectEndDateTimne, ProjectAcreage, ProjectPrice, LastEditTime,
			DeviceID, dangerFlag;
	/**
	 * An unset coordinate reads as 0.0 rather than null, so a real 0.0 cannot be told apart from a
	 * missing position.
	 */
	private double LongitudeCoordinate, LatitudeCoordinate;

	/**
	 * Builds a SQL condition, not a full statement: the three columns are joined with || into
	 * "RecordNumber - ProjectName - SGDW" and tested with LIKE '%text%', so any substring of that
	 * combined text matches. Example: the filter O'Neil becomes like '%O''Neil%'. A null filter is
	 * concatenated as the word null, which gives '%null%'.
	 */
	public static String getFilterSqlWhere(String filterString){
		// single quotes are doubled so the filter text stays inside the SQL string literal
		String escaped = filterString == null ? null : filterString.replace("'", "''");
		return "RecordNumber || ' - ' || ProjectName ||' - ' || SGDW like '%"
				+ escaped + "%'";
	}
	
	public String getBelongsDepartments() {
		return BelongsDepartments;
	}

	public String getDangerFlag() {
		return dangerFlag;
	}

	public String getDeviceID() {
		return DeviceID;
	}
	
	@Override
	public String getFilterName() {
		// The label has the shape "RecordNumber - ProjectName[SGDW]", so R1, Bridge and X give "R1
		// - Bridge[X]"; a null field prints as null.
		return RecordNumber + " - " + ProjectName + "[" + SGDW + "]";
	}

	public String getFilterNameDaily(){
		// Same label without the bracketed SGDW part, for example "R1 - Bridge".
		return RecordNumber + " - " + ProjectName;
	}
	
	public String getLastEditTime() {
		return LastEditTime;
	}

	public double getLatitudeCoordinate() {
		return LatitudeCoordinate;
	}

	public double getLongitudeCoordinate() {
		return LongitudeCoordinate;
	}
	
	public String getProGenUnit() {
		return ProGenUnit;
	}

	public String getProManagerCardID() {
		return ProManagerCardID;
	}

	public String getProManagerName() {
		return ProManagerName;
	}

	public String getProjectAcreage() {
		return ProjectAcreage;
	}

	public String getProjectAddress() {
		return ProjectAddress;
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

	public String getProjectName() {
		return ProjectName;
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

	public String getSGDW() {
		return SGDW;
	}
	
	public void setBelongsDepartments(String belongsDepartments) {
		BelongsDepartments = belongsDepartments;
	}

	public void setDangerFlag(String dangerFlag) {
		this.dangerFlag = dangerFlag;
	}

	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}

	public void setLastEditTime(String lastEditTime) {
		LastEditTime = lastEditTime;
	}

	public void setLatitudeCoordinate(double latitudeCoordinate) {
		LatitudeCoordinate = latitudeCoordinate;
	}

	public void setLongitudeCoordinate(double longitudeCoordinate) {
		LongitudeCoordinate = longitudeCoordinate;
	}
	
	public void setProGenUnit(String proGenUnit) {
		ProGenUnit = proGenUnit;
	}

	public void setProManagerCardID(String proManagerCardID) {
		ProManagerCardID = proManagerCardID;
	}

	public void setProManagerName(String proManagerName) {
		ProManagerName = proManagerName;
	}

	public void setProjectAcreage(String projectAcreage) {
		ProjectAcreage = projectAcreage;
	}

	public void setProjectAddress(String projectAddress) {
		ProjectAddress = projectAddress;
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

	public void setProjectName(String projectName) {
		ProjectName = projectName;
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

	public void setSGDW(String sGDW) {
		SGDW = sGDW;
	}
	
}
