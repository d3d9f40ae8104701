package com.calnolor.peoplevideo.beans;

/**
 * Download record whose values, cacheFlag, cacheSt and cacheEt included, are all strings that
 * start null. Nothing here converts or checks them. No serialVersionUID is declared, so a computed
 * one applies.
 */
public class DownloadItem extends BaseBean {

	private String nodeId;
	private String desc;
	private String address;
	private String imageUrl;
	private String contName;
	private String cacheSt;
	
	/**
	 * Independent of address and imageUrl. Setting one never changes another.
	 */
	private String downloadUrl;
	
	private String cacheFlag;
	private String cacheEt;
	private String contId;
	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId
	 *            the nodeId to set
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the contName
	 */
	public String getContName() {
		return contName;
	}

	/**
	 * @param contName
	 *            the contName to set
	 */
	public void setContName(String contName) {
		this.contName = contName;
	}

	/**
	 * @return the cacheSt
	 */
	public String getCacheSt() {
		return cacheSt;
	}

	/**
	 * @param cacheSt
	 *            the cacheSt to set
	 */
	public void setCacheSt(String cacheSt) {
		this.cacheSt = cacheSt;
	}

	/**
	 * @return the today
	 */
	public String getToday() {
		return today;
	}

	/**
	 * @param today
	 *            the today to set
	 */
	public void setToday(String today) {
		this.today = today;
	}

	/**
	 * @return the downloadUrl
	 */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * @param downloadUrl
	 *            the downloadUrl to set
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * Declared among the accessors rather than with the other fields. Placement has no effect in
	 * Java.
	 */
	private String today;

	/**
	 * @return the cacheFlag
	 */
	public String getCacheFlag() {
		return cacheFlag;
	}

	/**
	 * @param cacheFlag
	 *            the cacheFlag to set
	 */
	public void setCacheFlag(String cacheFlag) {
		this.cacheFlag = cacheFlag;
	}

	/**
	 * @return the cacheEt
	 */
	public String getCacheEt() {
		return cacheEt;
	}

	/**
	 * @param cacheEt
	 *            the cacheEt to set
	 */
	public void setCacheEt(String cacheEt) {
		this.cacheEt = cacheEt;
	}

	/**
	 * @return the contId
	 */
	public String getContId() {
		return contId;
	}

	/**
	 * @param contId
	 *            the contId to set
	 */
	public void setContId(String contId) {
		this.contId = contId;
	}

}
