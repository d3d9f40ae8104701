/*
 * Describes one playable episode: its content id and names, play and image URLs, source and order
 * type, and the ids, price and name of the product it is sold under.
 */
package com.calnolor.peoplevideo.beans;

/**
 * One episode of a series. resourceFrom and orderType start as empty strings, so callers may
 * compare them before the server has sent them.
 */
public class NodeItemBean extends BaseBean {
	private String contId;
	private String resourceFrom = "";
	private String contName;
	private String orderType = "";
	/**
	 * playUrl has no default, unlike resourceFrom and orderType, so it is null until set and
	 * callers must check it before use.
	 */
	private String playUrl;
	private String shortName;
	private String imageUrl;
	/**
	 * The three product ids are separate strings. Nothing here ties productId to productNodeId or
	 * productContentId.
	 */
	private String productContentId;
	private String productNodeId;
	private String productId;
	/**
	 * price is text as received, so any arithmetic or comparison needs it parsed first.
	 */
	private String price;
	private String productName;

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getResourceFrom() {
		return resourceFrom;
	}

	public void setResourceFrom(String resourceFrom) {
		this.resourceFrom = resourceFrom;
	}

	public String getContName() {
		return contName;
	}

	public void setContName(String contName) {
		this.contName = contName;
	}

	public String getOrderType() {
		return orderType;
	}

	/**
	 * Passing null replaces the empty-string default, after which getOrderType returns null.
	 */
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getProductContentId() {
		return productContentId;
	}

	public void setProductContentId(String productContentId) {
		this.productContentId = productContentId;
	}

	public String getProductNodeId() {
		return productNodeId;
	}

	public void setProductNodeId(String productNodeId) {
		this.productNodeId = productNodeId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
