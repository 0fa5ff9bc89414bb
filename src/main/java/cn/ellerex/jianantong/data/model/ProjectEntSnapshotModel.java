/*
 * Represents one participating unit of a project. It implements Serializable and the FilterNamed
 * interface. Besides plain getters and setters, it derives two values from EnterpriseType:
 * getTypeInt maps known type names to an integer, and getFilterName builds the text returned to
 * FilterNamed callers from the type and the enterprise name.
 */
package cn.ellerex.jianantong.data.model;

import cn.ellerex.jianantong.dialog.FilterNamed;

import java.io.Serializable;

/**
 * 信息;项目;参建单位
 * 
 */
public class ProjectEntSnapshotModel implements FilterNamed, Serializable{

	/**
	 * Fixed at 1. Changing it breaks deserialization of instances written under the old value.
	 */
	private static final long serialVersionUID = 1L;
	private String BelongedTo;
	private String EnterpriseName;
	private String EnterpriseType;
	/**
	 * A primitive int, so an unset ID reads back as 0.
	 */
	private int ID;
	private String MainUnit;
	private String OrganizationCode;
	private String PersonName;
	private String PersonType;
	private String ProjectAddress;
	private String ProjectName;
	private String RecordNumber;
	private String Schedule;
	
	public String getBelongedTo() {
		return BelongedTo;
	}
	public String getEnterpriseName() {
		return EnterpriseName;
	}
	public String getEnterpriseType() {
		return EnterpriseType;
	}
	public int getID() {
		return ID;
	}
	public String getMainUnit() {
		return MainUnit;
	}
	public String getOrganizationCode() {
		return OrganizationCode;
	}
	
	public String getPersonName() {
		return PersonName;
	}
	public String getPersonType() {
		return PersonType;
	}
	public String getProjectAddress() {
		return ProjectAddress;
	}
	public String getProjectName() {
		return ProjectName;
	}
	public String getRecordNumber() {
		return RecordNumber;
	}
	public String getSchedule() {
		return Schedule;
	}
	/**
	 * Starts at 4 and replaces it on an exact match: 建设单位 gives 1, 监理单位 gives 2 and 施工单位 gives 3.
	 * 安拆单位 and every other string keep 4. Matching is exact, so "施工单位 " with a trailing space
	 * returns 4. EnterpriseType must be non-null, because equals is called on it and a null field
	 * throws NullPointerException.
	 */
	public int getTypeInt(){
		int i = 4;
		if(EnterpriseType.equals("建设单位"))
			i = 1;
		else if(EnterpriseType.equals("监理单位"))
			i = 2;
		else if(EnterpriseType.equals("施工单位"))
			i = 3;
		else if(EnterpriseType.equals("安拆单位"))
			;
		return i;
	}
	
	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}
	public void setEnterpriseName(String enterpriseName) {
		EnterpriseName = enterpriseName;
	}
	
	public void setEnterpriseType(String enterpriseType) {
		EnterpriseType = enterpriseType;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setMainUnit(String mainUnit) {
		MainUnit = mainUnit;
	}
	public void setOrganizationCode(String organizationCode) {
		OrganizationCode = organizationCode;
	}
	public void setPersonName(String personName) {
		PersonName = personName;
	}
	public void setPersonType(String personType) {
		PersonType = personType;
	}
	public void setProjectAddress(String projectAddress) {
		ProjectAddress = projectAddress;
	}
	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}
	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}
	public void setSchedule(String schedule) {
		Schedule = schedule;
	}
	/**
	 * Joins type and name with " - ". For example, type 施工单位 and name A give "施工单位 - A". String
	 * concatenation turns a null field into the text "null", so an unset type yields "null - A".
	 */
	@Override
	public String getFilterName() {
		return EnterpriseType + " - " + EnterpriseName;
	}

}
