/*
 * Holds the details of one video as plain strings: content info, purchase info, a play address,
 * rating, image and ad-interval values, and four product-content fields. Each field has a getter
 * and setter pair, and nothing is parsed, validated or derived here. Callers fill the bean field
 * by field and read the values back unchanged.
 */
package com.calnolor.peoplevideo.beans;

/**
 * Every field starts as null and stays null until its setter is called.
 */
public class VideoDetailBean extends BaseBean {
	/* 基本信息 */
	private String contId;// 内容ID
	private String contName; // 内容名称
	private String contDirector; // 导演
	private String contActor; // 主演
	private String contStyle; // 类型
	private String contYear; // 年份
	private String contSummary; // 简介
	/* 消费信息 */
	private String productId; // Product ID
	private String orderType; // 付费模式
	/**
	 * Stored as text; no numeric parsing or range check happens here, so any conversion to a
	 * number is left to the reader.
	 */
	private String price; // 计费点对应价格
	// 播放信息
	private String playUrl; // 播放地址
	// 评分信息
	private String conComment;// 评分
	private String contImage;// 图片
	/**
	 * Also kept as a string with no unit or range enforced by this class.
	 */
	private String adIntervalTime;//广告时间间隔
	//ProductContent
	private String productName;
	private String productNodeId;
	private String productContentId;
	private String resourceFrom;
	
	/**
	 * Each getter returns exactly the reference last passed to its setter, or null if none was.
	 * The setters accept null and empty strings without checks.
	 */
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
	public String getContDirector() {
		return contDirector;
	}
	public void setContDirector(String contDirector) {
		this.contDirector = contDirector;
	}
	public String getContActor() {
		return contActor;
	}
	public void setContActor(String contActor) {
		this.contActor = contActor;
	}
	public String getContStyle() {
		return contStyle;
	}
	public void setContStyle(String contStyle) {
		this.contStyle = contStyle;
	}
	public String getContYear() {
		return contYear;
	}
	public void setContYear(String contYear) {
		this.contYear = contYear;
	}
	public String getContSummary() {
		return contSummary;
	}
	public void setContSummary(String contSummary) {
		this.contSummary = contSummary;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public String getConComment() {
		return conComment;
	}
	public void setConComment(String conComment) {
		this.conComment = conComment;
	}
	public String getContImage() {
		return contImage;
	}
	public void setContImage(String contImage) {
		this.contImage = contImage;
	}
	public String getAdIntervalTime() {
		return adIntervalTime;
	}
	public void setAdIntervalTime(String adIntervalTime) {
		this.adIntervalTime = adIntervalTime;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductNodeId() {
		return productNodeId;
	}
	public void setProductNodeId(String productNodeId) {
		this.productNodeId = productNodeId;
	}
	public String getProductContentId() {
		return productContentId;
	}
	public void setProductContentId(String productContentId) {
		this.productContentId = productContentId;
	}
	public String getResourceFrom() {
		return resourceFrom;
	}
	public void setResourceFrom(String resourceFrom) {
		this.resourceFrom = resourceFrom;
	}
}
