package com.calnolor.peoplevideo.test;

/**
 * Holds one hard-coded JSON document as a string constant. Nothing in this class parses, fetches
 * or validates it, so any code that reads it depends only on the layout described on the field
 * below. Everything here is static and final, so the class is never instantiated and the text
 * cannot change at run time.
 */
public class LocalData {
    /**
     * The lookType of an entry is not always the lookType in its URLs. Node 39590 has
     * "lookType":"1" on the node itself. Its nodeUrl, preUrl, nextUrl and all four of its contents
     * use lookType 0. Code that needs one of the two values must read that exact field and not
     * copy it from the other.
     */
    public final static String ShaoErDongMan = "" +
            "\t\t\t\t\t{\n" +

            "\t\"datasourceList\":[\n\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"少儿动漫\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39415\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/childNode.jsp?n=39415&lookType=1\"," +

            "\n\t\"recommendList\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"慢树懒六六\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39463\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39463&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694131\"," +
            "\n\t\t\t     \t  \"contName\":\"《慢树懒六六》第01集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/131/5694131_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694131&n=39463&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694130\"," +
            "\n\t\t\t     \t  \"contName\":\"《慢树懒六六》第02集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/130/5694130_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694130&n=39463&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694129\"," +
            "\n\t\t\t     \t  \"contName\":\"《慢树懒六六》第03集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/129/5694129_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694129&n=39463&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694128\"," +
            "\n\t\t\t     \t  \"contName\":\"《慢树懒六六》第04集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/128/5694128_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694128&n=39463&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39463&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39463&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"海尔兄弟宇宙大冒险\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39558\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39558&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710828\"," +
            "\n\t\t\t     \t  \"contName\":\"《海尔兄弟》第01集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/828/5710828_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710828&n=39558&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710827\"," +
            "\n\t\t\t     \t  \"contName\":\"《海尔兄弟》第02集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/827/5710827_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710827&n=39558&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710826\"," +
            "\n\t\t\t     \t  \"contName\":\"《海尔兄弟》第03集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/826/5710826_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710826&n=39558&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5710825\"," +
            "\n\t\t\t     \t  \"contName\":\"《海尔兄弟》第04集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/710/825/5710825_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5710825&n=39558&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39558&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39558&lookType=1\" \n   \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"海底小纵队第一季\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39590\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39590&lookType=0&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5716229\"," +
            "\n\t\t\t     \t  \"contName\":\"《海底小纵队第一季》第01集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/716/229/5716229_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"0\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5716229&n=39590&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5716230\"," +
            "\n\t\t\t     \t  \"contName\":\"《海底小纵队第一季》第02集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/716/230/5716230_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"0\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5716230&n=39590&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5716231\"," +
            "\n\t\t\t     \t  \"contName\":\"《海底小纵队第一季》第03集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/716/231/5716231_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"0\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5716231&n=39590&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5716232\"," +
            "\n\t\t\t     \t  \"contName\":\"《海底小纵队第一季》第04集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/716/232/5716232_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"0\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5716232&n=39590&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39590&lookType=0\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39590&lookType=0\" \n   \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"FOX狐狸快跑第一季\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39653\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39653&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5726965\"," +
            "\n\t\t\t     \t  \"contName\":\"《Runfox狐狸快跑第一季》第01集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/726/965/5726965_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5726965&n=39653&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5726964\"," +
            "\n\t\t\t     \t  \"contName\":\"《Runfox狐狸快跑第一季》第02集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/726/964/5726964_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5726964&n=39653&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5726963\"," +
            "\n\t\t\t     \t  \"contName\":\"《Runfox狐狸快跑第一季》第03集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/726/963/5726963_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5726963&n=39653&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5726962\"," +
            "\n\t\t\t     \t  \"contName\":\"《Runfox狐狸快跑第一季》第04集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/726/962/5726962_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5726962&n=39653&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39653&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39653&lookType=1\" \n   \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"小皮大世界第一季\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39654\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39654&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5727001\"," +
            "\n\t\t\t     \t  \"contName\":\"《小皮大世界第一季》第01集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/727/001/5727001_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5727001&n=39654&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5727000\"," +
            "\n\t\t\t     \t  \"contName\":\"《小皮大世界第一季》第02集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/727/000/5727000_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5727000&n=39654&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5726999\"," +
            "\n\t\t\t     \t  \"contName\":\"《小皮大世界第一季》第03集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/726/999/5726999_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5726999&n=39654&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5726998\"," +
            "\n\t\t\t     \t  \"contName\":\"《小皮大世界第一季》第04集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/726/998/5726998_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5726998&n=39654&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39654&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39654&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"科普中国之焦糖猫\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39428\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39428&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688669\"," +
            "\n\t\t\t     \t  \"contName\":\"01\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"1\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/669/5688669_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688669&n=39428&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688668\"," +
            "\n\t\t\t     \t  \"contName\":\"02\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/668/5688668_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688668&n=39428&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688667\"," +
            "\n\t\t\t     \t  \"contName\":\"03\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/667/5688667_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688667&n=39428&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688666\"," +
            "\n\t\t\t     \t  \"contName\":\"04\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/666/5688666_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688666&n=39428&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39428&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39428&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"科普中国之熊小米读科学\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39417\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39417&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688621\"," +
            "\n\t\t\t     \t  \"contName\":\"第1集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/621/5688621_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688621&n=39417&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688620\"," +
            "\n\t\t\t     \t  \"contName\":\"第2集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/620/5688620_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688620&n=39417&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688619\"," +
            "\n\t\t\t     \t  \"contName\":\"第3集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/619/5688619_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688619&n=39417&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5688618\"," +
            "\n\t\t\t     \t  \"contName\":\"第4集\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/688/618/5688618_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5688618&n=39417&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"0\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39417&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39417&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"科普中国之工匠实验室\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39460\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39460&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694038\"," +
            "\n\t\t\t     \t  \"contName\":\"01\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/038/5694038_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694038&n=39460&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694037\"," +
            "\n\t\t\t     \t  \"contName\":\"02\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/037/5694037_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694037&n=39460&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694036\"," +
            "\n\t\t\t     \t  \"contName\":\"03\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"1\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/036/5694036_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694036&n=39460&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694035\"," +
            "\n\t\t\t     \t  \"contName\":\"04\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/035/5694035_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694035&n=39460&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39460&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39460&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"科普中国之小破孩禁毒\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39461\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39461&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694059\"," +
            "\n\t\t\t     \t  \"contName\":\"01\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/059/5694059_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694059&n=39461&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694058\"," +
            "\n\t\t\t     \t  \"contName\":\"02\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/058/5694058_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694058&n=39461&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694057\"," +
            "\n\t\t\t     \t  \"contName\":\"03\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/057/5694057_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694057&n=39461&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694056\"," +
            "\n\t\t\t     \t  \"contName\":\"04\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/056/5694056_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694056&n=39461&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"1\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39461&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39461&lookType=1\" \n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"name\":\"科普中国之乐乐熊奇幻追踪\"," +
            "\n\t\t\t     \t  \"nodeId\":\"39462\"," +
            "\n\t\t\t     \t  \"lookType\":\"1\"," +
            "\n\t\t\t     \t  \"nodeUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?n=39462&lookType=1&isMobile=0\"," +

            "\n\t\"contents\":[\n\t\t\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694115\"," +
            "\n\t\t\t     \t  \"contName\":\"1\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/115/5694115_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694115&n=39462&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694114\"," +
            "\n\t\t\t     \t  \"contName\":\"2\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/114/5694114_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694114&n=39462&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694113\"," +
            "\n\t\t\t     \t  \"contName\":\"3\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/113/5694113_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694113&n=39462&objType=2\"\n" +
            "\t\t\t     \t  },\n" +

            "\t\t\t\t\t{\n" +
            "\t\t\t     \t  \"contId\":\"5694112\"," +
            "\n\t\t\t     \t  \"contName\":\"4\"," +
            "\n\t\t\t     \t  \"commentNum\":\"0\"," +
            "\n\t\t\t     \t  \"playTimes\":\"0\",\n\t\t\t     \t  \n" +
            "\t\t\t     \t  \"contImage\":\"http://media.example/clt/publish/i1/0005/694/112/5694112_1_zhb.jpg\",\n\t\t\t     \t  \n" +
            "                            \"objType\":\"2\"," +
            "\n                            \"lookType\":\"1\"," +
            "\n                            \"productNodeId\":\"\"," +
            "\n                        \n" +
            "\t\t\t     \t  \"contUrl\":\"http://media.example/clt/pages/clt/rmsx/detailContent.jsp?c=5694112&n=39462&objType=2\"\n" +
            "\t\t\t     \t  }\n" +
            "\t\t],\n" +
            "\t\"isFirstPage\":\"1\",\"isLastPage\":\"0\",\n" +
            "\t\"preUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=0&n=39462&lookType=1\"," +
            "\n\t\"nextUrl\":\"http://media.example/clt/pages/clt/rmsx/contentList.jsp?page=2&n=39462&lookType=1\" \n" +
            "\t\t\t     \t  }\n" +
            "\t\t\t     \t  ]\n" +
            "\t\t\t     \t  }\n" +
            "\t\t\t     \t  ]\n" +
            "\t\t\t     \t  }\n" +
            "";
}
