/*
 * Holds an AwardRecordActivity reference and receives its list's item clicks, but the click
 * handler takes no action for any row.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

class AwardRecordItemClickListener implements AdapterView.OnItemClickListener {
    private final AwardRecordActivity activity;

    AwardRecordItemClickListener(AwardRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
