/*
 * Stand-in for the Baidu location SDK, part of the LocationClient stand-in: makes the client
 * report one location.
 */
package com.baidu.location;

class LocationReportRunnable implements Runnable {

	final LocationClient client;

	LocationReportRunnable(LocationClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.report();
	}
}
