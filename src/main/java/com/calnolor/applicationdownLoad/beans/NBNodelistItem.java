/*
 * Holds a node's name, node id and url as text, each with a getter and setter, and no defaults.
 */
package com.calnolor.applicationdownLoad.beans;

import com.calnolor.peoplevideo.beans.BaseBean;

public class NBNodelistItem extends BaseBean {
	private String name;
	private String nodeId;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
