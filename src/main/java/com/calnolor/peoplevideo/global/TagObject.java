/*
 * Holds the data for one list cell and is attached to a view as its tag. SearchDetailAdapter fills
 * contUrl, objectType and lookType and reads them back in the click handler; it does no checks of
 * its own.
 */
package com.calnolor.peoplevideo.global;

public class TagObject {
	
	String contUrl;
	/**
	 * Stored as text, but the adapter parses it as an int, so a non-numeric value makes the click
	 * do nothing.
	 */
	String objectType;
	String lookType;
	String adPos; 
	String adId;
	String c;
	String sdkType;
	/**
	 * An int that defaults to 0 when never set.
	 */
	int pos;
	
	public String getContUrl() {
		return contUrl;
	}
	public void setContUrl(String contUrl) {
		this.contUrl = contUrl;
	}
	public String getObjectType() {
		return objectType;
	}
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
	public String getLookType() {
		return lookType;
	}
	public void setLookType(String lookType) {
		this.lookType = lookType;
	}
	public String getAdPos() {
		return adPos;
	}
	public void setAdPos(String adPos) {
		this.adPos = adPos;
	}
	public String getAdId() {
		return adId;
	}
	public void setAdId(String adId) {
		this.adId = adId;
	}
	public String getC() {
		return c;
	}
	public void setC(String c) {
		this.c = c;
	}
	public String getSdkType() {
		return sdkType;
	}
	public void setSdkType(String sdkType) {
		this.sdkType = sdkType;
	}
	public int getPos() {
		return pos;
	}
	public void setPos(int pos) {
		this.pos = pos;
	}

	
}
