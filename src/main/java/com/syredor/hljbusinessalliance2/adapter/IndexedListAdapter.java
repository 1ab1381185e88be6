/*
 * Adapts a list of CityBean entries to rows showing each region name. The first row of each
 * sort-letter group also shows a letter header. A section is the character code of an item's first
 * sort letter. A row gets the header only when it is the first position with that code, so items
 * must arrive grouped by sort letter for each group to get exactly one header.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.CityBean;

import java.util.ArrayList;

/**
 * 索引列表
 */
public class IndexedListAdapter extends BaseAdapter implements
        SectionIndexer {
    /**
     * Replaced, not copied, by setItems; every entry needs a non-empty sort letter string, since
     * charAt(0) is read from it.
     */
    private ArrayList<CityBean> items;
    private Context context;

    public IndexedListAdapter(Context context, ArrayList<CityBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<CityBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public CityBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexHolder holder = null;
        final CityBean city = items.get(position);
        // A recycled row keeps its two text views in the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new IndexHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.indexable_listview_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (IndexHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // Example: sort letters A, A, B give sections 65, 65, 66; position 1 finds position 0
        // first and hides its header, while position 2 finds itself and shows B.
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(city.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        holder.title.setText(items.get(position).getRegionName());
        return convertView;
    }

    static final class IndexHolder {
        TextView title;
        TextView catalog;
    }

    @Override
    public int getSectionForPosition(int position) {
        return items.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, run on every getView call; returns -1 when no item's
        // upper-cased first letter equals the code.
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private String toSectionLetter(String str) {
        // Trims, then takes the first character; a blank or empty string makes substring throw.
        String letter = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
