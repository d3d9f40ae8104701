/*
 * An empty subclass of BaseBean with no members of its own.
 */
package com.calnolor.peoplevideo.beans;

public class ChapterItem extends BaseBean {
}
