/*
 * Carries one programme's node id, content id, name, start and end times and duration as text,
 * plus two playing flags that start false.
 */
package com.calnolor.peoplevideo.beans;

/**
 * One programme of a live sheet. nowPlaying marks the programme on air now, currentPlay the one
 * being played. contId starts as an empty string.
 */
public class LiveProgramItem extends BaseBean {
	private String nodeId;
	private String contId = "";
	private String name;
	/**
	 * Times and duration are kept exactly as set. Nothing here parses them or checks that
	 * startTime comes before endTime.
	 */
	private String startTime;
	private String endTime;
	private String duration;
	/**
	 * The two flags are set on their own. Nothing here keeps only one item of a sheet marked as on
	 * air, or only one marked as playing.
	 */
	private boolean nowPlaying;
	private boolean currentPlay;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public boolean isNowPlaying() {
		return nowPlaying;
	}

	public void setNowPlaying(boolean nowPlaying) {
		this.nowPlaying = nowPlaying;
	}

	public boolean isCurrentPlay() {
		return currentPlay;
	}

	public void setCurrentPlay(boolean currentPlay) {
		this.currentPlay = currentPlay;
	}
}
