/*
 * Describes a series node: its name, director, actors, style, year, summary and image, a set of
 * product and price fields, and one page of its NodeItemBean episodes with paging flags and urls.
 * Every value is text with a getter and setter pair. Apart from the defaults below, nothing is
 * checked or converted, so each getter returns exactly what was last set.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A series (node) with one page of its episodes. resourceFrom, orderType and isLastPage start as
 * empty strings and the episode list starts empty.
 */
public class ContentSetBean extends BaseBean {
	private String nodeId;
	private String contImage;
	private String nodeName;
	private String nodeDirector;
	private String nodeActor;
	private String nodeStyle;
	private String nodeYear;
	private String nodeSummary;
	/**
	 * resourceFrom and orderType start empty, so they can be compared before being set. The other
	 * text fields start null.
	 */
	private String resourceFrom = "";
	/**
	 * The interval is text, so any number parsing happens outside this class.
	 */
	private String adIntervalTime;
	private String productNodeId;
	private String productContentId;
	/**
	 * price is text, so this class does no rounding or currency handling.
	 */
	private String price;
	private String productName;
	private String productId;
	private String orderType = "";
	/**
	 * isFirstPage starts null while isLastPage starts empty, so only isLastPage can have methods
	 * called on it before being set.
	 */
	private String isFirstPage;
	private String isLastPage = "";
	/**
	 * preUrl and nextUrl start null and are stored as given. An empty or null value is not treated
	 * specially here.
	 */
	private String preUrl;
	private String nextUrl;
	/**
	 * Created up front, so getContentList returns an empty list rather than null until it is
	 * replaced.
	 */
	private List<NodeItemBean> contentList = new ArrayList<NodeItemBean>();

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getContImage() {
		return contImage;
	}

	public void setContImage(String contImage) {
		this.contImage = contImage;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeDirector() {
		return nodeDirector;
	}

	public void setNodeDirector(String nodeDirector) {
		this.nodeDirector = nodeDirector;
	}

	public String getNodeActor() {
		return nodeActor;
	}

	public void setNodeActor(String nodeActor) {
		this.nodeActor = nodeActor;
	}

	public String getNodeStyle() {
		return nodeStyle;
	}

	public void setNodeStyle(String nodeStyle) {
		this.nodeStyle = nodeStyle;
	}

	public String getNodeYear() {
		return nodeYear;
	}

	public void setNodeYear(String nodeYear) {
		this.nodeYear = nodeYear;
	}

	public String getNodeSummary() {
		return nodeSummary;
	}

	public void setNodeSummary(String nodeSummary) {
		this.nodeSummary = nodeSummary;
	}

	public String getResourceFrom() {
		return resourceFrom;
	}

	public void setResourceFrom(String resourceFrom) {
		this.resourceFrom = resourceFrom;
	}

	public String getAdIntervalTime() {
		return adIntervalTime;
	}

	public void setAdIntervalTime(String adIntervalTime) {
		this.adIntervalTime = adIntervalTime;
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

	public String getIsFirstPage() {
		return isFirstPage;
	}

	public void setIsFirstPage(String isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	public String getIsLastPage() {
		return isLastPage;
	}

	public void setIsLastPage(String isLastPage) {
		this.isLastPage = isLastPage;
	}

	public String getPreUrl() {
		return preUrl;
	}

	public void setPreUrl(String preUrl) {
		this.preUrl = preUrl;
	}

	public String getNextUrl() {
		return nextUrl;
	}

	public void setNextUrl(String nextUrl) {
		this.nextUrl = nextUrl;
	}

	public List<NodeItemBean> getContentList() {
		// Returns the live list, so adding episodes to it changes this object.
		return contentList;
	}

	public void setContentList(List<NodeItemBean> contentList) {
		// Replaces the list by reference. Passing null makes later getContentList calls return
		// null.
		this.contentList = contentList;
	}
}
