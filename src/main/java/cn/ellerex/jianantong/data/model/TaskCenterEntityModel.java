/*
 * One Serializable class serves several row shapes: a task with its creator, handling,
 * participants and completion details; an operation log entry; an uploaded file; a comment; and a
 * person with name, phone and user number. The shape comes from the constructor used, or from the
 * setters called after the no-argument constructor. Each constructor fills only its own group of
 * fields, and the rest stay null, 0 or false. Two flags, isCheck and isHasInited, hold per-row
 * state in memory and are serialized along with everything else.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class TaskCenterEntityModel implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after recompiling; changing it makes instances
	 * serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -8908888992099637515L;
	/**
	 * All task, operation and participant values, including dates and states, are plain strings,
	 * so nothing here checks their format; callers parse them to compare or sort.
	 */
	private String BelongedTo, RecordNumber, ProjectName, TaskTitle,
			TaskDealDatetime, TaskCreateMans, TaskCreateMansName,
			TaskDealWith, TaskDealResult, TaskState, ID, TaskCreateTime,
			TaskContent, UploadDatetime, UploadMan, TaskNumber, CompleteDate,
			OperatingContent, OperatingMan, OperatingResult, OperatingType,
			OperatingTime, TaskParticipantsAll, TaskParticipantsPhoneAll, 
			TaskParticipantsComplete, ManTaskState;
	/**
	 * Starts at 0 until setSaveCheckStatus is called; the class itself gives no meaning to any
	 * value.
	 */
	private int SaveCheckStatus;
	/**
	 * Fields for the file and comment shapes, filled by the three-argument and four-argument
	 * constructors.
	 */
	private String FactCompleteDate, Commentator,
			CommentatorContent, CommentatorDate, FileName, FileUrl;
	/**
	 * Person fields, filled by the five-argument constructor.
	 */
	private String MansName, ManPhoneNum, UserNumber;
	/**
	 * Selection flag with the bean accessors isCheck and setCheck; false by default.
	 */
	private boolean isCheck;
	/**
	 * Explicitly false, the same as the default, until setHasInited(true) is called.
	 */
	private boolean isHasInited = false;

	/**
	 * Used when a row is built field by field through setters; nothing is preset.
	 */
	public TaskCenterEntityModel() {
	}

	/**
	 * File shape: sets FileName and FileUrl. Every constructor takes only String parameters, so
	 * they are told apart by count alone (3, 4 or 5), and a new String-only constructor with one
	 * of these counts would not compile.
	 */
	public TaskCenterEntityModel(String fileName, String fileUrl,
			String fileState) {
		super();
		FileName = fileName;
		FileUrl = fileUrl;
	}

	/**
	 * Comment shape: sets Commentator, CommentatorContent and CommentatorDate.
	 */
	public TaskCenterEntityModel(String commentator, String commentatorPosition,
			String commentatorContent, String commentatorDate) {
		super();
		Commentator = commentator;
		CommentatorContent = commentatorContent;
		CommentatorDate = commentatorDate;
		this.CommentatorDate = commentatorDate;
	}

	/**
	 * Person shape: sets MansName, ManPhoneNum and UserNumber, which getMansName, getManPhoneNum
	 * and getUserNumber then return.
	 */
	public TaskCenterEntityModel(String mansName, String manPhoneNum,
			String userNumber, String userDuty, String remark) {
		super();
		MansName = mansName;
		ManPhoneNum = manPhoneNum;
		UserNumber = userNumber;
	}

	public String getBelongedTo() {
		return BelongedTo;
	}

	public String getCommentator() {
		return Commentator;
	}

	public String getCommentatorContent() {
		return CommentatorContent;
	}

	public String getCommentatorDate() {
		return CommentatorDate;
	}

	public String getCompleteDate() {
		return CompleteDate;
	}

	public String getFactCompleteDate() {
		return FactCompleteDate;
	}

	public String getFileName() {
		return FileName;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public String getID() {
		return ID;
	}

	public String getManPhoneNum() {
		return ManPhoneNum;
	}

	public String getManTaskState() {
		return ManTaskState;
	}

	public String getMansName() {
		return MansName;
	}

	public String getOperatingContent() {
		return OperatingContent;
	}

	public String getOperatingMan() {
		return OperatingMan;
	}

	public String getOperatingResult() {
		return OperatingResult;
	}

	public String getOperatingTime() {
		return OperatingTime;
	}

	public String getOperatingType() {
		return OperatingType;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public String getRecordNumber() {
		return RecordNumber;
	}

	public int getSaveCheckStatus() {
		return SaveCheckStatus;
	}

	public String getTaskContent() {
		return TaskContent;
	}

	public String getTaskCreateMans() {
		return TaskCreateMans;
	}

	public String getTaskCreateMansName() {
		return TaskCreateMansName;
	}

	public String getTaskCreateTime() {
		return TaskCreateTime;
	}

	public String getTaskDealDatetime() {
		return TaskDealDatetime;
	}

	public String getTaskDealResult() {
		return TaskDealResult;
	}

	public String getTaskDealWith() {
		return TaskDealWith;
	}

	public String getTaskNumber() {
		return TaskNumber;
	}

	public String getTaskParticipantsAll() {
		return TaskParticipantsAll;
	}

	public String getTaskParticipantsComplete() {
		return TaskParticipantsComplete;
	}

	public String getTaskParticipantsPhoneAll() {
		return TaskParticipantsPhoneAll;
	}

	public String getTaskState() {
		return TaskState;
	}
	
	public String getTaskTitle() {
		return TaskTitle;
	}

	public String getUploadDatetime() {
		return UploadDatetime;
	}

	public String getUploadMan() {
		return UploadMan;
	}

	public String getUserNumber() {
		return UserNumber;
	}

	/**
	 * Follows the boolean bean pattern for a property named check, matching setCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	/**
	 * Reports whether setHasInited(true) has been called; false otherwise.
	 */
	public boolean isHasInited() {
		return isHasInited;
	}

	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCommentator(String commentator) {
		Commentator = commentator;
	}

	public void setCommentatorContent(String commentatorContent) {
		CommentatorContent = commentatorContent;
	}

	public void setCommentatorDate(String commentatorDate) {
		CommentatorDate = commentatorDate;
	}

	public void setCompleteDate(String completeDate) {
		CompleteDate = completeDate;
	}

	public void setFactCompleteDate(String factCompleteDate) {
		FactCompleteDate = factCompleteDate;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public void setHasInited(boolean isHasInited) {
		this.isHasInited = isHasInited;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setManPhoneNum(String manPhoneNum) {
		ManPhoneNum = manPhoneNum;
	}

	public void setManTaskState(String manTaskState) {
		ManTaskState = manTaskState;
	}

	public void setMansName(String mansName) {
		MansName = mansName;
	}

	public void setOperatingContent(String operatingContent) {
		OperatingContent = operatingContent;
	}

	public void setOperatingMan(String operatingMan) {
		OperatingMan = operatingMan;
	}

	public void setOperatingResult(String operatingResult) {
		OperatingResult = operatingResult;
	}

	public void setOperatingTime(String operatingTime) {
		OperatingTime = operatingTime;
	}

	public void setOperatingType(String operatingType) {
		OperatingType = operatingType;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public void setRecordNumber(String recordNumber) {
		RecordNumber = recordNumber;
	}

	public void setSaveCheckStatus(int saveCheckStatus) {
		SaveCheckStatus = saveCheckStatus;
	}

	public void setTaskContent(String taskContent) {
		TaskContent = taskContent;
	}

	public void setTaskCreateMans(String taskCreateMans) {
		TaskCreateMans = taskCreateMans;
	}

	public void setTaskCreateMansName(String taskCreateMansName) {
		TaskCreateMansName = taskCreateMansName;
	}

	public void setTaskCreateTime(String taskCreateTime) {
		TaskCreateTime = taskCreateTime;
	}

	public void setTaskDealDatetime(String taskDealDatetime) {
		TaskDealDatetime = taskDealDatetime;
	}

	public void setTaskDealResult(String taskDealResult) {
		TaskDealResult = taskDealResult;
	}

	public void setTaskDealWith(String taskDealWith) {
		TaskDealWith = taskDealWith;
	}

	public void setTaskNumber(String taskNumber) {
		TaskNumber = taskNumber;
	}

	public void setTaskParticipantsAll(String taskParticipantsAll) {
		TaskParticipantsAll = taskParticipantsAll;
	}

	public void setTaskParticipantsComplete(String taskParticipantsComplete) {
		TaskParticipantsComplete = taskParticipantsComplete;
	}

	public void setTaskParticipantsPhoneAll(String taskParticipantsPhoneAll) {
		TaskParticipantsPhoneAll = taskParticipantsPhoneAll;
	}

	public void setTaskState(String taskState) {
		TaskState = taskState;
	}

	public void setTaskTitle(String taskTitle) {
		TaskTitle = taskTitle;
	}

	public void setUploadDatetime(String uploadDatetime) {
		UploadDatetime = uploadDatetime;
	}

	public void setUploadMan(String uploadMan) {
		UploadMan = uploadMan;
	}

	public void setUserNumber(String userNumber) {
		UserNumber = userNumber;
	}

}
