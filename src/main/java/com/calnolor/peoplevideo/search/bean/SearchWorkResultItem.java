/*
 * A mutable data holder for one TV-series search result, extending BaseBean. It stores the name,
 * creator, cast, region, image URL, object type, viewing mode, content and node ids and the search
 * keyword as strings, along with a TVNumberList of episodes. All members are plain accessors with
 * no validation, so any value, null included, is stored as given.
 */
package com.calnolor.peoplevideo.search.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

public class SearchWorkResultItem extends BaseBean{
	private String contName;			//电视剧名称
	private String creator;
	private String actors;				//电视剧演职
	/**
	 * Read and written only through getAREA and setAREA; the setter assigns the field directly
	 * rather than through this.
	 */
	private String AREA ;				//电视剧地区
	private String img;					//电视剧图片url
	private String objType;
	private String lookType;
	/**
	 * The setter stores the reference it is handed, so changes made through that TVNumberList are
	 * seen by anyone reading it back.
	 */
	private TVNumberList tvNumberList;	//电视剧剧集列表
	private String contId;
	private String nodeId;
	private String param;				//搜索关键字

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getContName() {
		return contName;
	}

	public void setContName(String contName) {
		this.contName = contName;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public TVNumberList getTvNumberList() {
		return tvNumberList;
	}

	public void setTvNumberList(TVNumberList tvNumberList) {
		this.tvNumberList = tvNumberList;
	}

	public String getContId() {
		return contId;
	}

	/**
	 * Writes the same contId field as setContId further down, so either setter changes what
	 * getContId returns, and the last call wins.
	 */
	public void setCondId(String contId) {
		this.contId = contId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getLookType() {
		return lookType;
	}

	public void setLookType(String lookType) {
		this.lookType = lookType;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}
}
