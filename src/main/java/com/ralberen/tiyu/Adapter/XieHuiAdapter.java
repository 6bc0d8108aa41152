/*
 * Fills the shared list row for association items, using imgpath for the image, the name on top
 * and the address as the second line.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

import com.ralberen.tiyu.NetWork.respond.XieHuiData;

//协会
public class XieHuiAdapter extends BaseListAdapter<XieHuiData.ResBean> {

    public XieHuiAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String getImg(XieHuiData.ResBean item) {
        return item.getImgpath();
    }

    @Override
    protected String getName(XieHuiData.ResBean item) {
        return item.getName();
    }

    @Override
    protected String getText(XieHuiData.ResBean item) {
        return item.getAddress();
    }
}
