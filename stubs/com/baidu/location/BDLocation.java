/*
 * Stand-in for the Baidu location SDK's BDLocation: one reported location, with its city and the
 * kind of fix (161: a network fix).
 */
package com.baidu.location;

public class BDLocation {

	private final String city;
	private final int locType;

	BDLocation(String city, int locType) {
		this.city = city;
		this.locType = locType;
	}

	public String getCity() {
		return city;
	}

	public int getLocType() {
		return locType;
	}
}
