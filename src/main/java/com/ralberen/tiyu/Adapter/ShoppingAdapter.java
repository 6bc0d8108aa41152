/*
 * Fills the shared list row for news items, using imgpath for the image, the title on top and the
 * creation time as the second line. ZiXunAdapter reuses it unchanged.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

import com.ralberen.tiyu.NetWork.respond.ShoppingData;

//新闻
public class ShoppingAdapter extends BaseListAdapter<ShoppingData.ResBean> {

    public ShoppingAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String getImg(ShoppingData.ResBean item) {
        return item.getImgpath();
    }

    @Override
    protected String getName(ShoppingData.ResBean item) {
        return item.getTitle();
    }

    @Override
    protected String getText(ShoppingData.ResBean item) {
        return item.getCreatetime();
    }
}
