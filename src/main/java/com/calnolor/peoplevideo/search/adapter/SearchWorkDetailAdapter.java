/*
 * Turns search results for works into list rows. getView inflates a row, builds a holder of its
 * views with setViewHolder, and fills the poster, title, actors and area from the
 * SearchWorkResultItem at that position. Each row's clickable views carry a TagObject holding an
 * "n=...&c=..." content string, the object type and the look type. Their click handlers read that
 * TagObject back and pass it to workToDetailActivity, which builds an Intent for DetailActivity.
 * initSectionPart1 fills the episode strip, which is shown only when objType is "0"; it hides
 * unused slots according to the episode count and gives each slot its own episode index.
 */
package com.calnolor.peoplevideo.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.SearchActivity;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.search.bean.SearchWorkResultItem;
import com.calnolor.peoplevideo.usercenter.adapter.MyBaseAdapter;
import com.calnolor.peoplevideo.utils.StringUtils;

/**
 * 类功能说明：作品详情适配器
 */
public class SearchWorkDetailAdapter extends MyBaseAdapter {
    /**
     * Context used to load images with Picasso and to start DetailActivity; workToDetailActivity
     * also casts it to SearchActivity for the slide transition.
     */
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * 初始化
     *
     * @param contex
     */
    public SearchWorkDetailAdapter(Context contex) {
        this.mContext = contex;

        // The inflater is created once here and used by every getView call.
        mLayoutInflater = LayoutInflater.from(contex);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row in place of the incoming convertView, and setViewHolder
        // must run before getTag, since the holder read on the next step is the one it stores.
        convertView = mLayoutInflater.inflate(R.layout.search_xlistview_head_item, null);
        setViewHolder(convertView);

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // When the inherited items list is null, the newly inflated row is returned unfilled and
        // without click handlers.
        if (null != items) {

            SearchWorkResultItem searchWorkResultItem = (SearchWorkResultItem) items
                    .get(position);

            // The poster is requested only for a non-empty image string; otherwise the ImageView
            // keeps whatever the layout gives it.
            if (StringUtils.isNotEmpty(searchWorkResultItem.getImg())) {
                Picasso.with(mContext)
                        .load(searchWorkResultItem.getImg())
                        .into(viewHolder.mVideoPictureHeadImageViewOne);
            }
            viewHolder.mVideoCategoryTitleTextViewOne
                    .setText(searchWorkResultItem.getContName());
            viewHolder.mActorNameTextViewOne.setText(searchWorkResultItem.getActors());
            viewHolder.mLocationTextViewOne.setText(searchWorkResultItem.getAREA());

            TagObject tagObject = new TagObject();

            // The content string joins the node and content ids, so nodeId 12 and contId 34 give
            // "n=12&c=34"; workToDetailActivity appends it to its page address.
            String contUrl = "n=" + searchWorkResultItem.getNodeId() + "&c=" + searchWorkResultItem.getContId();

            tagObject.setContUrl(contUrl);
            tagObject.setObjectType(searchWorkResultItem.getObjType());
            tagObject.setLookType(searchWorkResultItem.getLookType());

            // The TagObject is stored as the view's tag so the listener reads its data from the
            // clicked view rather than from this call's locals.
            viewHolder.mPlayTextViewOne.setTag(tagObject);

            viewHolder.mPlayTextViewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    // Passing 0 as dramaSel leaves the episode extra out of the Bundle, so the
                    // play button opens the work without preselecting an episode.
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                }
            });

            // The episode strip is filled after the header fields, using the same item and holder.
            initSectionPart1(viewHolder, searchWorkResultItem, position);

        }//end if null
        return convertView;
    }


    /**
     * 初始化剧集
     *
     * @param viewHolder
     * @param searchWorkResultItem
     * @param position
     */
    private void initSectionPart1(ViewHolder viewHolder, SearchWorkResultItem searchWorkResultItem, int position) {

        Log.e("0000 tag objType:", searchWorkResultItem.getObjType());
        Log.e("0000 tag position:", position + "");

        // Only an objType exactly equal to "0" shows the episode strip; any other value, including
        // null, reaches the else branch and hides the whole strip.
        if ("0".equals(searchWorkResultItem.getObjType())) {

            Log.e("0000 tag size:", searchWorkResultItem.getTvNumberList().getContents().size() + "");

            // The count of episode entries decides how many of the six slots stay visible.
            int count = searchWorkResultItem.getTvNumberList().getContents().size();

            // With no episodes, GONE removes the strip together with the space it takes.
            if (count == 0) {

                viewHolder.mSectionLinearLayoutPart1.setVisibility(View.GONE);
            } else if (count == 1) {
                viewHolder.mSectionTextView2Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView2Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView3Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView3Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView4Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView4Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView5Part1.setVisibility(View.INVISIBLE);

                // Slot 6 has only a text view, so there is no image to hide for it in any branch.
                viewHolder.mSectionTextView6Part1.setVisibility(View.INVISIBLE);

            } else if (count == 2) {
                viewHolder.mSectionTextView3Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView3Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView4Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView4Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView5Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (count == 3) {
                viewHolder.mSectionTextView4Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView4Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView5Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (count == 4) {
                viewHolder.mSectionTextView5Part1.setVisibility(View.INVISIBLE);
                viewHolder.mSectionImageView5Part1.setVisibility(View.INVISIBLE);

                viewHolder.mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            } else if (count == 5) {
                viewHolder.mSectionTextView6Part1.setVisibility(View.INVISIBLE);
            }
            // One TagObject is shared by all six slots; they differ only in the dramaSel index
            // each listener passes.
            TagObject tagObject = new TagObject();

            String contUrl = "n=" + searchWorkResultItem.getNodeId() + "&c=" + searchWorkResultItem.getContId();

            tagObject.setContUrl(contUrl);
            tagObject.setObjectType(searchWorkResultItem.getObjType());
            tagObject.setLookType(searchWorkResultItem.getLookType());

            /**
             * 剧集一
             */
            viewHolder.mSectionTextView1Part1.setTag(tagObject);

            // Slot 1 passes episode index 1; slots 2 to 5 below pass 2 to 5 in the same way.
            viewHolder.mSectionTextView1Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 1, tagObject.getLookType());
                }
            });
            /**
             * 剧集二
             */
            viewHolder.mSectionTextView2Part1.setTag(tagObject);

            viewHolder.mSectionTextView2Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 2, tagObject.getLookType());
                }
            });
            /**
             * 剧集三
             */
            viewHolder.mSectionTextView3Part1.setTag(tagObject);

            viewHolder.mSectionTextView3Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 3, tagObject.getLookType());
                }
            });
            /**
             * 剧集四
             */
            viewHolder.mSectionTextView4Part1.setTag(tagObject);

            viewHolder.mSectionTextView4Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 4, tagObject.getLookType());
                }
            });
            /**
             * 剧集五
             */
            viewHolder.mSectionTextView5Part1.setTag(tagObject);

            viewHolder.mSectionTextView5Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 5, tagObject.getLookType());
                }
            });
            /**
             * 剧集全集
             */
            viewHolder.mSectionTextView6Part1.setTag(tagObject);

            // Slot 6 passes 0, like the play button, so it opens the detail page with no episode
            // extra.
            viewHolder.mSectionTextView6Part1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagObject tagObject = (TagObject) v.getTag();
                    workToDetailActivity(tagObject.getContUrl(), tagObject.getObjectType(), 0, tagObject.getLookType());
                }
            });
        } else {
            // For any objType other than "0", the whole strip is removed from the layout.
            viewHolder.mSectionLinearLayoutPart1.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化holderview
     */
    private void setViewHolder(View convertView) {
        // Each view is looked up once and the holder is stored as the row's tag, which getView
        // reads straight back; every id used here must exist in search_xlistview_head_item.
        ViewHolder viewHolder = new ViewHolder();

        //视频分类
        viewHolder.mVideoPictureHeadImageViewOne = (ImageView) convertView.findViewById(R.id.video_picture_head_image_view_one);
        viewHolder.mVideoCategoryTitleTextViewOne = (TextView) convertView.findViewById(R.id.video_category_title_text_view_one);
        viewHolder.mActorNameTextViewOne = (TextView) convertView.findViewById(R.id.actor_name_text_view_one);
        viewHolder.mLocationTextViewOne = (TextView) convertView.findViewById(R.id.location_text_view_one);
        viewHolder.mPlayTextViewOne = (TextView) convertView.findViewById(R.id.play_text_view_one);

        //剧集
        viewHolder.mSectionLinearLayoutPart1 = (LinearLayout) convertView.findViewById(R.id.section_linear_layout_part1);

        viewHolder.mSectionTextView1Part1 = (TextView) convertView.findViewById(R.id.section_text_view1_part1);
        viewHolder.mSectionImageView1Part1 = (ImageView) convertView.findViewById(R.id.section_image_view1_part1);

        viewHolder.mSectionTextView2Part1 = (TextView) convertView.findViewById(R.id.section_text_view2_part1);
        viewHolder.mSectionImageView2Part1 = (ImageView) convertView.findViewById(R.id.section_image_view2_part1);

        viewHolder.mSectionTextView3Part1 = (TextView) convertView.findViewById(R.id.section_text_view3_part1);
        viewHolder.mSectionImageView3Part1 = (ImageView) convertView.findViewById(R.id.section_image_view3_part1);

        viewHolder.mSectionTextView4Part1 = (TextView) convertView.findViewById(R.id.section_text_view4_part1);
        viewHolder.mSectionImageView4Part1 = (ImageView) convertView.findViewById(R.id.section_image_view4_part1);

        viewHolder.mSectionTextView5Part1 = (TextView) convertView.findViewById(R.id.section_text_view5_part1);
        viewHolder.mSectionImageView5Part1 = (ImageView) convertView.findViewById(R.id.section_image_view5_part1);

        // Slot 6 has no paired image view, unlike slots 1 to 5.
        viewHolder.mSectionTextView6Part1 = (TextView) convertView.findViewById(R.id.section_text_view6_part1);

        // Storing the holder as the tag is what lets getView cast convertView.getTag() to
        // ViewHolder.
        convertView.setTag(viewHolder);
    }

    /**
     * 跳转至详情页面
     *
     * @param contUrl
     * @param objType
     * @param dramaSel
     * @param lookType
     */
    private void workToDetailActivity(String contUrl, String objType, int dramaSel, String lookType) {
        try {
            // objType must parse as an integer; a non-numeric or null value throws here before any
            // Intent exists, and the catch ends the method with no navigation.
            int objectid = Integer.parseInt(objType);
            // The page address gets the content string and the parsed type, so contUrl "n=12&c=34"
            // with objType "0" ends in "?n=12&c=34&objType=0".
            String url = "http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?" + contUrl + "&objType=" + objectid;
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putInt("objectid", objectid);
            b.putString("conturl", url);
            b.putString("look_type", lookType);
            // dramasel is added only for positive indexes; 0 leaves the key out, so DetailActivity
            // receives no episode selection.
            if (dramaSel > 0) {
                b.putInt("dramasel", dramaSel);
            }
            i.putExtras(b);
            i.setClass(mContext, DetailActivity.class);
            // startActivity runs before the cast below, so if mContext is not a SearchActivity the
            // detail page still opens, but the ClassCastException skips the slide animation.
            mContext.startActivity(i);
            ((SearchActivity) mContext).overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } catch (Exception e) {

        }

    }

    /**
     * 类功能说明：viewholder
     */
    private class ViewHolder {
        //视频分类
        private ImageView mVideoPictureHeadImageViewOne;
        private TextView mVideoCategoryTitleTextViewOne;
        private TextView mActorNameTextViewOne;
        private TextView mLocationTextViewOne;
        /**
         * The play view carries the row's TagObject as its tag.
         */
        private TextView mPlayTextViewOne;

        //剧集
        private LinearLayout mSectionLinearLayoutPart1;

        /**
         * Slots 1 to 5 each pair a text view with an image view; slot 6 is text only.
         */
        private TextView mSectionTextView1Part1;
        private ImageView mSectionImageView1Part1;

        private TextView mSectionTextView2Part1;
        private ImageView mSectionImageView2Part1;

        private TextView mSectionTextView3Part1;
        private ImageView mSectionImageView3Part1;

        private TextView mSectionTextView4Part1;
        private ImageView mSectionImageView4Part1;

        private TextView mSectionTextView5Part1;
        private ImageView mSectionImageView5Part1;

        private TextView mSectionTextView6Part1;
    }
}
