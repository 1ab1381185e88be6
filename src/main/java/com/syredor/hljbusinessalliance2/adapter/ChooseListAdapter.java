/*
 * Backs a list of strings: each row inflates choose_list_item and shows its string in chooseTv.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

public class ChooseListAdapter extends BaseListAdapter<String> {


    public ChooseListAdapter(Context context, List<String> list) {
        super(context, R.layout.choose_list_item);
        setList(list);
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.chooseTv};
    }

    @Override
    protected void bindView(int i, String s) {
        // Index 0 is the position of chooseTv in the array from getViewIds, so the two must change
        // together.
        findTextView(0).setText(s);
    }
}
