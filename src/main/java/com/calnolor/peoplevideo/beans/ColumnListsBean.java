/*
 * Serializable pair of a ColumnNodeBean list and a selected node id string.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class ColumnListsBean extends BaseBean {

	
	private String selectNodeId;

	public String getSelectNodeId() {
		return selectNodeId;
	}

	public void setSelectNodeId(String selectNodeId) {
		this.selectNodeId = selectNodeId;
	}

	public List<ColumnNodeBean> getNodeList() {
		return nodeList;
	}

	public void setNodeList(List<ColumnNodeBean> nodeList) {
		this.nodeList = nodeList;
	}

	/**
	 * Starts empty, so getNodeList returns a list rather than null until a setter replaces it.
	 */
	private List<ColumnNodeBean> nodeList = new ArrayList<ColumnNodeBean>();
}
