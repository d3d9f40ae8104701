/*
 * Wraps one list of NBRectItem entries, created empty by the constructor; setContent replaces the
 * list reference directly.
 */
package com.calnolor.applicationdownLoad.beans;

import java.util.ArrayList;
import java.util.List;

public class ManageBean {
	
	private List<NBRectItem> content;
	public ManageBean(){
		content = new ArrayList<>();
	}
	public List<NBRectItem> getContent() {
		return content;
	}

	public void setContent(List<NBRectItem> content) {
		this.content = content;
	}
	
}
