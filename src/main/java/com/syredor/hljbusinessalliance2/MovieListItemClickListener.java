/*
 * Opens TuanDetailsActivity for a tapped row of MovieListActivity's list, passing the matching
 * entry of activity.movies as the Coupon extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Coupon;

class MovieListItemClickListener implements AdapterView.OnItemClickListener {
    private final MovieListActivity activity;

    MovieListItemClickListener(MovieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // Row positions are offset by one from the movies list, so position 1 sends movies.get(0).
        intent.putExtra("Coupon", activity.movies.get(position - 1));
        intent.setClass(activity,
                TuanDetailsActivity.class);
        activity.startActivity(intent);
    }
}
