/*
 * Fills the shared list row for event items, using imgpath for the image, the title on top and the
 * address as the second line.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

import com.ralberen.tiyu.NetWork.respond.SaiShiData;

//赛事
public class SaiShiAdapter extends BaseListAdapter<SaiShiData.ResBean> {

    public SaiShiAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String getImg(SaiShiData.ResBean item) {
        return item.getImgpath();
    }

    @Override
    protected String getName(SaiShiData.ResBean item) {
        return item.getTitle();
    }

    @Override
    protected String getText(SaiShiData.ResBean item) {
        return item.getAddress();
    }
}
