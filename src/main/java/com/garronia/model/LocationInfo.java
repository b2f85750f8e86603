/*
 * Mutable holder for a place's coordinates, name and address, filled through setters after the
 * no-argument constructor; address is the only value with a getter here.
 */
package com.garronia.model;

public class LocationInfo {


  private double latitude;
  private double longitude;
  private String name;
  private String address;

  public LocationInfo() {

  }

  public String getAddress() {
    return address;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setAddress(String address) {
    this.address = address;
  }
}
