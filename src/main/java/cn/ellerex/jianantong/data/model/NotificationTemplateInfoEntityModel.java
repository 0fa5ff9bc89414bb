/*
 * Carries one notification message template: a title, body content, an inscription, an app menu
 * identifier, and a date and state that are both held as strings. It is a plain holder filled by
 * the seven-argument constructor or by setters, and its getters return the stored values
 * unchanged.
 */
package cn.ellerex.jianantong.data.model;

/**
 * 通知;消息模板
 * 
 */
public class NotificationTemplateInfoEntityModel {
	
	private String APPMENUID;
	private String Content;
	/**
	 * Stored as text. No date parsing or format check happens here, and sorting by this value
	 * compares characters, not dates.
	 */
	private String ContentDate;
	private String ContentState;
	private String ID;
	private String Inscription;
	private String Title;
	public NotificationTemplateInfoEntityModel() {
	}
	/**
	 * Takes seven String parameters in a fixed order that must match the field meanings. A
	 * transposed pair compiles without error, and every argument may be null.
	 */
	public NotificationTemplateInfoEntityModel(String aPPMENUID,
			String content, String contentDate, String contentState, String iD,
			String inscription, String title) {
		APPMENUID = aPPMENUID;
		Content = content;
		ContentDate = contentDate;
		ContentState = contentState;
		ID = iD;
		Inscription = inscription;
		Title = title;
	}
	public String getAPPMENUID() {
		return APPMENUID;
	}
	public String getContent() {
		return Content;
	}
	public String getContentDate() {
		return ContentDate;
	}
	public String getContentState() {
		return ContentState;
	}
	public String getID() {
		return ID;
	}
	public String getInscription() {
		return Inscription;
	}
	public String getTitle() {
		return Title;
	}
	public void setAPPMENUID(String aPPMENUID) {
		APPMENUID = aPPMENUID;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setContentDate(String contentDate) {
		ContentDate = contentDate;
	}
	public void setContentState(String contentState) {
		ContentState = contentState;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setInscription(String inscription) {
		Inscription = inscription;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
