/*
 * Runs the search screen as three panels, hot keywords, search results and all works, with one
 * visible at a time. Each HTTP callback parses its JSON into mSearchWorkBean or
 * mSearchRelateResultBean and then posts a message code to mHandler, which runs the matching UI
 * method. A search runs in a fixed chain: searchHeadData fetches at most two works, their header
 * cards are filled, then requestRelateData fetches the related list shown below them. Load-more
 * requests reuse the same beans and are gated by isWorkDataLoading and isRelateDataLoading.
 * mCurrentNotifyPart records the visible panel so the back key can step back one panel at a time.
 */
package com.calnolor.peoplevideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.search.adapter.SearchDetailAdapter;
import com.calnolor.peoplevideo.search.adapter.SearchHotKeyAdapter;
import com.calnolor.peoplevideo.search.adapter.SearchWorkDetailAdapter;
import com.calnolor.peoplevideo.search.bean.Key;
import com.calnolor.peoplevideo.search.bean.SearchRelateItem;
import com.calnolor.peoplevideo.search.bean.SearchRelateResultBean;
import com.calnolor.peoplevideo.search.bean.SearchWorkBean;
import com.calnolor.peoplevideo.search.bean.SearchWorkResultItem;
import com.calnolor.peoplevideo.search.bean.TVItem;
import com.calnolor.peoplevideo.search.bean.TVNumberList;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.JsonUtils;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    /**
     * Message codes sent to mHandler by the parse and failure paths; each code selects one branch
     * in handleMessage.
     */
    private static final int MSG_HOT_KEY_DATA_READY                 = 0;
    private static final int MSG_SEARCH_DETAIL_DATA_READY           = 1;
    private static final int MSG_SEARCH_WORK_DATA_READY             = 2;
    static final int         MSG_SEARCH_WORK_MORE_DATA              = 3;
    static final int         MSG_SEARCH_RELATE_MORE_DATA            = 4;
    static final int         MSG_SEARCH_RELATE_TYPE_DATA            = 5;

    /**
     * The parse methods post these codes instead of touching views themselves, so every view
     * update for search data goes through this single dispatch point.
     */
    private Handler          mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // finish() clears mIsActivityAlive, so any response that arrives after the screen has
            // been closed is dropped here rather than updating views that are going away.
            if(mIsActivityAlive) {
                if (msg.what == MSG_HOT_KEY_DATA_READY) {
                    handleHotKeyDataReady();
                } else if (msg.what == MSG_SEARCH_DETAIL_DATA_READY) {
                    // This closes the progress dialog opened by onSearchButtonClicked.
                    // MSG_SEARCH_WORK_DATA_READY does not close it, because the search chain goes
                    // on to requestRelateData and only ends when this message arrives.
                    DialogUtils.getInstance().closeProgressDialog();
                    handleSearchDetailDataReady();
                } else if (msg.what == MSG_SEARCH_WORK_DATA_READY) {
                    // Header data is ready. This step fills the work cards and then starts the
                    // related-data request, which keeps the progress dialog open.
                    handleSearchDetailHeaderDataReady();
                } else if (msg.what == MSG_SEARCH_WORK_MORE_DATA) {
                    // This closes the dialog opened by requestAllWorkData. That dialog is shown
                    // for both the first all-works load and each later page.
                    DialogUtils.getInstance().closeProgressDialog();
                    handleSearchAllWorkDataReady();
                } else if (msg.what == MSG_SEARCH_RELATE_MORE_DATA) {
                    // This closes the dialog opened by requestMoreRelateData. The message is sent
                    // on success, on parse error and on HTTP failure.
                    DialogUtils.getInstance().closeProgressDialog();
                    handleSearchMoreRelateDataReady();
                } else if (msg.what == MSG_SEARCH_RELATE_TYPE_DATA) {
                    // No dialog is closed here, because a sort-label click starts its request
                    // without opening one.
                    handleSearchTypeRelateDataReady();
                }
            }
        }
    };

    // 第一部分
    private EditText         mSearchEditText;

    private Button           mSearchButton;

    private LinearLayout     mSearchHotKeyLinearLayout;
    private GridView         mSeachHotKeyGridView;

    /**
     * A new adapter is built each time hot keywords arrive. Its click callback feeds the chosen
     * keyword back into the normal search path.
     */
    private SearchHotKeyAdapter mSearchHotKeyAdapter;

    private LinearLayout    mSearchDetailLinearLayout;
    private TextView        mAllVideoTextView;
    /**
     * This list holds the related results, with the inflated work header attached as its header
     * view.
     */
    private XListView       mSearchDetailXListView;
    private SearchDetailAdapter mSearchDetailAdapter;
    /**
     * Filled by getHotKeyData from the "keys" array of the response, then handed to
     * mSearchHotKeyAdapter.
     */
    private ArrayList<Key>      mHotkeyBeans;

    private LinearLayout    mSearchWorkDetailLinearLayout;
    private XListView       mSearchWorkDetailXListView;
    private SearchWorkDetailAdapter mSearchWorkDetailAdapter;

    // 搜索XListView的head
    private LinearLayout    mXListViewHeadLinearLayout;

    // 第一部分View
    private LinearLayout    mVideoHeadPartOne;
    private ImageView       mVideoPictureHeadImageViewOne;
    private TextView        mVideoCategoryTitleTextViewOne;
    private TextView        mActorNameTextViewOne;
    private TextView        mLocationTextViewOne;

    // 播放列表View
    private TextView        mPlayTextViewOne;

    private LinearLayout    mSectionLinearLayoutPart1;
    private TextView        mSectionTextView1Part1;
    private ImageView       mSectionImageView1Part1;
    private TextView        mSectionTextView2Part1;
    private ImageView       mSectionImageView2Part1;
    private TextView        mSectionTextView3Part1;
    private ImageView       mSectionImageView3Part1;
    private TextView        mSectionTextView4Part1;
    private ImageView       mSectionImageView4Part1;
    private TextView        mSectionTextView5Part1;
    private ImageView       mSectionImageView5Part1;
    private TextView        mSectionTextView6Part1;

    // 第二部分View
    private LinearLayout    mVideoHeadPartTwo;
    private ImageView       mVideoPictureHeadImageViewTwo;
    private TextView        mVideoCategoryTitleTextViewTwo;
    private TextView        mActorNameTextViewTwo;
    private TextView        mLocationTextViewTwo;

    private TextView        mPlayTextViewTwo;

    private LinearLayout    mSectionLinearLayoutPart2;
    private TextView        mSectionTextView1Part2;
    private ImageView       mSectionImageView1Part2;
    private TextView        mSectionTextView2Part2;
    private ImageView       mSectionImageView2Part2;
    private TextView        mSectionTextView3Part2;
    private ImageView       mSectionImageView3Part2;
    private TextView        mSectionTextView4Part2;
    private ImageView       mSectionImageView4Part2;
    private TextView        mSectionTextView5Part2;
    private ImageView       mSectionImageView5Part2;
    private TextView        mSectionTextView6Part2;

    // 相关度选择View
    private TextView        mFindVideoCountTextView;
    private TextView        mNewestTextView;
    private TextView        mWatchMostTextView;
    private TextView        mScoreHighestTextView;
    private int orderType = 0;

    /**
     * Set from the edit text by onSearchButtonClicked. The sort labels and requestAllWorkData read
     * it again, so they always query the last submitted keyword.
     */
    private String           mKeyWord;

    /**
     * Set true by the all-works onLoadMore just before requestAllWorkData runs. While it is true,
     * requestAllWorkData follows nextUrl instead of restarting at the first page, and
     * handleSearchAllWorkDataReady appends instead of rebuilding.
     */
    private boolean          isWorkDataLoading = false;                    // 作品专区是否处于下一页加载状态
    /**
     * Set true by the related list's onLoadMore and cleared by handleSearchMoreRelateDataReady. It
     * blocks a second load-more request while one is still running.
     */
    private boolean          isRelateDataLoading = false;                  // 搜索相关结果是否处于下一页加载状态

    /**
     * Replaced with a new bean for each search by parseSearchHeadData. requestAllWorkData clears
     * its result list in place, and parseSearchWorkData appends to that list.
     */
    private SearchWorkBean   mSearchWorkBean;
    /**
     * Replaced by parseRelateData for each new search. After a sort-label click, the existing bean
     * is kept and its list is cleared and refilled.
     */
    private SearchRelateResultBean mSearchRelateResultBean;

    /**
     * Set by a sort-label click before requestRelateData runs. parseRelateData reads it to keep
     * the old bean and send MSG_SEARCH_RELATE_TYPE_DATA, and requestRelateData's onFailure reads
     * it to skip closing a dialog that was never opened. Every exit path resets it to false.
     */
    private boolean isClickTypeTextView = false;
    /**
     * Holds the text of the selected sort label, compared against getString values. A click on the
     * label that is already selected does nothing.
     */
    private String currentSelectedName = "";

    /**
     * Ensures the header view is built and added to mSearchDetailXListView only once over the
     * activity's life.
     */
    private boolean hasAddHeaderAlready = false;

    /**
     * Cleared in finish(); mHandler checks it before running any UI update.
     */
    private boolean mIsActivityAlive = true;

    /**
     * PART_FIRST is the hot-keyword panel, PART_SECOND the search-result panel and PART_THIRD the
     * all-works panel. onKeyDown uses the value to choose where the back key goes.
     */
    private enum NotifyPart {
        PART_FIRST, PART_SECOND, PART_THIRD
    };

    private NotifyPart mCurrentNotifyPart = NotifyPart.PART_FIRST;
    /**
     * Set true for each work entry parsed from the head response. Set false when that request
     * fails or its parsing throws.
     */
    private boolean hasWorks = false;

    /**
     * Closes the analytics page session that onResume opens under the same "SearchActivity" name.
     */
    @Override
    protected void onPause() {
        LogUtils.e("Search Activity", "onPause");
        super.onPause();

        UMengAnalyticsTools.onPageEnd("SearchActivity");
        UMengAnalyticsTools.onPause(this);
    }

    /**
     * Runs after a sort-label click has refilled the related list. The bean object is the same one
     * handleSearchDetailDataReady gave the adapter, so a notify is enough and no new adapter is
     * needed.
     */
    private void handleSearchTypeRelateDataReady() {

        // Only the value "1" disables pull-to-load here. Any other value, "0" included, leaves it
        // enabled.
        if (mSearchRelateResultBean.getIsLastPage().equals("1")) { // 最后一页
            mSearchDetailXListView.setPullLoadEnable(false);
        } else {
            mSearchDetailXListView.setPullLoadEnable(true);
        }
        mSearchDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after a related load-more attempt ends, whether it succeeded or failed. The flag check
     * skips the update when no load-more was pending.
     */
    private void handleSearchMoreRelateDataReady() {
        if (isRelateDataLoading) {
            // The flag is cleared first so the next pull can start a new request. If the request
            // failed, isLastPage is unchanged, so pull-to-load stays as it was.
            isRelateDataLoading = false;
            if (mSearchRelateResultBean.getIsLastPage().equals("1")) { // 最后一页
                mSearchDetailXListView.setPullLoadEnable(false);
            } else {
                mSearchDetailXListView.setPullLoadEnable(true);
            }
            // Ends the footer's loading state that the XListView shows while onLoadMore is
            // pending.
            mSearchDetailXListView.stopLoadMore();
            mSearchDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves both all-works flows. While isWorkDataLoading is true, the response was an appended
     * page and the existing adapter is refreshed. Otherwise it was the first full load started
     * from prepareToshowSearchWorkDetainPager, and the list is built from scratch.
     */
    private void handleSearchAllWorkDataReady() {
        if (isWorkDataLoading) {
            isWorkDataLoading = false;
            // Unlike the related list, this checks for "0". Any other value is treated as the last
            // page and disables pull-to-load.
            if (mSearchWorkBean.getIsLastPage().equals("0")) { // 不是最后一页
                mSearchWorkDetailXListView.setPullLoadEnable(true);
            } else {
                mSearchWorkDetailXListView.setPullLoadEnable(false);
            }
            mSearchWorkDetailXListView.stopLoadMore();
            mSearchWorkDetailAdapter.notifyDataSetChanged();
        } else {
            toshowSearchWorkDetainPager();
        }
    }

    private void handleHotKeyDataReady() {
        showSearchKeyHotPage();
        // Clicking a hot keyword writes it into the edit text before calling
        // onSearchButtonClicked. That method reads the keyword from the edit text, not from this
        // callback's argument.
        mSearchHotKeyAdapter = new SearchHotKeyAdapter(this, new SearchHotKeyAdapter.SearchHotKeyItemClickListener() {
            @Override
            public void onSearchHotKeyItemClick(int position, String ketword) {
                mSearchEditText.setText(ketword);
                onSearchButtonClicked();
            }
        });
        mSearchHotKeyAdapter.setItems(mHotkeyBeans);
        mSeachHotKeyGridView.setAdapter(mSearchHotKeyAdapter);
    }

    /**
     * Inflates the shared header with no parent, because the XListView attaches it later through
     * addHeaderView. It looks up both work cards and the sort labels, and wires the three
     * sort-label click handlers.
     */
    private void initXListViewHead() {
        mXListViewHeadLinearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.search_xlist_view_head, null);

        mVideoHeadPartOne = (LinearLayout) mXListViewHeadLinearLayout.findViewById(R.id.video_head_part_one);
        mVideoPictureHeadImageViewOne = (ImageView) mXListViewHeadLinearLayout
                .findViewById(R.id.video_picture_head_image_view_one);
        mVideoCategoryTitleTextViewOne = (TextView) mXListViewHeadLinearLayout
                .findViewById(R.id.video_category_title_text_view_one);
        mActorNameTextViewOne = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.actor_name_text_view_one);
        mLocationTextViewOne = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.location_text_view_one);

        mPlayTextViewOne = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.play_text_view_one);

        mSectionLinearLayoutPart1 = (LinearLayout) mXListViewHeadLinearLayout
                .findViewById(R.id.section_linear_layout_part1);
        mSectionTextView1Part1 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view1_part1);
        mSectionImageView1Part1 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view1_part1);

        mSectionTextView2Part1 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view2_part1);
        mSectionImageView2Part1 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view2_part1);

        mSectionTextView3Part1 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view3_part1);
        mSectionImageView3Part1 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view3_part1);

        mSectionTextView4Part1 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view4_part1);
        mSectionImageView4Part1 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view4_part1);

        mSectionTextView5Part1 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view5_part1);
        mSectionImageView5Part1 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view5_part1);

        mSectionTextView6Part1 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view6_part1);

        mVideoHeadPartTwo = (LinearLayout) mXListViewHeadLinearLayout.findViewById(R.id.video_head_part_two);
        mVideoPictureHeadImageViewTwo = (ImageView) mXListViewHeadLinearLayout
                .findViewById(R.id.video_picture_head_image_view_two);
        mVideoCategoryTitleTextViewTwo = (TextView) mXListViewHeadLinearLayout
                .findViewById(R.id.video_category_title_text_view_two);
        mActorNameTextViewTwo = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.actor_name_text_view_two);
        mLocationTextViewTwo = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.location_text_view_two);

        mPlayTextViewTwo = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.play_text_view_two);

        mSectionLinearLayoutPart2 = (LinearLayout) mXListViewHeadLinearLayout
                .findViewById(R.id.section_linear_layout_part2);
        mSectionTextView1Part2 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view1_part2);
        mSectionImageView1Part2 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view1_part2);

        mSectionTextView2Part2 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view2_part2);
        mSectionImageView2Part2 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view2_part2);

        mSectionTextView3Part2 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view3_part2);
        mSectionImageView3Part2 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view3_part2);

        mSectionTextView4Part2 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view4_part2);
        mSectionImageView4Part2 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view4_part2);

        mSectionTextView5Part2 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view5_part2);
        mSectionImageView5Part2 = (ImageView) mXListViewHeadLinearLayout.findViewById(R.id.section_image_view5_part2);

        mSectionTextView6Part2 = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.section_text_view6_part2);

        mFindVideoCountTextView = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.find_video_count_text_view);

        mNewestTextView = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.newest_text_view);
        mNewestTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is ignored when this label is already selected, or before any related
                // result exists to re-sort.
                if (!currentSelectedName.equals(getString(R.string.newest))
                        && mSearchRelateResultBean != null) {
                    resetRelateTypeTextView();
                    currentSelectedName = getString(R.string.newest);
                    mNewestTextView.setTextColor(getResources().getColor(R.color.blue));
                    // The count from the last related response is parsed as an int. With 0
                    // results, only the label colours change and no request is sent.
                    if (Integer.parseInt(mSearchRelateResultBean.getCount()) > 0) {
                        // Set before the request so that parseRelateData reuses the current bean
                        // and reports MSG_SEARCH_RELATE_TYPE_DATA instead of rebuilding the detail
                        // page.
                        isClickTypeTextView = true;
                        // This label sends orderType 0, the same value a new search uses by
                        // default. The other two labels send 2 and 3.
                        requestRelateData(mKeyWord, 0);
                    }
                }
            }
        });

        mWatchMostTextView = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.watch_text_view);
        mWatchMostTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!currentSelectedName.equals(getString(R.string.watch))
                        && mSearchRelateResultBean != null) {
                    resetRelateTypeTextView();
                    currentSelectedName = getString(R.string.watch);
                    mWatchMostTextView.setTextColor(getResources().getColor(R.color.blue));
                    if (Integer.parseInt(mSearchRelateResultBean.getCount()) > 0) {
                        isClickTypeTextView = true;
                        // The watch label requests page 1 again with orderType 2.
                        requestRelateData(mKeyWord, 2);
                    }
                }
            }
        });

        mScoreHighestTextView = (TextView) mXListViewHeadLinearLayout.findViewById(R.id.score_text_view);
        mScoreHighestTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!currentSelectedName.equals(getString(R.string.score))
                        && mSearchRelateResultBean != null) {
                    resetRelateTypeTextView();
                    currentSelectedName = getString(R.string.score);
                    mScoreHighestTextView.setTextColor(getResources().getColor(R.color.blue));
                    if (Integer.parseInt(mSearchRelateResultBean.getCount()) > 0) {
                        isClickTypeTextView = true;
                        // The score label requests page 1 again with orderType 3.
                        requestRelateData(mKeyWord, 3);
                    }
                }
            }
        });
    }

    /**
     * All three labels are set to black before the caller turns the chosen one blue, so exactly
     * one label is highlighted.
     */
    private void resetRelateTypeTextView() {
        mNewestTextView.setTextColor(getResources().getColor(R.color.black));
        mWatchMostTextView.setTextColor(getResources().getColor(R.color.black));
        mScoreHighestTextView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The header is reused for every keyword, so the slots an earlier work hid are shown again
     * before this work's episode count hides its own.
     */
    private void showSectionSlots(LinearLayout section) {
        section.setVisibility(View.VISIBLE);
        for (int i = 0; i < section.getChildCount(); i++) {
            section.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills episode slots for the first work card. Six text slots are separated by five image
     * views. For a list of n episodes with n below 6, slots n+1 to 6 and the images after them
     * become INVISIBLE, which keeps their layout space. For example, size 3 hides text slots 4 to
     * 6 and images 4 and 5. A size of 6 or more leaves all slots visible.
     */
    private void initSectionPart1(SearchWorkResultItem searchWorkResultItem) {
        // Only works whose objType is "0" get an episode strip; any other type hides the whole
        // section.
        if ("0".equals(searchWorkResultItem.getObjType())) {
            showSectionSlots(mSectionLinearLayoutPart1);
            int size = searchWorkResultItem.getTvNumberList().getContents().size();
            // An empty episode list hides the section entirely instead of showing six blank slots.
            if (size == 0) {
                mSectionLinearLayoutPart1.setVisibility(View.GONE);
            } else if (size == 1) {
                mSectionTextView2Part1.setVisibility(View.INVISIBLE);
                mSectionImageView2Part1.setVisibility(View.INVISIBLE);
                mSectionTextView3Part1.setVisibility(View.INVISIBLE);
                mSectionImageView3Part1.setVisibility(View.INVISIBLE);
                mSectionTextView4Part1.setVisibility(View.INVISIBLE);
                mSectionImageView4Part1.setVisibility(View.INVISIBLE);
                mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                mSectionImageView5Part1.setVisibility(View.INVISIBLE);
                mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (size == 2) {
                mSectionTextView3Part1.setVisibility(View.INVISIBLE);
                mSectionImageView3Part1.setVisibility(View.INVISIBLE);
                mSectionTextView4Part1.setVisibility(View.INVISIBLE);
                mSectionImageView4Part1.setVisibility(View.INVISIBLE);
                mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                mSectionImageView5Part1.setVisibility(View.INVISIBLE);
                mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (size == 3) {
                mSectionTextView4Part1.setVisibility(View.INVISIBLE);
                mSectionImageView4Part1.setVisibility(View.INVISIBLE);
                mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                mSectionImageView5Part1.setVisibility(View.INVISIBLE);
                mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (size == 4) {
                mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                mSectionImageView5Part1.setVisibility(View.INVISIBLE);
                mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (size == 5) {
                mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            }

            // All six slots share one TagObject. The content reference is built as
            // "n=<nodeId>&c=<contId>", so nodeId 12 and contId 345 give "n=12&c=345".
            TagObject tagObject = new TagObject();
            String contUrl = "n=" + searchWorkResultItem.getNodeId() + "&c=" + searchWorkResultItem.getContId();
            tagObject.setContUrl(contUrl);
            tagObject.setObjectType(searchWorkResultItem.getObjType());
            tagObject.setLookType(searchWorkResultItem.getLookType());
            mSectionTextView1Part1.setTag(tagObject);
            mSectionTextView1Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    // Slots 1 to 5 pass their own position as dramaSel, so this slot requests
                    // episode 1.
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 1, tagObject.getLookType());
                }
            });

            mSectionTextView2Part1.setTag(tagObject);
            mSectionTextView2Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 2, tagObject.getLookType());
                }
            });

            mSectionTextView3Part1.setTag(tagObject);
            mSectionTextView3Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 3, tagObject.getLookType());
                }
            });

            mSectionTextView4Part1.setTag(tagObject);
            mSectionTextView4Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 4, tagObject.getLookType());
                }
            });

            mSectionTextView5Part1.setTag(tagObject);
            mSectionTextView5Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 5, tagObject.getLookType());
                }
            });

            mSectionTextView6Part1.setTag(tagObject);
            mSectionTextView6Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    // The sixth slot passes 0. workToDetailActivity only adds dramasel when it is
                    // above 0, so this slot opens the detail screen without a chosen episode.
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                }
            });
        } else {
            // Non-"0" objType: no episode strip is shown for this card.
            mSectionLinearLayoutPart1.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same as initSectionPart1, but for the second work card's slot views.
     */
    private void initSectionPart2(SearchWorkResultItem searchWorkResultItem) {
        if ("0".equals(searchWorkResultItem.getObjType())) {
            // The reset is needed because the header is reused. An earlier keyword's short episode
            // list could have left slots here hidden.
            showSectionSlots(mSectionLinearLayoutPart2);
            int size = searchWorkResultItem.getTvNumberList().getContents().size();

            // With 0 episodes the section is hidden, while 1 to 5 hide the trailing slots. For
            // example, 4 episodes hide text slots 5 and 6 and image 5.
            if (size == 0) {
                mSectionLinearLayoutPart2.setVisibility(View.GONE);
            } else if (size == 1) {
                mSectionTextView2Part2.setVisibility(View.INVISIBLE);
                mSectionImageView2Part2.setVisibility(View.INVISIBLE);
                mSectionTextView3Part2.setVisibility(View.INVISIBLE);
                mSectionImageView3Part2.setVisibility(View.INVISIBLE);
                mSectionTextView4Part2.setVisibility(View.INVISIBLE);
                mSectionImageView4Part2.setVisibility(View.INVISIBLE);
                mSectionTextView5Part2.setVisibility(View.INVISIBLE);
                mSectionImageView5Part2.setVisibility(View.INVISIBLE);
                mSectionTextView6Part2.setVisibility(View.INVISIBLE);

            } else if (size == 2) {
                mSectionTextView3Part2.setVisibility(View.INVISIBLE);
                mSectionImageView3Part2.setVisibility(View.INVISIBLE);
                mSectionTextView4Part2.setVisibility(View.INVISIBLE);
                mSectionImageView4Part2.setVisibility(View.INVISIBLE);
                mSectionTextView5Part2.setVisibility(View.INVISIBLE);
                mSectionImageView5Part2.setVisibility(View.INVISIBLE);
                mSectionTextView6Part2.setVisibility(View.INVISIBLE);
            } else if (size == 3) {
                mSectionTextView4Part2.setVisibility(View.INVISIBLE);
                mSectionImageView4Part2.setVisibility(View.INVISIBLE);
                mSectionTextView5Part2.setVisibility(View.INVISIBLE);
                mSectionImageView5Part2.setVisibility(View.INVISIBLE);
                mSectionTextView6Part2.setVisibility(View.INVISIBLE);
            } else if (size == 4) {
                mSectionTextView5Part2.setVisibility(View.INVISIBLE);
                mSectionImageView5Part2.setVisibility(View.INVISIBLE);
                mSectionTextView6Part2.setVisibility(View.INVISIBLE);
            } else if (size == 5) {
                mSectionTextView6Part2.setVisibility(View.INVISIBLE);
            }

            // This card's slots share one tag that points at the second work. Its URL is built the
            // same way, as "n=<nodeId>&c=<contId>".
            TagObject tagObject = new TagObject();
            String contUrl = "n=" + searchWorkResultItem.getNodeId() + "&c=" + searchWorkResultItem.getContId();
            tagObject.setContUrl(contUrl);
            tagObject.setObjectType(searchWorkResultItem.getObjType());
            tagObject.setLookType(searchWorkResultItem.getLookType());
            mSectionTextView1Part2.setTag(tagObject);
            mSectionTextView1Part2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 1, tagObject.getLookType());
                }
            });

            mSectionTextView2Part2.setTag(tagObject);
            mSectionTextView2Part2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 2, tagObject.getLookType());
                }
            });

            mSectionTextView3Part2.setTag(tagObject);
            mSectionTextView3Part2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 3, tagObject.getLookType());
                }
            });

            mSectionTextView4Part2.setTag(tagObject);
            mSectionTextView4Part2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 4, tagObject.getLookType());
                }
            });

            mSectionTextView5Part2.setTag(tagObject);
            mSectionTextView5Part2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 5, tagObject.getLookType());
                }
            });

            mSectionTextView6Part2.setTag(tagObject);
            mSectionTextView6Part2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    // As in the first card, the sixth slot passes 0, so no dramasel extra is sent.
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                }
            });
        } else {
            mSectionLinearLayoutPart2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from the head response, which holds at most two works because
     * searchHeadData asks for pageSize=2. It then starts the related-data request, the next step
     * of the search chain. Nothing happens if the head response was never parsed.
     */
    private void handleSearchDetailHeaderDataReady() {
        if (mSearchWorkBean != null) {
            if (!hasAddHeaderAlready) {
                // Building the header on the first data arrival keeps the header out of the list
                // until a search has run.
                hasAddHeaderAlready = true;
                initXListViewHead();
                mVideoHeadPartOne.setVisibility(View.VISIBLE);
                mVideoHeadPartTwo.setVisibility(View.VISIBLE);
                // The header is added here, and the adapter is set only later in
                // handleSearchDetailDataReady. Older platform ListViews reject header views added
                // after an adapter has been set.
                mSearchDetailXListView.addHeaderView(mXListViewHeadLinearLayout);
            } else {
                // On later searches the cards are shown or hidden to match the new result count.
                // The count switch below makes the final decision.
                if (mSearchWorkBean.getSearchResult().size() == 0) {
                    mVideoHeadPartOne.setVisibility(View.GONE);
                    mVideoHeadPartTwo.setVisibility(View.GONE);
                } else {
                    mVideoHeadPartOne.setVisibility(View.VISIBLE);
                    mVideoHeadPartTwo.setVisibility(View.VISIBLE);
                }
            }


            // Shows the total work count, for example "全部作品(7)". Clicking this label opens the
            // all-works panel only when that count is above 2.
            mAllVideoTextView.setText("全部作品(" + mSearchWorkBean.getCount() + ")");
            // With 0 works both cards are hidden. With 1 work only card one is filled and card two
            // hidden. With 2 or more, the first two entries fill both cards.
            if (mSearchWorkBean.getSearchResult().size() == 0) { // 没有作品
                mVideoHeadPartOne.setVisibility(View.GONE);
                mVideoHeadPartTwo.setVisibility(View.GONE);
            } else if (mSearchWorkBean.getSearchResult().size() == 1) {
                // 作品专区的第一个
                SearchWorkResultItem searchWorkResultItemPartOne =
                        (SearchWorkResultItem) mSearchWorkBean.getSearchResult().get(0);
                if (StringUtils.isNotEmpty(searchWorkResultItemPartOne.getImg())) {
                    // Picasso loads the cover asynchronously. It is skipped when the image field
                    // is empty, so the view keeps whatever image it last showed.
                    Picasso.with(this).load(searchWorkResultItemPartOne.getImg()).into(mVideoPictureHeadImageViewOne);
                }
                mVideoCategoryTitleTextViewOne.setText(searchWorkResultItemPartOne.getContName());
                mActorNameTextViewOne.setText(searchWorkResultItemPartOne.getActors());
                mLocationTextViewOne.setText(searchWorkResultItemPartOne.getAREA());

                TagObject tagObject = new TagObject();
                String contUrl = "n=" + searchWorkResultItemPartOne.getNodeId() + "&c="
                        + searchWorkResultItemPartOne.getContId();
                tagObject.setContUrl(contUrl);
                tagObject.setObjectType(searchWorkResultItemPartOne.getObjType());
                tagObject.setLookType(searchWorkResultItemPartOne.getLookType());
                // Tag and listener are reset on each fill so the play button opens the work now in
                // this card; dramaSel 0 means no episode is preselected.
                mPlayTextViewOne.setTag(tagObject);
                mPlayTextViewOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TagObject tagObject = (TagObject) v.getTag();
                        workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                    }
                });
                // 设置播放列表
                initSectionPart1(searchWorkResultItemPartOne);

                // Only one work exists, so the second card stays hidden even though the first-time
                // branch above made it visible.
                mVideoHeadPartTwo.setVisibility(View.GONE);
            } else {
                // 作品专区的第一个
                SearchWorkResultItem searchWorkResultItemPartOne =
                        (SearchWorkResultItem) mSearchWorkBean.getSearchResult().get(0);
                if (StringUtils.isNotEmpty(searchWorkResultItemPartOne.getImg())) {
                    Picasso.with(this)
                            .load(searchWorkResultItemPartOne.getImg())
                            .into(mVideoPictureHeadImageViewOne);
                }
                mVideoCategoryTitleTextViewOne.setText(searchWorkResultItemPartOne.getContName());
                mActorNameTextViewOne.setText(searchWorkResultItemPartOne.getActors());
                mLocationTextViewOne.setText(searchWorkResultItemPartOne.getAREA());

                // 播放事件---------------------------------------------
                TagObject tagObject = new TagObject();
                String contUrl = "n=" + searchWorkResultItemPartOne.getNodeId() + "&c="
                        + searchWorkResultItemPartOne.getContId();
                tagObject.setContUrl(contUrl);
                tagObject.setObjectType(searchWorkResultItemPartOne.getObjType());
                tagObject.setLookType(searchWorkResultItemPartOne.getLookType());
                mPlayTextViewOne.setTag(tagObject);
                mPlayTextViewOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TagObject tagObject = (TagObject) v.getTag();
                        workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                    }
                });

                // 设置播放列表
                initSectionPart1(searchWorkResultItemPartOne);

                // 作品专区的第二个
                SearchWorkResultItem searchWorkResultItemPartTwo =
                        (SearchWorkResultItem) mSearchWorkBean.getSearchResult().get(1);
                if (StringUtils.isNotEmpty(searchWorkResultItemPartTwo.getImg())) {
                    Picasso.with(this)
                            .load(searchWorkResultItemPartTwo.getImg())
                            .into(mVideoPictureHeadImageViewTwo);
                }
                mVideoCategoryTitleTextViewTwo.setText(searchWorkResultItemPartTwo.getContName());
                mActorNameTextViewTwo.setText(searchWorkResultItemPartTwo.getActors());
                mLocationTextViewTwo.setText(searchWorkResultItemPartTwo.getAREA());

                // 播放事件--------------------------------------------
                TagObject tagObject1 = new TagObject();
                String contUrl1 = "n=" + searchWorkResultItemPartTwo.getNodeId() + "&c="
                        + searchWorkResultItemPartTwo.getContId();
                tagObject1.setContUrl(contUrl1);
                tagObject1.setObjectType(searchWorkResultItemPartTwo.getObjType());
                tagObject1.setLookType(searchWorkResultItemPartTwo.getLookType());
                mPlayTextViewTwo.setTag(tagObject1);
                mPlayTextViewTwo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TagObject tagObject = (TagObject) v.getTag();
                        workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                    }
                });

                // 设置播放列表
                initSectionPart2(searchWorkResultItemPartTwo);
            }

            // Each new search starts sorted by newest. isClickTypeTextView is false on this path,
            // so parseRelateData builds a fresh bean and replies with
            // MSG_SEARCH_DETAIL_DATA_READY.
            resetRelateTypeTextView();
            mNewestTextView.setTextColor(getResources().getColor(R.color.blue));
            currentSelectedName = getString(R.string.newest);
            requestRelateData(mKeyWord, 0);
        }
    }

    /**
     * Last step of the search chain. It switches to the results panel, binds a new adapter to the
     * related list and sets up its load-more paging.
     */
    private void handleSearchDetailDataReady() {
        showSearchDetailPage();

        mSearchDetailAdapter = new SearchDetailAdapter(this);
        // With zero related items, one SearchRelateItem flagged by setmIsFakeData(true) is
        // appended. The adapter is then never given an empty list.
        if (mSearchRelateResultBean.getRelatedResourceList().size() == 0) {
            SearchRelateItem fakeSearchRelateItem = new SearchRelateItem();
            fakeSearchRelateItem.setmIsFakeData(true);
            mSearchRelateResultBean.getRelatedResourceList().add(fakeSearchRelateItem);
        }
        mSearchDetailAdapter.setItems(mSearchRelateResultBean.getRelatedResourceList());
        mSearchDetailXListView.setAdapter(mSearchDetailAdapter);
        mSearchDetailXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

        // Pull-to-load starts enabled only when the response does not mark the last page with "1".
        if (mSearchRelateResultBean.getIsLastPage().equals("1")) { // 最后一页
            mSearchDetailXListView.setPullLoadEnable(false);
        } else {
            mSearchDetailXListView.setPullLoadEnable(true);
        }

        mSearchDetailXListView.setXListViewListener(new XListView.IXListViewListener() {

            // Left empty because initView turns pull-to-refresh off for this list.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // A pull is ignored while a load-more request is running or once the last page is
                // reached. The flag is set before the request so a second pull cannot start a
                // duplicate.
                if (!isRelateDataLoading) {
                    if (mSearchRelateResultBean.getIsLastPage().equals("0")) { // 不是最后一页
                        isRelateDataLoading = true;
                        requestMoreRelateData();
                    }
                }
            }
        });

        // Writes the related total, for example "共找到12个结果", into the header that initXListViewHead
        // created. The header has always been built by this point in the chain.
        mFindVideoCountTextView.setText("共找到" + mSearchRelateResultBean.getCount() + "个结果");
    }

    /**
     * Each show method sets mCurrentNotifyPart together with the visibilities. onKeyDown relies on
     * the two staying in step.
     */
    private void showSearchKeyHotPage() {
        mCurrentNotifyPart = NotifyPart.PART_FIRST;
        mSearchHotKeyLinearLayout.setVisibility(View.VISIBLE);
        mSearchDetailLinearLayout.setVisibility(View.GONE);
        mSearchWorkDetailLinearLayout.setVisibility(View.GONE);
    }

    private void showSearchDetailPage() {
        mCurrentNotifyPart = NotifyPart.PART_SECOND;
        mSearchHotKeyLinearLayout.setVisibility(View.GONE);
        mSearchDetailLinearLayout.setVisibility(View.VISIBLE);
        mSearchWorkDetailLinearLayout.setVisibility(View.GONE);
    }

    private void showSearchWorkDetailPager() {
        mCurrentNotifyPart = NotifyPart.PART_THIRD;
        mSearchHotKeyLinearLayout.setVisibility(View.GONE);
        mSearchDetailLinearLayout.setVisibility(View.GONE);
        mSearchWorkDetailLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * initView must run before getHotKeyData, because the hot-key response handler writes to views
     * that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        getHotKeyData();
    }

    /**
     * Reached from the all-works label when count is above 2. If the two-item head response was
     * already the last page, its list is shown without a new request. Otherwise requestAllWorkData
     * fetches the full list.
     */
    private void prepareToshowSearchWorkDetainPager() {
        showSearchWorkDetailPager();

        if (mSearchWorkBean.getIsLastPage().equals("1")) { // 最后一页
            toshowSearchWorkDetainPager();
        } else {
            // isWorkDataLoading is false on this path, so requestAllWorkData clears the current
            // results and requests from the start with isAll=1.
            requestAllWorkData();
        }
    }

    /**
     * Works in two modes chosen by isWorkDataLoading. A load-more follows the nextUrl from the
     * last response. A fresh load empties mSearchWorkBean's list and builds an isAll=1 query for
     * mKeyWord. Both modes end in MSG_SEARCH_WORK_MORE_DATA, which closes the dialog shown here.
     */
    private void requestAllWorkData() {
        LogUtils.e("searchWorksData detail", mSearchWorkBean.getNextUrl());
        String requestUrl;
        if (isWorkDataLoading) {
            requestUrl = mSearchWorkBean.getNextUrl();
        } else {
            // The list is cleared before the new request so the two header works are not repeated
            // when the full list is appended.
            mSearchWorkBean.getSearchResult().clear();

            StringBuffer sb = new StringBuffer();
            sb.append("http://video-server.example/clt/").append("pages/clt/rmsx/searchWorksData.jsp");

            // Uri.encode percent-encodes the keyword, so a space becomes %20 and non-ASCII text is
            // sent as UTF-8 escapes.
            String params = "?keyWord=" + Uri.encode(mKeyWord) + "&isAll=1";
            sb.append(params);
            requestUrl = sb.toString();
        }

        DialogUtils.getInstance().showProgressDialog(this);
        HttpUtil.get(requestUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                // A failure still sends the message, so the dialog closes and the loading flag is
                // reset. A failed first load still builds the panel, over the list that was just
                // cleared.
                mHandler.sendEmptyMessage(MSG_SEARCH_WORK_MORE_DATA);
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                String content = new String(arg2);
                parseSearchWorkData(content);
                super.onSuccess(arg0, arg1, arg2);
            }
        });
    }

    /**
     * Binds a new adapter over mSearchWorkBean's current result list and wires the all-works
     * load-more. Pull-to-load is enabled only while isLastPage is "0".
     */
    private void toshowSearchWorkDetainPager() {

        mSearchWorkDetailAdapter = new SearchWorkDetailAdapter(this);
        mSearchWorkDetailAdapter.setItems(mSearchWorkBean.getSearchResult());
        mSearchWorkDetailXListView.setAdapter(mSearchWorkDetailAdapter);
        if (mSearchWorkBean.getIsLastPage().equals("0")) { // 不是最后一页
            mSearchWorkDetailXListView.setPullLoadEnable(true);
        } else {
            mSearchWorkDetailXListView.setPullLoadEnable(false);
        }
        mSearchWorkDetailXListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The same guard as the related list: nothing happens while a page is loading or
                // after the last page. The flag is set before requestAllWorkData so that it
                // follows nextUrl.
                if (!isWorkDataLoading) {
                    if (mSearchWorkBean.getIsLastPage().equals("0")) { // 不是最后一页
                        isWorkDataLoading = true;
                        requestAllWorkData();
                    }
                }
            }
        });
    }

    /**
     * Looks up the views of the three panels. Both XListViews start with pull-to-refresh and
     * load-more turned off. Load-more is switched on later, once a response shows that more pages
     * exist.
     */
    @Override
    protected void initView() {

        // 初始化
        mSearchEditText = (EditText) findViewById(R.id.search_edit_text);
        mSearchButton = (Button) findViewById(R.id.search_button);
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchButtonClicked();
            }
        });

        mSearchHotKeyLinearLayout = (LinearLayout) findViewById(R.id.search_hot_key_linear_layout);
        mSeachHotKeyGridView = (GridView) findViewById(R.id.seach_hot_key_grid_view);

        mSearchDetailLinearLayout = (LinearLayout) findViewById(R.id.search_detail_linear_layout);
        mAllVideoTextView = (TextView) findViewById(R.id.all_video_text_view);
        mAllVideoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header already shows up to two works, so the all-works panel opens only when
                // the count exceeds 2.
                if (Integer.parseInt(mSearchWorkBean.getCount()) > 2) {
                    prepareToshowSearchWorkDetainPager();
                }
            }
        });

        mSearchDetailXListView = (XListView) findViewById(R.id.search_detail_xlist_view);
        mSearchDetailXListView.setPullRefreshEnable(false);
        mSearchDetailXListView.setPullLoadEnable(false);
        // Turns off the overscroll glow on the results list.
        mSearchDetailXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mSearchWorkDetailLinearLayout = (LinearLayout) findViewById(R.id.search_work_detail_linear_layout);
        mSearchWorkDetailXListView = (XListView) findViewById(R.id.search_work_detail_xlist_view);
        mSearchWorkDetailXListView.setPullRefreshEnable(false);
        mSearchWorkDetailXListView.setPullLoadEnable(false);
        mSearchWorkDetailXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    /**
     * Fetches the hot keywords once, at creation. It uses the onSuccess(int, String) overload, so
     * the body arrives as text. Each entry's word and url are optional. The ready message is sent
     * only when parsing finishes; on an exception the grid gets no adapter.
     */
    private void getHotKeyData() {
        StringBuffer sb = new StringBuffer();
        sb.append("http://video-server.example/clt/").append("pages/clt/rmsx/keyWordsData.jsp");
        HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(Throwable error, String content) {
                // A failed request only logs through the base class; no message is sent.
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                mHotkeyBeans = new ArrayList<Key>();
                try {
                    JSONArray jArray = new JSONObject(content).getJSONArray("keys");
                    int count = jArray.length();
                    for (int i = 0; i < count; i++) {
                        Key key = new Key();
                        JSONObject obj = jArray.getJSONObject(i);
                        if (obj.has("word")) {
                            key.setWord(obj.getString("word"));
                        }
                        if (obj.has("url")) {
                            key.setUrl(obj.getString("url"));
                        }
                        mHotkeyBeans.add(key);
                    }
                    // Sent only after all entries have been added, so handleHotKeyDataReady sees
                    // the complete list.
                    mHandler.sendEmptyMessage(MSG_HOT_KEY_DATA_READY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts the search chain. The progress dialog opened here is closed when the related data is
     * reported, or by the failure handlers of searchHeadData or requestRelateData. An empty
     * keyword only shows a toast.
     */
    private void onSearchButtonClicked() {
        mKeyWord = mSearchEditText.getText().toString();
        if (StringUtils.isNotEmpty(mKeyWord)) {
            DialogUtils.getInstance().showProgressDialog(this);
            searchHeadData(mKeyWord);
        } else {
            ToastUtils.getInstance().showToast(this, getString(R.string.keydatanull));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so that handler messages already queued are ignored from this
        // point on.
        mIsActivityAlive = false;
    }

    /**
     * Back moves from all-works to results, and from results to hot keywords. On the hot-keyword
     * panel it falls through to the default handling, which closes the screen. The method returns
     * true when it switched panels itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mCurrentNotifyPart == NotifyPart.PART_FIRST) { //第一界面显示的是热词界面
                flag = super.onKeyDown(keyCode, event);
            } else if(mCurrentNotifyPart == NotifyPart.PART_SECOND) { //第二界面显示的是搜索结果界面
                showSearchKeyHotPage();
            } else if(mCurrentNotifyPart == NotifyPart.PART_THIRD) { //第三界面显示的是全部作品界面
                showSearchDetailPage();
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * Asks for page 1 with pageSize=2, enough for the two header cards. The full list is fetched
     * separately by requestAllWorkData.
     */
    private void searchHeadData(String keyword) {
        StringBuffer sb = new StringBuffer();
        sb.append("http://video-server.example/clt/").append("pages/clt/rmsx/searchWorksData.jsp");

        String params = "?keyWord=" + Uri.encode(keyword) + "&pageSize=2&page=1";
        sb.append(params);
        HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                hasWorks = false;
                // Closed here because on failure no later step of the chain runs to close the
                // dialog.
                DialogUtils.getInstance().closeProgressDialog();
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String content = new String(arg2);
                parseSearchHeadData(content);
                super.onSuccess(arg0, arg1, arg2);
            }
        });
    }

    /**
     * Builds a new SearchWorkBean for this keyword. Each field is copied only when
     * JsonUtils.isJsonDataEffective accepts it, and missing fields keep the bean defaults. On
     * success it posts MSG_SEARCH_WORK_DATA_READY. On an exception no message is posted and the
     * chain stops here.
     */
    private void parseSearchHeadData(String json) {
        mSearchWorkBean = new SearchWorkBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (JsonUtils.isJsonDataEffective(jsonObject, "count"))
                mSearchWorkBean.setCount(jsonObject.getString("count"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isFirstPage"))
                mSearchWorkBean.setIsFirstPage(jsonObject.getString("isFirstPage"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isLastPage"))
                mSearchWorkBean.setIsLastPage(jsonObject.getString("isLastPage"));

            if (JsonUtils.isJsonDataEffective(jsonObject, "preUrl"))
                mSearchWorkBean.setPreUrl(jsonObject.getString("preUrl"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "nextUrl"))
                mSearchWorkBean.setNextUrl(jsonObject.getString("nextUrl"));

            // This uses has() rather than isJsonDataEffective, so a present but empty searchResult
            // array still parses as zero works.
            if (jsonObject.has("searchResult")) {
                JSONArray jsonArray = jsonObject.getJSONArray("searchResult");
                int count = jsonArray.length();

                for (int i = 0; i < count; i++) {
                    // Set inside the loop, so it becomes true only when at least one entry exists.
                    hasWorks = true;
                    JSONObject searchWorkResultItemJsonObj = jsonArray.getJSONObject(i);
                    SearchWorkResultItem searchWorkResultItem = new SearchWorkResultItem();

                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "contId"))
                        searchWorkResultItem.setCondId(searchWorkResultItemJsonObj.getString("contId"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "nodeId"))
                        searchWorkResultItem.setNodeId(searchWorkResultItemJsonObj.getString("nodeId"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "contName"))
                        searchWorkResultItem.setContName(searchWorkResultItemJsonObj.getString("contName"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "creator"))
                        searchWorkResultItem.setCreator(searchWorkResultItemJsonObj.getString("creator"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "actors"))
                        searchWorkResultItem.setActors(searchWorkResultItemJsonObj.getString("actors"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "AREA"))
                        searchWorkResultItem.setAREA(searchWorkResultItemJsonObj.getString("AREA"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "contImage"))
                        searchWorkResultItem.setImg(searchWorkResultItemJsonObj.getString("contImage"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "objType"))
                        searchWorkResultItem.setObjType(searchWorkResultItemJsonObj.getString("objType"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "lookType"))
                        searchWorkResultItem.setLookType(searchWorkResultItemJsonObj.getString("lookType"));

                    Log.e("SearchDebug", "tvNumberList effective : " + JsonUtils
                            .isJsonDataEffective(searchWorkResultItemJsonObj, "tvNumberList"));
                    // An episode list is attached only when tvNumberList passes the check.
                    // initSectionPart1 and initSectionPart2 read its contents size.
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "tvNumberList")) {
                        Log.e("SearchDebug", "content------------");
                        JSONObject tvNumberListJsonObj = searchWorkResultItemJsonObj
                                .getJSONObject("tvNumberList");
                        TVNumberList tvNumberList = new TVNumberList();
                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "isFirstPage"))
                            tvNumberList.setIsFirstPage(tvNumberListJsonObj.getString("isFirstPage"));
                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "isLastPage"))
                            tvNumberList.setIsLastPage(tvNumberListJsonObj.getString("isLastPage"));

                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "preUrl"))
                            tvNumberList.setPreUrl(tvNumberListJsonObj.getString("preUrl"));
                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "nextUrl"))
                            tvNumberList.setNextUrl(tvNumberListJsonObj.getString("nextUrl"));

                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "contents")) {
                            JSONArray contentObj = tvNumberListJsonObj.getJSONArray("contents");
                            int jCount = contentObj.length();

                            for (int j = 0; j < jCount; j++) {
                                TVItem tVItem = new TVItem();
                                JSONObject tVItemObj = contentObj.getJSONObject(j);
                                // Each episode field is copied only when the check on
                                // tVItemObj passes. Fields that fail the check stay at
                                // the TVItem defaults.
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "contId"))
                                    tVItem.setContId(tVItemObj.getString("contId"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "contName"))
                                    tVItem.setContName(tVItemObj.getString("contName"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "productId"))
                                    tVItem.setProductId(tVItemObj.getString("productId"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "orderType"))
                                    tVItem.setOrderType(tVItemObj.getString("orderType"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "playUrl"))
                                    tVItem.setPlayUrl(tVItemObj.getString("playUrl"));
                                tvNumberList.getContents().add(tVItem);
                            }
                        }
                        Log.e("SearchDebug", "setTvNumberList");
                        searchWorkResultItem.setTvNumberList(tvNumberList);
                    }
                    mSearchWorkBean.getSearchResult().add(searchWorkResultItem);
                }
            }
            Log.e("SearchDebug", "parse done");
            // Posted after the whole response is parsed, so the header code sees the complete
            // result list.
            mHandler.sendEmptyMessage(MSG_SEARCH_WORK_DATA_READY);
        } catch (Exception e) {
            Log.e("SearchDebug", "catch-----------");
            hasWorks = false;
        }
    }

    /**
     * Always requests page 1 with the given orderType. Later pages come from the response's
     * nextUrl through requestMoreRelateData.
     */
    private void requestRelateData(String keyword, int orderType) {
        StringBuffer sb = new StringBuffer();
        sb.append("http://video-server.example/clt/").append("pages/clt/rmsx/searchRelatedData.jsp");
        sb.append("?keyWord=" + Uri.encode(keyword)).append("&page=1").append("&orderType=" + orderType);
        LogUtils.e("RelateData Url", sb.toString());
        HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                // A sort-label click opens no dialog, so the dialog is closed only on the search
                // path. The flag is reset so the next request is not mistaken for a sort click.
                if (!isClickTypeTextView) {
                    DialogUtils.getInstance().closeProgressDialog();
                }
                isClickTypeTextView = false;
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String content = new String(arg2);
                parseRelateData(content);
                super.onSuccess(arg0, arg1, arg2);
            }
        });
    }

    /**
     * Has two modes. After a sort-label click, the current bean is kept and its list emptied, so
     * the adapter bound earlier shows the new order after MSG_SEARCH_RELATE_TYPE_DATA. Otherwise a
     * new bean is built for a fresh search, and MSG_SEARCH_DETAIL_DATA_READY builds the adapter.
     */
    private void parseRelateData(String json) {
        // The null check routes a sort click that comes before any result to the fresh-bean
        // branch. In practice the click handlers already require a non-null bean.
        if (isClickTypeTextView && mSearchRelateResultBean != null) {
            mSearchRelateResultBean.getRelatedResourceList().clear();
        } else {
            mSearchRelateResultBean = new SearchRelateResultBean();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (JsonUtils.isJsonDataEffective(jsonObject, "count"))
                mSearchRelateResultBean.setCount(jsonObject.getString("count"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isFirstPage"))
                mSearchRelateResultBean.setIsFirstPage(jsonObject.getString("isFirstPage"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isLastPage"))
                mSearchRelateResultBean.setIsLastPage(jsonObject.getString("isLastPage"));

            if (JsonUtils.isJsonDataEffective(jsonObject, "preUrl"))
                mSearchRelateResultBean.setPreUrl(jsonObject.getString("preUrl"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "nextUrl"))
                mSearchRelateResultBean.setNextUrl(jsonObject.getString("nextUrl"));

            // With or without a related list, the same message is sent, so the results panel still
            // appears with only the header.
            if (JsonUtils.isJsonDataEffective(jsonObject, "relatedResourceList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("relatedResourceList");
                int count = jsonArray.length();

                for (int i = 0; i < count; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    SearchRelateItem mSearchRelateItem = new SearchRelateItem();

                    if (JsonUtils.isJsonDataEffective(obj, "contId"))
                        mSearchRelateItem.setContId(obj.getString("contId"));
                    if (JsonUtils.isJsonDataEffective(obj, "contName"))
                        mSearchRelateItem.setContName(obj.getString("contName"));
                    if (JsonUtils.isJsonDataEffective(obj, "commentNum"))
                        mSearchRelateItem.setCommentNum(obj.getString("commentNum"));
                    if (JsonUtils.isJsonDataEffective(obj, "filmLength"))
                        mSearchRelateItem.setFilmLength(obj.getString("filmLength"));
                    if (JsonUtils.isJsonDataEffective(obj, "contImage"))
                        mSearchRelateItem.setContImage(obj.getString("contImage"));
                    if (JsonUtils.isJsonDataEffective(obj, "contUrl"))
                        mSearchRelateItem.setContUrl(obj.getString("contUrl"));
                    if (JsonUtils.isJsonDataEffective(obj, "objType"))
                        mSearchRelateItem.setObjType(obj.getString("objType"));

                    if (JsonUtils.isJsonDataEffective(obj, "contSummary"))
                        mSearchRelateItem.setContSummary(obj.getString("contSummary"));
                    if (JsonUtils.isJsonDataEffective(obj, "lookType"))
                        mSearchRelateItem.setLookType(obj.getString("lookType"));

                    mSearchRelateResultBean.getRelatedResourceList().add(mSearchRelateItem);
                }
                if (isClickTypeTextView) {
                    isClickTypeTextView = false;
                    mHandler.sendEmptyMessage(MSG_SEARCH_RELATE_TYPE_DATA);
                } else {
                    mHandler.sendEmptyMessage(MSG_SEARCH_DETAIL_DATA_READY);
                }
            } else { // 没有相关作品数据
                if (isClickTypeTextView) {
                    isClickTypeTextView = false;
                    mHandler.sendEmptyMessage(MSG_SEARCH_RELATE_TYPE_DATA);
                } else {
                    mHandler.sendEmptyMessage(MSG_SEARCH_DETAIL_DATA_READY);
                }
            }
        } catch (Exception e) {
            // On a parse exception no message is sent. Only the flag is reset, so the next request
            // is treated normally.
            isClickTypeTextView = false;
        }
    }

    /**
     * Appends works to the existing mSearchWorkBean and updates its paging fields from the
     * response. MSG_SEARCH_WORK_MORE_DATA is posted on success and on exception, so the dialog
     * closes and isWorkDataLoading is reset either way.
     */
    private void parseSearchWorkData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (JsonUtils.isJsonDataEffective(jsonObject, "count"))
                mSearchWorkBean.setCount(jsonObject.getString("count"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isFirstPage"))
                mSearchWorkBean.setIsFirstPage(jsonObject.getString("isFirstPage"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isLastPage"))
                mSearchWorkBean.setIsLastPage(jsonObject.getString("isLastPage"));

            if (JsonUtils.isJsonDataEffective(jsonObject, "preUrl"))
                mSearchWorkBean.setPreUrl(jsonObject.getString("preUrl"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "nextUrl"))
                mSearchWorkBean.setNextUrl(jsonObject.getString("nextUrl"));

            // As in the head parser, has() is used here, so an empty array appends nothing but
            // still updates the paging fields.
            if (jsonObject.has("searchResult")) {
                JSONArray jsonArray = jsonObject.getJSONArray("searchResult");
                int count = jsonArray.length();
                for (int i = 0; i < count; i++) {
                    JSONObject searchWorkResultItemJsonObj = jsonArray.getJSONObject(i);
                    SearchWorkResultItem searchWorkResultItem = new SearchWorkResultItem();

                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "contId"))
                        searchWorkResultItem.setCondId(searchWorkResultItemJsonObj.getString("contId"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "nodeId"))
                        searchWorkResultItem.setNodeId(searchWorkResultItemJsonObj.getString("nodeId"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "contName"))
                        searchWorkResultItem.setContName(searchWorkResultItemJsonObj.getString("contName"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "creator"))
                        searchWorkResultItem.setCreator(searchWorkResultItemJsonObj.getString("creator"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "actors"))
                        searchWorkResultItem.setActors(searchWorkResultItemJsonObj.getString("actors"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "AREA"))
                        searchWorkResultItem.setAREA(searchWorkResultItemJsonObj.getString("AREA"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "contImage"))
                        searchWorkResultItem.setImg(searchWorkResultItemJsonObj.getString("contImage"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "objType"))
                        searchWorkResultItem.setObjType(searchWorkResultItemJsonObj.getString("objType"));
                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "lookType"))
                        searchWorkResultItem.setLookType(searchWorkResultItemJsonObj.getString("lookType"));

                    if (JsonUtils.isJsonDataEffective(searchWorkResultItemJsonObj, "tvNumberList")) {
                        JSONObject tvNumberListJsonObj = searchWorkResultItemJsonObj
                                .getJSONObject("tvNumberList");
                        TVNumberList tvNumberList = new TVNumberList();
                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "isFirstPage"))
                            tvNumberList.setIsFirstPage(tvNumberListJsonObj.getString("isFirstPage"));
                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "isLastPage"))
                            tvNumberList.setIsLastPage(tvNumberListJsonObj.getString("isLastPage"));

                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "preUrl"))
                            tvNumberList.setPreUrl(tvNumberListJsonObj.getString("preUrl"));
                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "nextUrl"))
                            tvNumberList.setNextUrl(tvNumberListJsonObj.getString("nextUrl"));

                        if (JsonUtils.isJsonDataEffective(tvNumberListJsonObj, "contents")) {
                            JSONArray contentObj = tvNumberListJsonObj.getJSONArray("contents");
                            int jCount = contentObj.length();
                            for (int j = 0; j < jCount; j++) {
                                TVItem tVItem = new TVItem();
                                JSONObject tVItemObj = contentObj.getJSONObject(j);
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "contId"))
                                    tVItem.setContId(tVItemObj.getString("contId"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "contName"))
                                    tVItem.setContName(tVItemObj.getString("contName"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "productId"))
                                    tVItem.setProductId(tVItemObj.getString("productId"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "orderType"))
                                    tVItem.setOrderType(tVItemObj.getString("orderType"));
                                if (JsonUtils.isJsonDataEffective(tVItemObj, "playUrl"))
                                    tVItem.setPlayUrl(tVItemObj.getString("playUrl"));
                                tvNumberList.getContents().add(tVItem);
                            }
                        }
                        searchWorkResultItem.setTvNumberList(tvNumberList);
                    }
                    mSearchWorkBean.getSearchResult().add(searchWorkResultItem);
                }
            }
            // Posted after all entries are appended, so the adapter notify in
            // handleSearchAllWorkDataReady sees the whole page.
            mHandler.sendEmptyMessage(MSG_SEARCH_WORK_MORE_DATA);
        } catch (Exception e) {
            Log.e("SearchDebug", "catch-----------");
            mHandler.sendEmptyMessage(MSG_SEARCH_WORK_MORE_DATA);
        }
    }

    /**
     * Requests the nextUrl stored from the last related response, unchanged. For sorted results,
     * that URL comes from the re-sorted page 1 response.
     */
    private void requestMoreRelateData() {
        LogUtils.e("RelateData Url", mSearchRelateResultBean.getNextUrl());
        DialogUtils.getInstance().showProgressDialog(this);
        HttpUtil.get(mSearchRelateResultBean.getNextUrl(), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                mHandler.sendEmptyMessage(MSG_SEARCH_RELATE_MORE_DATA);
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String content = new String(arg2);
                parseMoreRelateData(content);
                super.onSuccess(arg0, arg1, arg2);
            }
        });
    }

    /**
     * Appends the next page to mSearchRelateResultBean's existing list and updates its count and
     * paging fields. MSG_SEARCH_RELATE_MORE_DATA is posted on every path, so isRelateDataLoading
     * is reset and the footer stops loading.
     */
    private void parseMoreRelateData(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (JsonUtils.isJsonDataEffective(jsonObject, "count"))
                mSearchRelateResultBean.setCount(jsonObject.getString("count"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isFirstPage"))
                mSearchRelateResultBean.setIsFirstPage(jsonObject.getString("isFirstPage"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "isLastPage"))
                mSearchRelateResultBean.setIsLastPage(jsonObject.getString("isLastPage"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "preUrl"))
                mSearchRelateResultBean.setPreUrl(jsonObject.getString("preUrl"));
            if (JsonUtils.isJsonDataEffective(jsonObject, "nextUrl"))
                mSearchRelateResultBean.setNextUrl(jsonObject.getString("nextUrl"));

            if (JsonUtils.isJsonDataEffective(jsonObject, "relatedResourceList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("relatedResourceList");
                int count = jsonArray.length();

                for (int i = 0; i < count; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    SearchRelateItem mSearchRelateItem = new SearchRelateItem();

                    if (JsonUtils.isJsonDataEffective(obj, "contId"))
                        mSearchRelateItem.setContId(obj.getString("contId"));
                    if (JsonUtils.isJsonDataEffective(obj, "contName"))
                        mSearchRelateItem.setContName(obj.getString("contName"));
                    if (JsonUtils.isJsonDataEffective(obj, "commentNum"))
                        mSearchRelateItem.setCommentNum(obj.getString("commentNum"));
                    if (JsonUtils.isJsonDataEffective(obj, "filmLength"))
                        mSearchRelateItem.setFilmLength(obj.getString("filmLength"));
                    if (JsonUtils.isJsonDataEffective(obj, "contImage"))
                        mSearchRelateItem.setContImage(obj.getString("contImage"));
                    if (JsonUtils.isJsonDataEffective(obj, "contUrl"))
                        mSearchRelateItem.setContUrl(obj.getString("contUrl"));
                    if (JsonUtils.isJsonDataEffective(obj, "objType"))
                        mSearchRelateItem.setObjType(obj.getString("objType"));

                    if (JsonUtils.isJsonDataEffective(obj, "contSummary"))
                        mSearchRelateItem.setContSummary(obj.getString("contSummary"));
                    if (JsonUtils.isJsonDataEffective(obj, "lookType"))
                        mSearchRelateItem.setLookType(obj.getString("lookType"));

                    mSearchRelateResultBean.getRelatedResourceList().add(mSearchRelateItem);
                }
                // Both branches post the same message. A response without a list still ends the
                // load-more and updates isLastPage.
                mHandler.sendEmptyMessage(MSG_SEARCH_RELATE_MORE_DATA);
            } else { // 没有相关作品数据
                mHandler.sendEmptyMessage(MSG_SEARCH_RELATE_MORE_DATA);
            }
        } catch (Exception e) {
            mHandler.sendEmptyMessage(MSG_SEARCH_RELATE_MORE_DATA);
        }
    }

    /**
     * Opens DetailActivity for one work. objType is parsed to an int and added to the detail URL
     * with contUrl. For example, "n=12&c=345" with objType "0" gives
     * ...detailContent.jsp?n=12&c=345&objType=0. dramasel is added only when above 0. Any
     * exception, such as a non-numeric objType, is swallowed, and no screen opens.
     */
    private void workToDetailActivity(String contUrl, String objType, int dramaSel, String lookType) {
        try {
            int objectid = Integer.parseInt(objType);
            String url = "http://video-server.example/clt/pages/clt/rmsx/detailContent.jsp?" + contUrl + "&objType="
                    + objectid;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("objectid", objectid);
            bundle.putString("conturl", url);
            bundle.putString("look_type", lookType);
            // Only slots 1 to 5 pass a positive value. Play buttons and slot 6 pass 0, so the
            // extra is left out.
            if(dramaSel >0)
            bundle.putInt("dramasel", dramaSel);
            intent.putExtras(bundle);
            intent.setClass(SearchActivity.this, DetailActivity.class);
            startActivity(intent);
            // Slides the new screen in from the right.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page session that onPause closes.
        UMengAnalyticsTools.onPageStart("SearchActivity");
        UMengAnalyticsTools.onResume(this);
    }
}
