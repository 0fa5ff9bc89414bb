/*
 * Holds a user's profile as strings plus an int flag and a loaded marker, and adds helpers that
 * format the current date and time in several layouts. The date getters read the device clock on
 * each call and use the default time zone, so two calls can return different values.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserInfoModel implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after recompiling; changing it breaks
	 * deserialization of instances serialized under the old value.
	 */
	private static final long serialVersionUID = -8715179268293128502L;
	private String BelongedTo, UserName, UserId, UserNumber, UserPwd,
			UserCardID, MovePhone, Department, UserPhone, LawCertificate,
			HeadImage, GroupName, GroupPersonNames, job, NewUserDate,
			UserDate, UserDateMMss;
	/**
	 * Defaults to 0 when not set; the class assigns no meaning to its values.
	 */
	private int UserFlag;
	/**
	 * False until setLoaded(true) is called; the accessor pair follows the bean pattern for a
	 * boolean property named loaded.
	 */
	private boolean isLoaded;

	public String getBelongedTo() {
		return BelongedTo;
	}

	public String getDepartment() {
		return Department;
	}

	public String getGroupName() {
		return GroupName;
	}

	public String getGroupPersonNames() {
		return GroupPersonNames;
	}

	public String getHeadImage() {
		return HeadImage;
	}

	public String getJob() {
		return job;
	}

	public String getLawCertificate() {
		return LawCertificate;
	}

	public String getMovePhone() {
		return MovePhone;
	}

	public String getNewUserDate() {
		// Gives the date as yyyy-MM-dd, then the hour of day (0 to 23) and the minute, unpadded
		// and separated by dashes. So 9:05 adds "-9-5" and 14:30 adds "-14-30".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String result = sdf.format(new Date());
		Calendar c = Calendar.getInstance();
		int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		result = result + "-" + hourOfDay + "-" + minute;
		return result;
	}

	public String getUserCardID() {
		return UserCardID;
	}

	public String getUserDate() {
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	public String getUserDateChinese() {
		// Same date, with the year, month and day characters used as literal separators instead of
		// dashes.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(new Date());
	}

	public String getUserDateMMss() {
		// Adds 24-hour time with seconds, from the HH:mm:ss part of the pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	public int getUserFlag() {
		return UserFlag;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserNumber() {
		return UserNumber;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public String getUserPwd() {
		return UserPwd;
	}

	public String getUserYear() {
		// Only the four-digit current year.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(new Date());
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setBelongedTo(String belongedTo) {
		BelongedTo = belongedTo;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public void setGroupPersonNames(String groupPersonNames) {
		GroupPersonNames = groupPersonNames;
	}

	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setLawCertificate(String lawCertificate) {
		LawCertificate = lawCertificate;
	}

	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	public void setMovePhone(String movePhone) {
		MovePhone = movePhone;
	}

	public void setNewUserDate(String newUserDate) {
		NewUserDate = newUserDate;
	}

	public void setUserCardID(String userCardID) {
		UserCardID = userCardID;
	}

	public void setUserDate(String userDate) {
		UserDate = userDate;
	}

	public void setUserDateMMss(String userDateMMss) {
		UserDateMMss = userDateMMss;
	}

	public void setUserFlag(int userFlag) {
		UserFlag = userFlag;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setUserNumber(String userNumber) {
		UserNumber = userNumber;
	}

	public void setUserPhone(String string) {
		UserPhone = string;
	}

	public void setUserPwd(String userPwd) {
		UserPwd = userPwd;
	}

}
