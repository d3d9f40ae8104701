/*
 * Process-wide mutable static strings holding game and app list addresses and their counts; both
 * counts start as "0".
 */
package com.calnolor.applicationdownLoad.beans;

public class AppConst {
	public static String gameListUrl="";//游戏列表数据
	public static String gameListNum="0";//游戏列表数据
	public static String appListUrl="";//应用列表数据
	public static String appListNum="0";//应用列表数据
}
