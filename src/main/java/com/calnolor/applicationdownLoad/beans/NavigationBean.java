/*
 * Extends BaseBean with a navigation node list and a recommended-item list. The constructor
 * creates both as empty ArrayLists, so a fresh bean can be filled or read without null checks. The
 * setters store the given list reference as is, and they may set a list to null.
 */
package com.calnolor.applicationdownLoad.beans;

import com.calnolor.peoplevideo.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class NavigationBean extends BaseBean {
	private List<NBNodelistItem> nodeList;
	private List<NBRectItem> recommendList;

	public NavigationBean() {
		nodeList = new ArrayList<>();
		recommendList = new ArrayList<>();
	}

	public List<NBNodelistItem> getNodeList() {
		return nodeList;
	}

	public void setNodeList(List<NBNodelistItem> nodeList) {
		this.nodeList = nodeList;
	}

	public List<NBRectItem> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<NBRectItem> recommendList) {
		this.recommendList = recommendList;
	}

}
