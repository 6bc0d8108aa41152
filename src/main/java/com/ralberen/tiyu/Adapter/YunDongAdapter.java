/*
 * Fills the shared list row for sports meetup items, using imgpath for the image, the title on top
 * and the address as the second line.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

import com.ralberen.tiyu.NetWork.respond.YunDongData;

//运动
public class YunDongAdapter extends BaseListAdapter<YunDongData.ResBean> {

    public YunDongAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String getImg(YunDongData.ResBean item) {
        return item.getImgpath();
    }

    @Override
    protected String getName(YunDongData.ResBean item) {
        return item.getTitle();
    }

    @Override
    protected String getText(YunDongData.ResBean item) {
        return item.getAddress();
    }
}
