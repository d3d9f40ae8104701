/*
 * Wraps a list of OrderItem. Its field name matches the orderList key in the text
 * MvSdkJarHelper.doSearchOrderList posts, and the list starts empty.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class OrderList extends BaseBean {
	private List<OrderItem> orderList = new ArrayList<OrderItem>();

	public List<OrderItem> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderItem> orderList) {
		this.orderList = orderList;
	}
}
