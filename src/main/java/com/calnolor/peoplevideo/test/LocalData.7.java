package com.calnolor.peoplevideo.test;

// Constant string holding a JSON-formatted listing of channels, nodes and content entries.
public class LocalData {

	/**
	 * The value is a single JSON object assembled by hand. Every bracket, brace and comma is
	 * literal text, so adding or removing a field must keep the commas right. The last field of
	 * each object carries no trailing comma.
	 */
	public static final String YuanChuangZiZhi = "\t\t\t\t\t{\n" +
            "\t\"datasourceList\":[\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"原创自制\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39687\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/childNode.jsp?n=39687&lookType=1\",\n" +
            "\t\"recommendList\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"法观\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39689\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39689&lookType=1&isMobile=0\",\n" +
            "\t\"contents\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732314\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观》第01集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/314/5732314_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732314&n=39689&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732313\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观》第02集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/313/5732313_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732313&n=39689&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732312\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观》第03集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/312/5732312_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732312&n=39689&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732311\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观》第04集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/311/5732311_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732311&n=39689&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732310\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观》第05集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/310/5732310_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732310&n=39689&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39424&lookType=1\",\n" +
            "\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39424&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"法观大宝鉴\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39690\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39690&lookType=1&isMobile=0\",\n" +
            "\t\"contents\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732319\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观大宝鉴》第01集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/319/5732319_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732319&n=39690&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732318\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观大宝鉴》第02集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/318/5732318_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732318&n=39690&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732317\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观大宝鉴》第03集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/317/5732317_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732317&n=39690&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732316\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观大宝鉴》第04集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/316/5732316_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732316&n=39690&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732315\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观大宝鉴》第05集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/315/5732315_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732315&n=39690&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39424&lookType=1\",\n" +
            "\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39424&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"法观看名著\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39691\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39691&lookType=1&isMobile=0\",\n" +
            "\t\"contents\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732328\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观看名著》第01集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/328/5732328_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732328&n=39691&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732327\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观看名著》第02集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/327/5732327_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732327&n=39691&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732326\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观看名著》第03集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/326/5732326_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732326&n=39691&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732325\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观看名著》第04集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/325/5732325_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732325&n=39691&objType=2\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5732324\",\n" +
            "\t\t\t     \t  \"contName\":\"《法观看名著》第05集\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/732/324/5732324_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"2\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5732324&n=39691&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39424&lookType=1\",\n" +
            "\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39424&lookType=1\" \n" +
            "\t\t\t     \t  }\n" +
            "\t\t\t     \t  ]\n" +
            "\t\t\t     \t  }\n" +
            "\t\t\t     \t  ]\n" +
            "\t\t\t     \t  }\n";
}
