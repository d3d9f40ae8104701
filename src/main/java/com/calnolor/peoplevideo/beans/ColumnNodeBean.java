package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A column node with its child columns. The child list starts empty, so callers add to it.
 */
public class ColumnNodeBean extends ColumnItemBean {
	private String clickedImage;
	private List<ColumnItemBean> childNodeList = new ArrayList<ColumnItemBean>();

	public String getClickedImage() {
		return clickedImage;
	}

	public void setClickedImage(String clickedImage) {
		this.clickedImage = clickedImage;
	}

	public List<ColumnItemBean> getChildNodeList() {
		return childNodeList;
	}

	public void setChildNodeList(List<ColumnItemBean> childNodeList) {
		this.childNodeList = childNodeList;
	}
}
