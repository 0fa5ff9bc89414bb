/*
 * Carries one project's information record: identity and record number, address and name, manager,
 * superior organisation, enterprise code, size and price figures, start and end dates, map
 * coordinates, category, a load flag and an error message. It implements Serializable with a fixed
 * serialVersionUID. Only the implicit no-argument constructor exists, so instances start with
 * every String null and IsLoad false and are filled through setters. Many fields repeat those of
 * ProjectInfoDetailModel, but the two are unrelated types.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

/**
 * 信息;项目信息
 * 
 */
public class ProjectInfoEntityModel implements Serializable{

	/**
	 * Fixed value. Compatible changes, such as adding a field, still let older serialized data
	 * deserialize, with new fields left at their defaults. Changing this number makes all older
	 * data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7078216687783659373L;
	
	private String BelongedTo;//企业生产GUID
	private String ID;
    private String ProjectAddress;
    private String ProjectName;
    private String ProManagerCardID;
    private String ProManagerName;
    private String RecordNumber;
    private String State;
    private String SuperOrganName;
    /**
     * Held as text and returned unchanged. Nothing here links it to the enterprise name.
     */
    private String EntCode;//单位code
    
    private String ProjectAcreage;
    private String ProjectPrice;
    private String ProjectHierarchy;
    private String ProjectArea;
    private String ProjectStartDateTimne;
    private String ProjectEndDateTimne;
    
    /**
     * Both coordinates are strings, so callers must parse them before any distance or map
     * calculation. An unset coordinate is null, not 0.
     */
    private String LongitudeCoordinate;
    private String LatitudeCoordinate;
    
    private String ProjectCategory;
    
    /**
     * A primitive boolean that defaults to false. Its getter is named isIsLoad, following the
     * JavaBeans "is" prefix added to the field name.
     */
    private boolean IsLoad;
    
    public String getBelongedTo() {
		return BelongedTo;
	}
	/**
	 * Reads the field declared at the bottom of the class. For instance fields, the declaration's
	 * position does not affect access from methods.
	 */
	public String getERRORMESSAGE() {
		return ERRORMESSAGE;
	}
	public String getEntCode() {
		return EntCode;
	}
	public String getID() {
		return ID;
	}
	public String getLatitudeCoordinate() {
		return LatitudeCoordinate;
	}
	public String getLongitudeCoordinate() {
		return LongitudeCoordinate;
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
	public String getState() {
		return State;
	}
	public String getSuperOrganName() {
		return SuperOrganName;
	}
	/**
	 * Returns false for any instance on which setIsLoad was never called.
	 */
	public boolean isIsLoad() {
		return IsLoad;
	}
	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}
	/**
	 * The parameter's spelling differs from the field's, but the assignment stores the value in
	 * ERRORMESSAGE.
	 */
	public void setERRORMESSAGE(String rRORMESSAGE) {
		ERRORMESSAGE = rRORMESSAGE;
	}
	public void setEntCode(String entCode) {
		EntCode = entCode;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setIsLoad(boolean isLoad) {
		IsLoad = isLoad;
	}
	public void setLatitudeCoordinate(String latitudeCoordinate) {
		LatitudeCoordinate = latitudeCoordinate;
	}
	public void setLongitudeCoordinate(String longitudeCoordinate) {
		LongitudeCoordinate = longitudeCoordinate;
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
	public void setState(String state) {
		State = state;
	}
	public void setSuperOrganName(String superOrganName) {
		SuperOrganName = superOrganName;
	}
	
	
	/**
	 * An ordinary instance field even though it sits after all the methods. It is null until
	 * setERRORMESSAGE runs and is serialized along with the other fields.
	 */
	private String ERRORMESSAGE;
}
