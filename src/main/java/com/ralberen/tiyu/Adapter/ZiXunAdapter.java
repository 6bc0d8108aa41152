/*
 * Shows info rows exactly as ShoppingAdapter does, using ShoppingData items.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;

//资讯,行与新闻相同
public class ZiXunAdapter extends ShoppingAdapter {

    public ZiXunAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
