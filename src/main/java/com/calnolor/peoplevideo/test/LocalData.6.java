package com.calnolor.peoplevideo.test;

/**
 * Holds a static constant with a JSON snippet describing video node and content listings.
 */
public class LocalData {

    public static final String YingShiJuJi = "\t\t\t\t\t{\n" +
            "\t\"datasourceList\":[\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"影视剧集\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39423\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/childNode.jsp?n=39423&lookType=1\",\n" +
            "\t\"recommendList\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"电影\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39424\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39424&lookType=1&isMobile=0\",\n" +
            "\t\"contents\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710797\",\n" +
            "\t\t\t     \t  \"contName\":\"十七岁的雨季\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/797/5710797_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"1\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710797&n=39424&objType=1\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710796\",\n" +
            "\t\t\t     \t  \"contName\":\"地陷危机\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"1\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/796/5710796_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"1\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710796&n=39424&objType=1\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710795\",\n" +
            "\t\t\t     \t  \"contName\":\"农场主的羊驼\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"1\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/795/5710795_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"1\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710795&n=39424&objType=1\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710794\",\n" +
            "\t\t\t     \t  \"contName\":\"菲比梦游奇境\",\n" +
            "\t\t\t     \t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/794/5710794_1_zhb.jpg\",\n" +
            "\t\t\t     \t  \n" +
            "                            \"objType\":\"1\",\n" +
            "                            \"lookType\":\"1\",\n" +
            "                            \"productNodeId\":\"\",\n" +
            "                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710794&n=39424&objType=1\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39424&lookType=1\",\n" +
            "\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39424&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"电视\",\n" +
            "\t\t\t     \t  \"nodeId\":\"39425\",\n" +
            "\t\t\t     \t  \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39425&lookType=1&isMobile=0\",\n" +
            "\t\"contents\":[\n" +
            "\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"39557\",\n" +
            "\t\t\t     \t  \"contName\":\"男儿本色\",\n" +
            "\t\t\t\t\t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "                        \"contImage\":\"http://media.example/clt/publish/clt//image/0/2/995.jpg\",\n" +
            "                        \n" +
            "                        \"objType\":\"0\",\n" +
            "                        \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=&n=39557&objType=0\",\n" +
            "                      \"productNodeId\":\"\",\n" +
            "\t\t\t\"miguContId\":\"\"\n" +
            "\t\t\t     \t  },\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"39787\",\n" +
            "\t\t\t     \t  \"contName\":\"封神榜之凤鸣岐山\",\n" +
            "\t\t\t\t\t  \"commentNum\":\"0\",\n" +
            "\t\t\t     \t  \"playTimes\":\"0\",\n" +
            "\t\t\t     \t  \n" +
            "                        \"contImage\":\"http://media.example/clt/publish/clt//image/0/2/996.jpg\",\n" +
            "                        \n" +
            "                        \"objType\":\"0\",\n" +
            "                        \"lookType\":\"1\",\n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=&n=39787&objType=0\",\n" +
            "                      \"productNodeId\":\"\",\n" +
            "\t\t\t\"miguContId\":\"\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39425&lookType=1\",\n" +
            "\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39425&lookType=1\" \n" +
            "\t\t\t     \t  }\n" +
            "\t\t\t     \t  ]\n" +
            "\t\t\t     \t  }\n" +
            "\t\t\t     \t  ]\n" +
            "\t\t\t     \t  }\n";
}
