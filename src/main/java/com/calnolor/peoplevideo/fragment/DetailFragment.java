/*
 * Builds a tabbed page of content categories from a JSON list of nodes, and opens search, cache
 * and watch-history screens from header buttons. On start, while no data has been parsed, it reads
 * the node list from the MMKV entry "首页" if one is stored, or else fetches it over HTTP and stores
 * the body there. parseHeadData turns the nodes into a filtered RecList and posts a result code to
 * mHandler. mHandler drops the code unless the view is alive, clears other queued messages and, on
 * success, rebuilds the ViewPager and TabLayout through setDataToUI. The mIsRefresh flag decides
 * whether outcomes are reported as refresh or first-load results.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mmkv.MMKV;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SearchActivity;
import com.calnolor.peoplevideo.adapter.ColumnXListViewAdapter;
import com.calnolor.peoplevideo.adapter.MyTabPageAdapter;
import com.calnolor.peoplevideo.adapter.ViewPageImageAdapter;
import com.calnolor.peoplevideo.beans.HeadBean;
import com.calnolor.peoplevideo.beans.HeadItemBean;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.calnolor.peoplevideo.views.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页界面
 */
public class DetailFragment extends Fragment {

    TextView viewTitle;
    //搜索按钮
    private LinearLayout mSearchImageButton;
    private  ImageButton downlaod;
    private ImageButton watchRecord;

    //实例
    private static HomeFragment instance = null;
    /**
     * 请求失败
     */
    private final int MSG_REQUEST_FAIL = 0;

    /**
     * 请求成功
     */
    private final int MSG_REQUEST_SUCCESS = 1;

    /**
     * 刷新失败
     */
    private final int MSG_REFRESS_FAIL = 2;

    /**
     * 刷新成功
     */
    private final int MSG_REFRESS_SUCCESS = 3;

    /**
     * 头部刷新成功
     */
    private final int MSG_HEADREFRESS_SUCCESS = 4;

    /**
     * 头部请求成功
     */
    private final int MSG_HEADREQUEST_SUCCESS = 5;

    private LayoutInflater mLayoutInflater = null;

    private View mView = null;

    private LinearLayout mAdsPosLinearLayout = null;

    private TabLayout mTablayoutTopTab;

    private ViewPager mVpHomepageTabContent;

    private ViewFlow mViewFlow = null;

    private List<View> mLists = null;

    private ColumnXListViewAdapter mColumnXListViewAdapter;

    /**
     * Non-null once parseHeadData has started, even if parsing then failed; while it is set,
     * onStart sends no request and onCreateView replays a success code instead.
     */
    public HeadBean mHeadBean = null;

    /**
     * Despite its name, holds the tab name read from shared "nodemoreurl"; setDataToUI selects the
     * tab whose name equals it, and while it is null no tab matches.
     */
    private String requestUrl;

    private View mXListViewHeadRootView;

    private XListView mXListView = null;

    /**
     * Visible categories in node order, replaced on every parse; setDataToUI hands it to the tab
     * adapter.
     */
    private RecList mRecList = null;

    private RecList mCopyRecList = null;

    private ViewPageImageAdapter mViewPageImageAdapter = null;

    private int mPageCount = 0;

    /**
     * Set by the pull-to-refresh callback and cleared by updateInfo, onCreateView and every
     * handled message; request and parse outcomes read it to pick refresh or first-load codes.
     */
    private boolean mIsRefresh = false;

    /**
     * Gate for mHandler: true from onCreateView or updateInfo until onDestroyView, so results
     * arriving after the view is gone are discarded instead of touching its widgets.
     */
    private boolean mIsFragmentAlive = false;

    /**
     * Default MMKV store; while key "首页" holds a value, sendHeadRequest parses that and never goes
     * to the network.
     */
    MMKV kv = MMKV.defaultMMKV();

    String testHongseshipn = null;

    /**
     * 更新页面数据信息
     */
    public void updateInfo() {
        // Restarting in first-load mode makes a parse failure report MSG_REQUEST_FAIL with its
        // toast; when a body is cached, the reload just reparses the stored JSON.
        mIsRefresh = false;
        mIsFragmentAlive = true;

        DialogUtils.getInstance().showProgressDialog(getActivity());
        sendHeadRequest();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static HomeFragment getInstance() {
        // Lazily creates one shared HomeFragment on the first call and returns that same object on
        // later calls.
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    /**
     * 页面数据请求失败后处理
     */
    private void handleMsgRequestFail() {

        DialogUtils.getInstance().closeProgressDialog();

        ToastUtils.getInstance().showToast(getActivity(), "页面数据请求失败，请稍后再试");
    }

    /**
     * 刷新失败后处理
     */
    private void handleMsgRefreshFail() {

        mXListView.stopRefresh();

        ToastUtils.getInstance().showToast(getActivity(), "刷新失败，请稍后再试");
    }

    /**
     * 页面数据请求成功后处理
     */
    private void handleMsgRequestSuccess() {

        DialogUtils.getInstance().closeProgressDialog();

        // The time is formatted on the 24-hour clock, e.g. "14:05:09", and shown as the list's
        // last refresh time.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        Date curDate = new Date();

        mXListView.setRefreshTime(mSimpleDateFormat.format(curDate));

        setDataToUI();
    }

    /**
     * 页面数据刷新成功后处理
     */
    private void handleMsgRefreshSuccess() {

        mXListView.stopRefresh();

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        Date curDate = new Date();

        mXListView.setRefreshTime(mSimpleDateFormat.format(curDate));

        setDataToUI();
    }

    /**
     * 消息处理机制
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The Handler is built with the looper of the thread creating the fragment, so
            // handleMessage runs there; codes arriving after onDestroyView are ignored.
            if (false == mIsFragmentAlive) {
                return;
            }

            mIsRefresh = false;

            // Removes every other queued message, so when several outcomes are pending only the
            // first one handled updates the UI; a failure queued behind a success is discarded.
            mHandler.removeCallbacksAndMessages(null);

            DialogUtils.getInstance().closeProgressDialog();

            if (msg.what == MSG_REQUEST_FAIL) {
                handleMsgRequestFail();
            } else if (msg.what == MSG_REQUEST_SUCCESS) {
                handleMsgRequestSuccess();
            } else if (msg.what == MSG_REFRESS_FAIL) {
                handleMsgRefreshFail();
            } else if (msg.what == MSG_REFRESS_SUCCESS) {
                handleMsgRefreshSuccess();
            } else if(msg.what == MSG_HEADREFRESS_SUCCESS){
                handleMsgRefreshSuccess();
            } else if(msg.what == MSG_HEADREQUEST_SUCCESS){
                handleMsgRefreshSuccess();
            }
        }
    };

    private boolean mIsHeadAlreadyAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {

        // onCreateView runs before onStart, so the list and tab views exist by the time a posted
        // result is handled.
        super.onStart();


        // Requests only while no head data has been parsed yet. "nodemoreurl", when shared, is
        // the tab name to select, not an address.
        if(mHeadBean == null){
            Object MoreURL = PeopleVideoApp.getInstance().getSharedData("nodemoreurl");
            if(MoreURL != null){
                requestUrl = MoreURL.toString();
                Log.i("定位111","=="+requestUrl);
            }
            sendHeadRequest();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mLayoutInflater = inflater;

        mView = inflater.inflate(R.layout.fragment_detail, container, false);

        mTablayoutTopTab = (TabLayout) mView.findViewById(R.id.tablayout_top_tab);
        mVpHomepageTabContent = (ViewPager) mView.findViewById(R.id.vp_homepage_tab_content);



        ImageView mlogo = (ImageView) mView.findViewById(R.id.logo);

        mSearchImageButton = (LinearLayout) mView.findViewById(R.id.tvSearch);
        mSearchImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchButtonClick();
            }
        });

        downlaod = (ImageButton) mView.findViewById(R.id.downlaod);
        // Starts CenterDatailFragment as an activity, passing "我的缓存" under the key "页面"; the cast
        // needs the host activity to be a MainActivity, or it throws ClassCastException.
        downlaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("页面", "我的缓存");
                intent.putExtras(bundle);
                intent.setClass(getActivity(),
                        CenterDatailFragment.class);
                getActivity().startActivity(intent);
                ((MainActivity) getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        watchRecord = (ImageButton) mView.findViewById(R.id.watch_record);
        // Same launch as the download button, but passes "观看记录" under the same key.
        watchRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("页面", "观看记录");
                intent.putExtras(bundle);
                intent.setClass(getActivity(),
                        CenterDatailFragment.class);
                getActivity().startActivity(intent);
                ((MainActivity) getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        mXListView = (XListView) mView.findViewById(R.id.xListView);
        mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(false);

        mXListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

                // Marks the next outcome as a refresh, so request and parse results are reported
                // with refresh codes.
                mIsRefresh = true;

            }
        });

        mIsRefresh = false;
        // Marks the view alive before any code can be handled, so the replay below is not dropped.
        mIsFragmentAlive = true;

        DialogUtils.getInstance().showProgressDialog(getActivity());
        // When the view is rebuilt with data already parsed, onStart will not request again, so
        // this replays the success code to rebuild the tabs from the kept mRecList.
        if (mHeadBean != null) {
            mHandler.sendEmptyMessage(MSG_HEADREQUEST_SUCCESS);
        }

        return mView;
    }


    /**
     * 获取头部信息的数据
     */
    private void sendHeadRequest() {

        // A stored body is parsed synchronously on the calling thread, and parseHeadData posts its
        // own result code.
        if (kv.decodeString("首页") != null) {
            LogUtils.i("腾讯", "首页使用缓存数据");
            parseHeadData(kv.decodeString("首页"));

        }else {
            LogUtils.i("腾讯", "首页使用网络数据");
            // This local shadows the field, so the tab name held in the field is left untouched.
            String requestUrl = new StringBuffer()
                    .append("http://videoserver.example/clt/").append("pages/clt/rmsx/index.jsp").toString();

            HttpUtil.get(requestUrl, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {

                    // The failure code depends on mIsRefresh at the moment the callback runs.
                    if (mIsRefresh) {
                        mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
                    } else {
                        mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    // The body is parsed first and then cached as received, but only when it
                    // holds a valid "nodes" array.
                    parseHeadData(new String(responseBody));
                    try {
                        new JSONObject(new String(responseBody)).getJSONArray("nodes");
                        kv.encode("首页",new String(responseBody));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * 解析头部数据
     *
     * @param strData
     */
    private void parseHeadData(String strData) {

        // Fresh objects on each parse, so a reparse replaces the categories instead of appending
        // to them; mHeadBean is assigned before the JSON is read, so it stays non-null even when
        // the body is invalid.
        mHeadBean = new HeadBean();
        mRecList = new RecList();
        mCopyRecList = new RecList();

        try {
            JSONObject jsonObject = new JSONObject(strData);
            // Throws JSONException when "nodes" is missing or is not an array, which sends the
            // matching failure code from the catch block.
            JSONArray jsonArray = jsonObject.getJSONArray("nodes");
            Log.i("重构","="+jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {

                HeadItemBean tempHeadItemBean = new HeadItemBean();

                JSONObject object = jsonArray.getJSONObject(i);

                RecBean bean = new RecBean();

                // Name and nodeUrl are copied only when the node has them.
                if (object.has("name")) {
                    bean.setHeadName(object.getString("name"));
                }

                if (object.has("nodeUrl")) {
                    bean.setNodeUrl(object.getString("nodeUrl"));
                }

                // Nodes whose name exactly equals one of these strings are left out, and all
                // others keep their JSON order; e.g. nodes "电影", "A", "B" yield tabs A and B at
                // indices 0 and 1.
                if(!bean.getHeadName().equals("直播")
                        && !bean.getHeadName().equals("电影")
                        && !bean.getHeadName().equals("电视")
                        && !bean.getHeadName().equals("资讯")
                        && !bean.getHeadName().equals("娱乐")
                        && !bean.getHeadName().equals("综艺")
                        && !bean.getHeadName().equals("原创")
                        && !bean.getHeadName().equals("动漫")
                        && !bean.getHeadName().equals("纪实")
                        && !bean.getHeadName().equals("体育")
                        && !bean.getHeadName().equals("律师")
                        && !bean.getHeadName().equals("生活")
                        && !bean.getHeadName().equals("法制")
                        && !bean.getHeadName().equals("幼儿动漫")
                        && !bean.getHeadName().equals("纪实频道")
                        && !bean.getHeadName().equals("精选")
                        && !bean.getHeadName().equals("原创自制")){
                    mRecList.getmLists().add(bean);
                }


            }

            // The success code likewise follows mIsRefresh; both head codes end in the same
            // rebuild.
            if (mIsRefresh) {
                Log.i("重构head","1");
                mHandler.sendEmptyMessage(MSG_HEADREFRESS_SUCCESS);
            } else {
                Log.i("重构head","2");
                mHandler.sendEmptyMessage(MSG_HEADREQUEST_SUCCESS);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (mIsRefresh) {
                Log.i("重构head","3");
                mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
            } else {
                Log.i("重构head","4e="+e.getMessage());
                mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
            }
        }

    }


    private void setDataToUI() {

        // Both are null-guarded, since neither is assigned before the first rebuild.
        if (null != mViewFlow) {
            mViewFlow.stopAutoFlowTimer();
        }

        if (null != mAdsPosLinearLayout) {
            mAdsPosLinearLayout.removeAllViews();
        }

        // A new adapter on each rebuild keeps the pages in step with the latest mRecList, and
        // setupWithViewPager then recreates the tabs from the adapter's pages.
        mVpHomepageTabContent.setAdapter(new MyTabPageAdapter(getActivity(),getChildFragmentManager(),mRecList));
        mTablayoutTopTab.setupWithViewPager(mVpHomepageTabContent);

        // 选中名称与传入值相同的标签
        for (int i = 0; i < mRecList.getmLists().size(); i++) {
            // The list index is used as the tab index; e.g. requestUrl "B" with list [A, B]
            // selects tab 1. If names repeat, the last match is selected because each match calls
            // select in turn.
            if (mRecList.getmLists().get(i).getHeadName().equals(requestUrl)) {
                mTablayoutTopTab.getTabAt(i).select();
            }
        }

    }

    /**
     * 搜索图片按钮动作函数
     */
    private void onSearchButtonClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(),
                SearchActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // From here on, mHandler discards every code until a new view is created.
        mIsFragmentAlive = false;
    }

    @Override
    public void onResume() {

        LogUtils.e("Home Fragment", "onResume");
        super.onResume();

    }

    @Override
    public void onStop() {
        LogUtils.e("Home Fragment", "onstop");
        // Closes the progress dialog when the fragment stops, so it does not stay up over the next
        // screen.
        DialogUtils.getInstance().closeProgressDialog();
        super.onStop();

    }

    /**
     * 当屏幕方向改变时处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mViewFlow) {
            // Forwards the new configuration only when a ViewFlow exists.
            mViewFlow.onConfigurationChanged(newConfig);
        }
    }

    class TagObject {
        String objectId;
        String contUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
