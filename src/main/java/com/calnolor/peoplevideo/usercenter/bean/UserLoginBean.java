/*
 * Holds a login result: resultCode and resultMsg beside the user's profile fields, token and
 * userId, eighteen String fields in all, each with a getter and a setter and nothing else. Only
 * resultCode starts non-null, as an empty string; every other field is null until it is set.
 */
package com.calnolor.peoplevideo.usercenter.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

public class UserLoginBean extends BaseBean {
	private String resultCode = "";
	private String resultMsg;
	private String area;
	private String birthday;
	private String blood;
	private String constellation;
	/**
	 * endTime and birthday are raw strings; nothing in this class parses or validates them.
	 */
	private String endTime;
	/**
	 * isFree is text rather than a boolean, so callers must compare strings.
	 */
	private String isFree;
	private String mail;
	private String mobile;
	private String name;
	private String perDesc;
	private String pic;
	private String profession;
	private String sex;
	private String sname;
	/**
	 * The token is stored and returned exactly as given; this class does no checking or encoding.
	 */
	private String token;
	private String userId;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIsFree() {
		return isFree;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPerDesc() {
		return perDesc;
	}

	public void setPerDesc(String perDesc) {
		this.perDesc = perDesc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
