/*
 * A mutable data holder for one related-video entry in search results, extending BaseBean. It
 * keeps the id, name, comment count, duration, cover image, URL, object type, summary and viewing
 * mode as strings, each with a plain getter and setter, plus a boolean fake-data flag. Every value
 * is kept as a string, so counts and durations are stored exactly as given and are never parsed or
 * checked here.
 */
package com.calnolor.peoplevideo.search.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

public class SearchRelateItem extends BaseBean {
    private String contId;        // 视频ID
	private String contName;      // 视频名称
	private String commentNum;    // 评论数
	private String filmLength;    // 影片时长
	private String contImage;     // 视频封面
	private String contUrl;       // 视频URL
	private String objType;       // 对象类型
	private String contSummary;   // 视频描述
	private String lookType;	  // 视频观看模式
	/**
	 * Starts false and changes only through setmIsFakeData; ismIsFakeData reads it back.
	 */
	private boolean mIsFakeData = false;
	
	public boolean ismIsFakeData() {
		return mIsFakeData;
	}
	public void setmIsFakeData(boolean isFakeData) {
		this.mIsFakeData = isFakeData;
	}
	public String getContId() {
		return contId;
	}
	public void setContId(String contId) {
		this.contId = contId;
	}
	public String getContName() {
		return contName;
	}
	public void setContName(String contName) {
		this.contName = contName;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	public String getFilmLength() {
		return filmLength;
	}
	public void setFilmLength(String filmLength) {
		this.filmLength = filmLength;
	}
	public String getContImage() {
		return contImage;
	}
	public void setContImage(String contImage) {
		this.contImage = contImage;
	}
	public String getContUrl() {
		return contUrl;
	}
	public void setContUrl(String contUrl) {
		this.contUrl = contUrl;
	}
	public String getObjType() {
		return objType;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public String getContSummary() {
		return contSummary;
	}
	public void setContSummary(String contSummary) {
		this.contSummary = contSummary;
	}
	public String getLookType() {
		return lookType;
	}
	public void setLookType(String lookType) {
		this.lookType = lookType;
	}
}
