/*
 * Stand-in for the Hikvision VMS net SDK's MsgDetail: one platform message as MsgDetailResponse
 * reads it. Checked is 0 (not checked) or 1 (checked); other values are refused.
 */
package com.hikvision.vmsnetsdk.netLayer.msp.msg.detail;

public class MsgDetail {

	private String id;
	private String type;
	private String title;
	private String content;
	private String typeDescribe;
	private int checked;
	private String cameraID;
	private String pictureUrl;
	private double longitude;
	private double latitude;
	private String thumbPicUrl;
	private String mediaUrl;
	private long createTime;

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTypeDescribe(String typeDescribe) {
		this.typeDescribe = typeDescribe;
	}

	/** False, leaving the value unchanged, for anything but 0 or 1. */
	public boolean setChecked(int checked) {
		if (checked != 0 && checked != 1) {
			return false;
		}
		this.checked = checked;
		return true;
	}

	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setThumbPicUrl(String thumbPicUrl) {
		this.thumbPicUrl = thumbPicUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
