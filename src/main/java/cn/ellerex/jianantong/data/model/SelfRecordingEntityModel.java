/*
 * Serializable record of one self-check item: item codes and name, check contents, number, remarks
 * and date, the handling result and comments, rectification details, and workflow identifiers such
 * as process instance, order and task ids. Every field is a plain string except the IsLoad flag,
 * and the setters copy values in without checks. CheckContents can also be reached under a second
 * name, PscCheckKeyWord, so both accessor pairs share one value.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class SelfRecordingEntityModel implements Serializable {

	/**
	 * The value 1L is fixed; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * RecordNumber, EntCode and the workflow ids are text identifiers; nothing here checks that
	 * they are set, so any of them may be null.
	 */
	private String EntCode, ItemCodes, ItemName, CheckContents, CheckNumber,
			CheckRemarks, HandleResult, HandleComments, Rectification,
			RectificationDate, IsSetRectification, BelongedTo, ContentState,
			CheckType, formResourceName, processInstanceId, orderId, taskId,
			RecordNumber, CheckDatetime;
	/**
	 * Defaults to false until setIsLoad(true) is called.
	 */
	private boolean IsLoad;

	public String getBelongedTo() {
		return BelongedTo;
	}

	public String getCheckContents() {
		return CheckContents;
	}

	public String getCheckDatetime() {
		return CheckDatetime;
	}

	public String getCheckNumber() {
		return CheckNumber;
	}

	public String getCheckRemarks() {
		return CheckRemarks;
	}

	public String getCheckType() {
		return CheckType;
	}

	public String getContentState() {
		return ContentState;
	}

	public String getEntCode() {
		return EntCode;
	}

	public String getFormResourceName() {
		return formResourceName;
	}

	public String getHandleComments() {
		return HandleComments;
	}

	public String getHandleResult() {
		return HandleResult;
	}

	/**
	 * IsSetRectification is a string, not a boolean, so its values are whatever the source
	 * supplies.
	 */
	public String getIsSetRectification() {
		return IsSetRectification;
	}

	public String getItemCodes() {
		return ItemCodes;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	/**
	 * Returns CheckContents, the same value as getCheckContents; there is no separate keyword
	 * field.
	 */
	public String getPscCheckKeyWord() {
		return CheckContents;
	}

	public String getRecordNumber() {
		return RecordNumber;
	}
	
	public String getRectification() {
		return Rectification;
	}

	public String getRectificationDate() {
		return RectificationDate;
	}

	public String getTaskId() {
		return taskId;
	}

	public boolean isIsLoad() {
		return IsLoad;
	}

	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}

	public void setCheckContents(String checkContents) {
		CheckContents = checkContents;
	}

	public void setCheckDatetime(String checkDatetime) {
		CheckDatetime = checkDatetime;
	}

	public void setCheckNumber(String checkNumber) {
		CheckNumber = checkNumber;
	}

	public void setCheckRemarks(String checkRemarks) {
		CheckRemarks = checkRemarks;
	}

	public void setCheckType(String checkType) {
		CheckType = checkType;
	}

	public void setContentState(String state) {
		ContentState = state;
	}

	public void setEntCode(String entCode) {
		EntCode = entCode;
	}

	public void setFormResourceName(String formResourceName) {
		this.formResourceName = formResourceName;
	}

	public void setHandleComments(String handleComments) {
		HandleComments = handleComments;
	}

	public void setHandleResult(String handleResult) {
		HandleResult = handleResult;
	}

	public void setIsLoad(boolean isLoad) {
		IsLoad = isLoad;
	}

	public void setIsSetRectification(String isSetRectification) {
		IsSetRectification = isSetRectification;
	}

	public void setItemCodes(String itemCodes) {
		ItemCodes = itemCodes;
	}

	public void setItemName(String num) {
		this.ItemName = num;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	/**
	 * Overwrites CheckContents, so calling this after setCheckContents replaces what that call
	 * stored, and the reverse; the last write wins.
	 */
	public void setPscCheckKeyWord(String pscCheckKeyWord) {
		CheckContents = pscCheckKeyWord;
	}

	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}
	
	public void setRectification(String rectification) {
		Rectification = rectification;
	}

	public void setRectificationDate(String rectificationDate) {
		RectificationDate = rectificationDate;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

}
