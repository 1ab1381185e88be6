/*
 * Supplies rows for a shop's comment list. Every row is a freshly inflated comment layout with no
 * data bound to it. The row count is fixed at ten whatever the comment list holds, and the
 * constructor substitutes an empty list when given null.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Comment;

import java.util.ArrayList;

public class ShopCommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Comment> items;
    private LayoutInflater inflater;

    public int getCount() {
        return 10;
    }

    public Object getItem(int paramInt) {
        return getItemAt(paramInt);
    }

    public Comment getItemAt(int paramInt) {
        return this.items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view and ignores convertView, so rows are never recycled and
        // nothing from items is shown.
        convertView = this.inflater
                .inflate(R.layout.item_shop_detail_comments, null);
        return convertView;
    }

    public ShopCommentAdapter(Context paramContext,
                              ArrayList<Comment> paramArrayList) {
        // A null argument is replaced with an empty list, so the items field itself is never null
        // after construction.
        if (paramArrayList != null)
            this.items = paramArrayList;
        else {
            this.items = new ArrayList<Comment>();
        }
        this.context = paramContext;

        this.inflater = LayoutInflater.from(paramContext);
    }
}
