/*
 * Shows school venue rows exactly as ChangDiAdapter does, using ChangDiData items.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

//学校场地,行与场馆相同
public class XueXiaoAdapter extends ChangDiAdapter {

    public XueXiaoAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
