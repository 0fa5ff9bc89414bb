/*
 * Holds one inspection-form entry of a regulation as a mutable record of string fields plus an
 * integer rectify status, and implements Serializable so a whole entry can go through Java
 * serialization. Callers fill it either with the twelve-argument constructor or with setters after
 * the no-argument constructor. Getters return whatever was last stored. Nothing is validated,
 * converted or defaulted beyond the initial zero of RectifyStatus.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

/**
 * 法规;检查表
 * 
 */
public class NormLanInspectionEntityModel implements Serializable {

	/**
	 * Fixed at 1. Changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String BelongedTo;
	private String CheckFormNumber; //检查表编号
	private String Content;
	private String Deregulation;
	private String EnterpriseType;
	private String ID;
	private String NormLanIDState;
	private String NormLanTreatmentType;
	private String NormPositionID;
	private String NormPositionName;
	private String PunishClause;
	private String RecordNumber;
    /**
     * Starts at 0 when the no-argument constructor is used. The full constructor always overwrites
     * it with its last argument.
     */
    private int RectifyStatus = 0;
	/**
	 * Kept as a String, separate from the int RectifyStatus. Neither constructor sets it, so it
	 * stays null until setRectifyTempStatus is called.
	 */
	private String RectifyTempStatus;
	private String Remark;
	
	/**
	 * Leaves every string field null and RectifyStatus at 0, so callers must use setters for
	 * anything they read later.
	 */
	public NormLanInspectionEntityModel() {
	}

	/**
	 * Sets twelve of the fifteen instance fields. NormLanIDState, RectifyTempStatus and Remark are
	 * not parameters and remain null. Eleven positional String parameters come before the int, so
	 * swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public NormLanInspectionEntityModel(String belongedTo,
			String checkFormNumber, String content, String deregulation,
			String enterpriseType, String iD, String normLanTreatmentType,
			String normPositionID, String normPositionName,
			String punishClause, String recordNumber,int rectifyStatus) {
		BelongedTo = belongedTo;
		CheckFormNumber = checkFormNumber;
		Content = content;
		Deregulation = deregulation;
		EnterpriseType = enterpriseType;
		ID = iD;
		NormLanTreatmentType = normLanTreatmentType;
		NormPositionID = normPositionID;
		NormPositionName = normPositionName;
		PunishClause = punishClause;
		RecordNumber = recordNumber;
		RectifyStatus = rectifyStatus;
	}

	public String getBelongedTo() {
		return BelongedTo;
	}

	public String getCheckFormNumber() {
		return CheckFormNumber;
	}

	public String getContent() {
		return Content;
	}

	public String getDeregulation() {
		return Deregulation;
	}

	public String getEnterpriseType() {
		return EnterpriseType;
	}

	public String getID() {
		return ID;
	}

	public String getNormLanIDState() {
		return NormLanIDState;
	}

	public String getNormLanTreatmentType() {
		return NormLanTreatmentType;
	}

	public String getNormPositionID() {
		return NormPositionID;
	}

	public String getNormPositionName() {
		return NormPositionName;
	}

	public String getPunishClause() {
		return PunishClause;
	}

	public String getRecordNumber() {
		return RecordNumber;
	}

	/**
	 * Returns a primitive, so an entry whose status was never set reads as 0, not null.
	 */
	public int getRectifyStatus() {
		return RectifyStatus;
	}

	public String getRectifyTempStatus() {
		return RectifyTempStatus;
	}

	public String getRemark() {
		return Remark;
	}

	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}

	public void setCheckFormNumber(String checkFormNumber) {
		CheckFormNumber = checkFormNumber;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setDeregulation(String deregulation) {
		Deregulation = deregulation;
	}

	public void setEnterpriseType(String enterpriseType) {
		EnterpriseType = enterpriseType;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setNormLanIDState(String normLanIDState) {
		NormLanIDState = normLanIDState;
	}

	public void setNormLanTreatmentType(String normLanTreatmentType) {
		NormLanTreatmentType = normLanTreatmentType;
	}

	public void setNormPositionID(String normPositionID) {
		NormPositionID = normPositionID;
	}

	public void setNormPositionName(String normPositionName) {
		NormPositionName = normPositionName;
	}

	public void setPunishClause(String punishClause) {
		PunishClause = punishClause;
	}

	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}

	public void setRectifyStatus(int rectifyStatus) {
		RectifyStatus = rectifyStatus;
	}

	public void setRectifyTempStatus(String rectifyTempStatus) {
		RectifyTempStatus = rectifyTempStatus;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
