/*
 * Binds a list of items of any type into RecyclerView rows inflated from item_list, each showing
 * an image, a name and a text line. Subclasses supply only the three string accessors. setDatas
 * replaces the data and redraws every row, and onBindViewHolder pulls the strings for a position
 * and loads the image with Glide. Row clicks go to the listener given at construction, along with
 * the row's adapter position at click time.
 */
package com.ralberen.tiyu.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralberen.tiyu.R;

import java.util.ArrayList;

/**
 * 列表适配器公共部分:一行 = 图片 + 名称 + 说明(item_list),子类只决定显示哪些字段
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

    /**
     * Receives the row position and the clicked view. The position indexes the list last passed to
     * setDatas.
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until setDatas is first called.
     */
    private ArrayList<T> datas = new ArrayList<>();

    public BaseListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(ArrayList<T> datas) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // setDatas is called again. No diff is computed, so every row is redrawn.
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    /**
     * A null or empty return clears the row's image instead of loading one.
     */
    protected abstract String getImg(T item);

    protected abstract String getName(T item);

    protected abstract String getText(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        T item = datas.get(position);
        String img = getImg(item);
        if (!TextUtils.isEmpty(img)) {
            Glide.with(context).load(img).into(holder.iv_img);
        } else {
            // Clearing cancels any pending load into the recycled view. Without it, a row with no
            // image would keep the picture of the item previously bound to that holder.
            Glide.with(context).clear(holder.iv_img);
        }
        holder.tv_name.setText(getName(item));
        holder.tv_text.setText(getText(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // follows later changes to the list. The listener is called without a check, so it
                // must not be null.
                listener.onClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the three row views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_text;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}
