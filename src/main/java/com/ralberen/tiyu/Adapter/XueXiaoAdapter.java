package com.ralberen.tiyu.Adapter;

import android.content.Context;

import com.ralberen.tiyu.NetWork.respond.ChangDiData;

//学校场地
public class XueXiaoAdapter extends BaseListAdapter<ChangDiData.ResBean> {

    public XueXiaoAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String getImg(ChangDiData.ResBean item) {
        return item.getImgpath();
    }

    @Override
    protected String getName(ChangDiData.ResBean item) {
        return item.getName();
    }

    @Override
    protected String getText(ChangDiData.ResBean item) {
        return item.getAddress();
    }
}
