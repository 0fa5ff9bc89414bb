/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient runs
 * with. Only the scan span and the address setting change what the stand-in reports; the others
 * are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	LocationMode locationMode;
	String coorType;
	int scanSpan;
	String prodName;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between reports; below 1000 the client reports once. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/** Whether reports carry the address (the city). */
	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
