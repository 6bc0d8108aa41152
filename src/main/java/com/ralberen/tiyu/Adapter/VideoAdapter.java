/*
 * Fills the shared list row for video items, using imgpath for the image, the title on top and the
 * sport name as the second line.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

import com.ralberen.tiyu.NetWork.respond.VideoData;

//视频
public class VideoAdapter extends BaseListAdapter<VideoData.ResBean> {

    public VideoAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String getImg(VideoData.ResBean item) {
        return item.getImgpath();
    }

    @Override
    protected String getName(VideoData.ResBean item) {
        return item.getTitle();
    }

    @Override
    protected String getText(VideoData.ResBean item) {
        return item.getSportname();
    }
}
