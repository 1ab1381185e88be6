/*
 * Builds the movie list for MovieListActivity off the UI thread through
 * PromotionApi.buildExchangeItems, then installs a new MovieAdapter on the activity's listView.
 * The background step stores the list directly in activity.movies, which the adapter and
 * MovieListItemClickListener later read.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.MovieAdapter;
import com.syredor.hljbusinessalliance2.api.PromotionApi;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;

class MovieListLoadTask extends BaseAsyncTask {
    private MovieListActivity activity;

    MovieListLoadTask(MovieListActivity activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void o) {
        showMovies(o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void runInBackground(Void... params) {
        activity.movies = PromotionApi.buildExchangeItems();
        return super.runInBackground(params);
    }

    protected void showMovies(Void result) {
        // A fresh adapter is created on every run rather than refreshing the existing one.
        activity.adapter = new MovieAdapter(activity,
                activity.movies);
        activity.listView.setAdapter(activity.adapter);
    }
}
