/*
 * Serializable snapshot of one enterprise contact on a project: the enterprise type, code and name
 * plus a person's name and phone. It also derives a text label and a numeric type code from the
 * enterprise type.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class ProjectPersonSnapshotModel implements Serializable {

	private static final long serialVersionUID = 6201151528374860524L;
	private String EnterpriseType, EntCode, EnterpriseName, PersonName,
			PersonPhone;
	
	public String getEntCode() {
		return EntCode;
	}

	public String getEnterpriseName() {
		return EnterpriseName;
	}

	public String getEnterpriseType() {
		return EnterpriseType;
	}

	public String getFilterName() {
		// Gives "EnterpriseType - EnterpriseName"; a null part prints as null.
		return EnterpriseType + " - " + EnterpriseName;
	}

	public String getPersonName() {
		return PersonName;
	}
	
	public String getPersonPhone() {
		return PersonPhone;
	}

	public int getTypeInt() {
		// Maps the four enterprise-type labels, in the order checked, to 1, 2, 3 and 4; any other
		// text also yields 4. EnterpriseType must be non-null, because equals is called on it.
		int result = 4;
		if (EnterpriseType.equals("建设单位")) {
			result = 1;
		} else if (EnterpriseType.equals("监理单位")) {
			result = 2;
		} else if (EnterpriseType.equals("施工单位")) {
			result = 3;
		} else if (EnterpriseType.equals("安拆单位")) {
			result = 4;
		}
		return result;
	}
	
	public void setEntCode(String entCode) {
		EntCode = entCode;
	}

	public void setEnterpriseName(String enterpriseName) {
		EnterpriseName = enterpriseName;
	}

	public void setEnterpriseType(String enterpriseType) {
		EnterpriseType = enterpriseType;
	}

	public void setPersonName(String personName) {
		PersonName = personName;
	}

	public void setPersonPhone(String personPhone) {
		PersonPhone = personPhone;
	}

}
