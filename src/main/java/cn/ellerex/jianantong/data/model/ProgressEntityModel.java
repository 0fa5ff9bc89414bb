/*
 * Holds one person's record on a project: enterprise and project details, position and
 * qualification certificate data, and identity and login fields. It implements Serializable so a
 * record can pass whole through Java serialization. The sixteen-argument constructor fills every
 * field except ERROR_MESGE, which only setERROR_MESGE writes. Getters return stored strings
 * unchanged, and IsLoad is a String here rather than a boolean.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

/**
 * 通知;记录;进度上传
 * 
 */
public class ProgressEntityModel implements Serializable {

	/**
	 * Fixed at 1. Changing it breaks deserialization of instances written under the old value.
	 */
	private static final long serialVersionUID = 1L;
	private String BelongedTo;
	private String EntCode;
	private String EnterpriseName;
	/**
	 * Held as a String, so any test of it must compare text. No boolean conversion happens in this
	 * class.
	 */
	private String IsLoad;
	private String PersonType;
	private String PositionName;//岗位
	private String ProjectAddress;
	private String ProjectName;
	private String QualificationCertificateLevel;//证书等级
	private String QualificationCertificateNo;//证书编号
	private String RecordNumber;
	private String UserCardID;
	private String UserName;
	private String UserNumber;
	private String UserPWD;
	private String UserPhoneNum;
	/**
	 * Not a constructor parameter. It is null unless setERROR_MESGE is called, even on a fully
	 * constructed object.
	 */
	private String ERROR_MESGE;

	/**
	 * Leaves all seventeen fields null.
	 */
	public ProgressEntityModel() {
	}

	/**
	 * Assigns sixteen positional String arguments to the matching fields in declaration order.
	 * Since all share one type, swapping for example userName and userNumber compiles and stores
	 * each in the other's field. Nulls are stored as given.
	 */
	public ProgressEntityModel(String belongedTo, String entCode,
			String enterpriseName, String isLoad, String personType,
			String positionName, String projectAddress, String projectName,
			String qualificationCertificateLevel,
			String qualificationCertificateNo, String recordNumber,
			String userCardID, String userName, String userNumber,
			String userPWD, String userPhoneNum) {
		BelongedTo = belongedTo;
		EntCode = entCode;
		EnterpriseName = enterpriseName;
		IsLoad = isLoad;
		PersonType = personType;
		PositionName = positionName;
		ProjectAddress = projectAddress;
		ProjectName = projectName;
		QualificationCertificateLevel = qualificationCertificateLevel;
		QualificationCertificateNo = qualificationCertificateNo;
		RecordNumber = recordNumber;
		UserCardID = userCardID;
		UserName = userName;
		UserNumber = userNumber;
		UserPWD = userPWD;
		UserPhoneNum = userPhoneNum;
	}

	public String getBelongedTo() {
		return BelongedTo;
	}

	/**
	 * Returns the error text set through setERROR_MESGE, or null if none was set.
	 */
	public String getERROR_MESGE() {
		return ERROR_MESGE;
	}

	public String getEntCode() {
		return EntCode;
	}

	public String getEnterpriseName() {
		return EnterpriseName;
	}

	/**
	 * Returns the raw string stored for the load flag, not a parsed boolean.
	 */
	public String getIsLoad() {
		return IsLoad;
	}

	public String getPersonType() {
		return PersonType;
	}

	public String getPositionName() {
		return PositionName;
	}

	public String getProjectAddress() {
		return ProjectAddress;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public String getQualificationCertificateLevel() {
		return QualificationCertificateLevel;
	}

	public String getQualificationCertificateNo() {
		return QualificationCertificateNo;
	}

	public String getRecordNumber() {
		return RecordNumber;
	}

	public String getUserCardID() {
		return UserCardID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserNumber() {
		return UserNumber;
	}

	public String getUserPWD() {
		return UserPWD;
	}

	public String getUserPhoneNum() {
		return UserPhoneNum;
	}

	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}

	public void setERROR_MESGE(String eRROR_MESGE) {
		ERROR_MESGE = eRROR_MESGE;
	}

	public void setEntCode(String entCode) {
		EntCode = entCode;
	}

	public void setEnterpriseName(String enterpriseName) {
		EnterpriseName = enterpriseName;
	}

	public void setIsLoad(String isLoad) {
		IsLoad = isLoad;
	}

	public void setPersonType(String personType) {
		PersonType = personType;
	}

	public void setPositionName(String positionName) {
		PositionName = positionName;
	}

	public void setProjectAddress(String projectAddress) {
		ProjectAddress = projectAddress;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public void setQualificationCertificateLevel(
			String qualificationCertificateLevel) {
		QualificationCertificateLevel = qualificationCertificateLevel;
	}

	public void setQualificationCertificateNo(String qualificationCertificateNo) {
		QualificationCertificateNo = qualificationCertificateNo;
	}

	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}

	public void setUserCardID(String userCardID) {
		UserCardID = userCardID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setUserNumber(String userNumber) {
		UserNumber = userNumber;
	}

	public void setUserPWD(String userPWD) {
		UserPWD = userPWD;
	}

	public void setUserPhoneNum(String userPhoneNum) {
		UserPhoneNum = userPhoneNum;
	}
}
