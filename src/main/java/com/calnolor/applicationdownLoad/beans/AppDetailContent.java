/*
 * Plain holder for one app's detail fields, each a String with a getter and setter pair, plus a
 * list of screenshot entries of the AppDetailImagesBean type that ImageAdapter shows. Nothing here
 * checks or converts any value, so score, size and updateTime stay exactly as they were set.
 */
package com.calnolor.applicationdownLoad.beans;

import com.calnolor.peoplevideo.beans.BaseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Details of one app. The screenshot list starts empty.
 */
public class AppDetailContent extends BaseBean {
	private String contId;
	private String name;
	private String score;
	/**
	 * Size is text, like score, so no number parsing happens in this class.
	 */
	private String size;
	private String companyName;
	private String description;
	private String remark;
	/**
	 * androidUrl and iosUrl are separate addresses, and nothing here chooses between them.
	 */
	private String androidUrl;
	private String apkName;
	private String iosUrl;
	private String itunesId;
	private String updateTime;
	private String pic;
	private String category;
	private String version;
	/**
	 * Created up front, so getmImageList returns an empty list rather than null until
	 * setmImageList replaces it.
	 */
	private List<AppDetailImagesBean> mImageList = new ArrayList<AppDetailImagesBean>();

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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	public String getItunesId() {
		return itunesId;
	}

	public void setItunesId(String itunesId) {
		this.itunesId = itunesId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<AppDetailImagesBean> getmImageList() {
		// Returns the live list, so adding to it changes this object.
		return mImageList;
	}

	public void setmImageList(List<AppDetailImagesBean> mImageList) {
		// Replaces the list by reference. Passing null makes later getmImageList calls return
		// null.
		this.mImageList = mImageList;
	}
}
