/*
 * An immutable value object. The constructor takes longitude before latitude, so swapped arguments
 * still compile.
 */
package com.norrevan.pengqiao.domain.bean;

/**
 * A location fix: longitude and latitude in degrees.
 */
public class NorrevanLocation {

	private final double longitude;
	private final double latitude;

	public NorrevanLocation(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
