package com.calnolor.peoplevideo.search.bean;

import com.calnolor.peoplevideo.beans.NodeItemBean;

/**
 * One episode of a series found by a search: the same item as a series' NodeItemBean.
 */
public class TVItem extends NodeItemBean {
}
