/*
 * Plain playback descriptor holding a play URL and name, a chapter flag, optional pre-roll and
 * pause ads, and lists of qualities, chapters and full-screen ads. Unlike the BaseBean classes, it
 * is not Serializable.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class PlayUrl {
	private String playUrl;
    private String fromPf;
    private String contName;
    /**
     * Stored as text, so callers compare it against the strings 1 and 0.
     */
    private String isChapter;// 节目是否是分集 1：是 0：否
    /**
     * Both single ad slots start null, so callers must check them before use. The three lists
     * start empty instead.
     */
    private AdsItem pausePlay=null;// 暂停广告
    private AdsItem prePlay=null;// 片头广告
    /**
     * Setters replace these lists wholesale, and getters return the live instances.
     */
    private List<QualityItem> qualitys=new ArrayList<QualityItem>();
    private List<ChapterItem> chapters=new ArrayList<ChapterItem>();
    private List<AdsItem> fullScreenAds=new ArrayList<AdsItem>();
    
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public String getFromPf() {
		return fromPf;
	}
	public void setFromPf(String fromPf) {
		this.fromPf = fromPf;
	}
	public String getContName() {
		return contName;
	}
	public void setContName(String contName) {
		this.contName = contName;
	}
	public String getIsChapter() {
		return isChapter;
	}
	public void setIsChapter(String isChapter) {
		this.isChapter = isChapter;
	}
	public AdsItem getPausePlay() {
		return pausePlay;
	}
	public void setPausePlay(AdsItem pausePlay) {
		this.pausePlay = pausePlay;
	}
	public AdsItem getPrePlay() {
		return prePlay;
	}
	public void setPrePlay(AdsItem prePlay) {
		this.prePlay = prePlay;
	}
	public List<QualityItem> getQualitys() {
		return qualitys;
	}
	public void setQualitys(List<QualityItem> qualitys) {
		this.qualitys = qualitys;
	}
	public List<ChapterItem> getChapters() {
		return chapters;
	}
	public void setChapters(List<ChapterItem> chapters) {
		this.chapters = chapters;
	}
	public List<AdsItem> getFullScreenAds() {
		return fullScreenAds;
	}
	public void setFullScreenAds(List<AdsItem> fullScreenAds) {
		this.fullScreenAds = fullScreenAds;
	}

}
