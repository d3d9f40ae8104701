/*
 * Describes one orderable product: an id, name, charge mode, price and descriptions, plus an order
 * period and a free period, each kept as a start and end string.
 */
package com.calnolor.peoplevideo.beans;

public class OrderItem extends BaseBean {
	/**
	 * Spelled productID, unlike NodeItemBean's productId, so code copying between the two must
	 * pair these fields by hand.
	 */
	private String productID;
	private String name;
	private String chargeMode;
	/**
	 * price is a string, not a number, and may be null until set.
	 */
	private String price;
	private String description;
	private String pdesc;
	/**
	 * Order and free periods are unparsed strings. Nothing checks that a start comes before its
	 * end, or that the free period lies inside the order period.
	 */
	private String orderStartTime;
	private String orderEndTime;
	private String freeDesc;
	private String firstDesc;
	private String freeStartTime;
	private String freeEndTime;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChargeMode() {
		return chargeMode;
	}

	public void setChargeMode(String chargeMode) {
		this.chargeMode = chargeMode;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPdesc() {
		return pdesc;
	}

	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}

	public String getOrderStartTime() {
		return orderStartTime;
	}

	public void setOrderStartTime(String orderStartTime) {
		this.orderStartTime = orderStartTime;
	}

	public String getOrderEndTime() {
		return orderEndTime;
	}

	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}

	public String getFreeDesc() {
		return freeDesc;
	}

	public void setFreeDesc(String freeDesc) {
		this.freeDesc = freeDesc;
	}

	public String getFirstDesc() {
		return firstDesc;
	}

	public void setFirstDesc(String firstDesc) {
		this.firstDesc = firstDesc;
	}

	public String getFreeStartTime() {
		return freeStartTime;
	}

	public void setFreeStartTime(String freeStartTime) {
		this.freeStartTime = freeStartTime;
	}

	public String getFreeEndTime() {
		return freeEndTime;
	}

	public void setFreeEndTime(String freeEndTime) {
		this.freeEndTime = freeEndTime;
	}
}
