package com.calnolor.peoplevideo.beans;

/**
 * A live programme of a CIBN day sheet: a LiveProgramItem with its start date and live flag.
 */
public class CIBNProgramItem extends LiveProgramItem {
	private String startDate;
	private String liveFlag;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getLiveFlag() {
		return liveFlag;
	}

	public void setLiveFlag(String liveFlag) {
		this.liveFlag = liveFlag;
	}
}
