package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Category;

import java.util.ArrayList;

/**
 * List adapter for categories that paints one row, the selected position, with the focus
 * background and every other row white.
 */
public class RegionLeftAdapter extends BaseAdapter {

    private ArrayList<Category> categories;
    private LayoutInflater inflater;

    public Object getItem(int position) {
        return getCategory(position);
    }

    /**
     * Row 0 is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public RegionLeftAdapter(Context context, ArrayList<Category> categories) {
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index. Visible rows repaint only after notifyDataSetChanged or a new getView
     * call.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        // Rows are recycled. The holder stored in the row's tag keeps findViewById to the first
        // inflation only.
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = inflater.inflate(R.layout.item_category1, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_cate_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_cate_name);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_cate_left);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        holder.icon.setVisibility(View.GONE);
        // Both branches set a background because a recycled row may still carry the highlight from
        // another position.
        if(selectedPosition == position){
            holder.container.setBackgroundResource(R.color.item_cate_focus);
        }else {
            holder.container.setBackgroundResource(R.color.text_white);
        }
        return convertView;
    }

    class CategoryHolder {
        ImageView icon;
        TextView name;
        ImageView arrow;
        RelativeLayout container;
    }
}
