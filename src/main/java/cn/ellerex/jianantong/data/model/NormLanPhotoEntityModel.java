/*
 * Describes one uploaded photo linked to a regulation inspection: the check form, check GUID,
 * regulation item and record it belongs to, and the image's name, type, URL, uploading unit and
 * uploader. All ten fields are strings, set either by the full constructor or one at a time
 * through setters. The class performs no checks and does not implement Serializable.
 */
package cn.ellerex.jianantong.data.model;

/**
 * 法规;上传照片
 * 
 */
public class NormLanPhotoEntityModel {

	private String BelongedTo;
	private String CheckFormNumber;
	private String CheckGUID;
	private String ImgName;
	private String ImgType;
	private String ImgURL;
	private String ImgUploadUnit;
	private String ImgUploadUserName;
	private String NormLanID;
	private String RecordNumber;

	/**
	 * Leaves all ten fields null. Getters on such an instance return null until the matching
	 * setter runs.
	 */
	public NormLanPhotoEntityModel() {
	}

	/**
	 * Assigns the ten arguments straight to fields in declaration order and accepts nulls as they
	 * are. Because every parameter is a String, passing imgName and imgType in the wrong order
	 * compiles and stores each in the other's field.
	 */
	public NormLanPhotoEntityModel(String belongedTo, String checkFormNumber,
			String checkGUID, String imgName, String imgType, String imgURL,
			String imgUploadUnit, String imgUploadUserName, String normLanID,
			String recordNumber) {
		BelongedTo = belongedTo;
		CheckFormNumber = checkFormNumber;
		CheckGUID = checkGUID;
		ImgName = imgName;
		ImgType = imgType;
		ImgURL = imgURL;
		ImgUploadUnit = imgUploadUnit;
		ImgUploadUserName = imgUploadUserName;
		NormLanID = normLanID;
		RecordNumber = recordNumber;
	}

	public String getBelongedTo() {
		return BelongedTo;
	}

	public String getCheckFormNumber() {
		return CheckFormNumber;
	}

	public String getCheckGUID() {
		return CheckGUID;
	}

	public String getImgName() {
		return ImgName;
	}

	public String getImgType() {
		return ImgType;
	}

	/**
	 * Returns the URL text exactly as stored. It is not parsed or checked here.
	 */
	public String getImgURL() {
		return ImgURL;
	}

	public String getImgUploadUnit() {
		return ImgUploadUnit;
	}

	public String getImgUploadUserName() {
		return ImgUploadUserName;
	}

	public String getNormLanID() {
		return NormLanID;
	}

	public String getRecordNumber() {
		return RecordNumber;
	}

	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}

	public void setCheckFormNumber(String checkFormNumber) {
		CheckFormNumber = checkFormNumber;
	}

	public void setCheckGUID(String checkGUID) {
		CheckGUID = checkGUID;
	}

	public void setImgName(String imgName) {
		ImgName = imgName;
	}

	public void setImgType(String imgType) {
		ImgType = imgType;
	}

	public void setImgURL(String imgURL) {
		ImgURL = imgURL;
	}

	public void setImgUploadUnit(String imgUploadUnit) {
		ImgUploadUnit = imgUploadUnit;
	}

	public void setImgUploadUserName(String imgUploadUserName) {
		ImgUploadUserName = imgUploadUserName;
	}

	public void setNormLanID(String normLanID) {
		NormLanID = normLanID;
	}

	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}
}
