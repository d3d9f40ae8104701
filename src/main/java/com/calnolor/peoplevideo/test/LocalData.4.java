package com.calnolor.peoplevideo.test;

/*
 * Sample JSON data for channel and content listings.
 */
public class LocalData {

	/**
	 * Every value in this sample is a JSON string, including counts and flags such as playTimes
	 * "0" and isLastPage "0", so a parser must convert them to numbers itself. The nesting is
	 * datasourceList, then recommendList, then contents. The top node links to childNode.jsp,
	 * while each recommend node links to contentList.jsp with isMobile=0. Each contUrl carries the
	 * item's contId as c and its parent node's nodeId as n. For example, c=5732358&n=39692 points
	 * back to node 39692. The contImage path pads contId to ten digits and splits off the last two
	 * groups of three. For example, 5732358 becomes 0005/732/358/5732358_1_zhb.jpg. This node has
	 * isFirstPage "1" and isLastPage "0", so it is the one sample where a next page should be
	 * offered. Its four items appear in descending contId order, 5732358 down to 5732355.
	 * productNodeId is an empty string here rather than absent. Leading tabs, spaces and the blank
	 * lines between fields are only whitespace, which JSON parsers skip.
	 */
	public static final String JiShiPinDao =
		"					{\n" +
		"	\"datasourceList\":[\n" +
		"					{\n" +
		"			     	  \"name\":\"纪录频道\",\n" +
		"			     	  \"nodeId\":\"39426\",\n" +
		"			     	  \"lookType\":\"1\",\n" +
		"			     	  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/childNode.jsp?n=39426&lookType=1\",\n" +
		"	\"recommendList\":[\n" +
		"		\n" +
		"					{\n" +
		"			     	  \"name\":\"海南美\",\n" +
		"			     	  \"nodeId\":\"39692\",\n" +
		"			     	  \"lookType\":\"1\",\n" +
		"			     	  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39692&lookType=1&isMobile=0\",\n" +
		"	\"contents\":[\n" +
		"		\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732358\",\n" +
		"			     	  \"contName\":\"20170601《海南美》海南端午节活动\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/358/5732358_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732358&n=39692&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732357\",\n" +
		"			     	  \"contName\":\"20170602《海南美》定安美食文化节\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/357/5732357_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732357&n=39692&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732356\",\n" +
		"			     	  \"contName\":\"20170603《海南美》酸菜鳕鱼汤\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/356/5732356_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732356&n=39692&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732355\",\n" +
		"			     	  \"contName\":\"20170604《海南美》文昌灯塔之旅\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/355/5732355_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732355&n=39692&objType=2\"\n" +
		"			     	  }\n" +
		"		],\n" +
		"	\"isFirstPage\":\"1\",\"isLastPage\":\"0\",\n" +
		"	\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39692&lookType=1\",\n" +
		"	\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39692&lookType=1\" \n" +
		"			     	  }\n" +
		"			     	  ]\n" +
		"			     	  }\n" +
		"			     	  ]\n" +
		"			     	  }\n";

	/**
	 * This sample has two recommend nodes under one top node, with three and five items. It
	 * exercises lists of more than one node and of unequal lengths. Both nodes report isFirstPage
	 * "1" and isLastPage "1", yet both still carry a preUrl with page=0 and a nextUrl with page=2.
	 * Paging therefore has to follow the flags, not whether a URL is present, or the list would
	 * offer pages that the flags say do not exist. The first node's first item has playTimes "2",
	 * and the second node's second item has playTimes "1". These are the only nonzero counts, so
	 * they show whether counts reach the view. Items again run in descending contId order within
	 * each node. Their contUrl n values match their own node, 39421 or 39422, not the top node
	 * 39317. The names contain non-ASCII text, which Java string literals hold as is. Any byte
	 * conversion done later needs an explicit charset such as UTF-8 to keep these names intact.
	 */
	public final static String RenMinJiaoYu =
		"					{\n" +
		"	\"datasourceList\":[\n" +
		"					{\n" +
		"			     	  \"name\":\"人民教育\",\n" +
		"			     	  \"nodeId\":\"39317\",\n" +
		"			     	  \"lookType\":\"1\",\n" +
		"			     	  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/childNode.jsp?n=39317&lookType=1\",\n" +
		"	\"recommendList\":[\n" +
		"		\n" +
		"					{\n" +
		"			     	  \"name\":\"白丁会客厅\",\n" +
		"			     	  \"nodeId\":\"39421\",\n" +
		"			     	  \"lookType\":\"1\",\n" +
		"			     	  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39421&lookType=1&isMobile=0\",\n" +
		"	\"contents\":[\n" +
		"		\n" +
		"					{\n" +
		"			     	  \"contId\":\"5764526\",\n" +
		"			     	  \"contName\":\"《白丁会客厅》第01集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"2\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/764/526/5764526_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5764526&n=39421&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5764525\",\n" +
		"			     	  \"contName\":\"《白丁会客厅》第02集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/764/525/5764525_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5764525&n=39421&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5764524\",\n" +
		"			     	  \"contName\":\"《白丁会客厅》第03集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/764/524/5764524_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5764524&n=39421&objType=2\"\n" +
		"			     	  }\n" +
		"		],\n" +
		"	\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
		"	\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39421&lookType=1\",\n" +
		"	\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39421&lookType=1\" \n" +
		"   \n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"name\":\"白丁鸿儒会\",\n" +
		"			     	  \"nodeId\":\"39422\",\n" +
		"			     	  \"lookType\":\"1\",\n" +
		"			     	  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39422&lookType=1&isMobile=0\",\n" +
		"	\"contents\":[\n" +
		"		\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732275\",\n" +
		"			     	  \"contName\":\"《白丁鸿儒会》第01集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/275/5732275_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732275&n=39422&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732274\",\n" +
		"			     	  \"contName\":\"《白丁鸿儒会》第02集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"1\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/274/5732274_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732274&n=39422&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732273\",\n" +
		"			     	  \"contName\":\"《白丁鸿儒会》第03集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/273/5732273_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732273&n=39422&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732272\",\n" +
		"			     	  \"contName\":\"《白丁鸿儒会》第04集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/272/5732272_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732272&n=39422&objType=2\"\n" +
		"			     	  },\n" +
		"					{\n" +
		"			     	  \"contId\":\"5732271\",\n" +
		"			     	  \"contName\":\"《白丁鸿儒会》第05集\",\n" +
		"			     	  \"commentNum\":\"0\",\n" +
		"			     	  \"playTimes\":\"0\",\n" +
		"			     	  \n" +
		"			     	  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/271/5732271_1_zhb.jpg\",\n" +
		"			     	  \n" +
		"                            \"objType\":\"2\",\n" +
		"                            \"lookType\":\"1\",\n" +
		"                            \"productNodeId\":\"\",\n" +
		"                        \n" +
		"			     	  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732271&n=39422&objType=2\"\n" +
		"			     	  }\n" +
		"		],\n" +
		"	\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
		"	\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39422&lookType=1\",\n" +
		"	\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39422&lookType=1\" \n" +
		"   \n" +
		"			     	  }\n" +
		"			     	  ]\n" +
		"			     	  }\n" +
		"			     	  ]\n" +
		"			     	  }\n";

}
