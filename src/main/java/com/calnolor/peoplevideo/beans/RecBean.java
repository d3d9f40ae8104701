package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One recommended group: a node (name, nodeId, nickName, image, nodeUrl, lookType from
 * ColumnItemBean) with the items it holds. The contents list starts empty, so callers add to it.
 */
public class RecBean extends ColumnItemBean {
	private String moreUrl;
	private String objType;
	private String headName = "";
	private List<RecItemBean> contents = new ArrayList<RecItemBean>();

	public String getMoreUrl() {
		return moreUrl;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public List<RecItemBean> getContents() {
		return contents;
	}

	public void setContents(List<RecItemBean> contents) {
		this.contents = contents;
	}
}
