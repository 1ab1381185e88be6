/*
 * Movie list screen. It binds a location icon, a search icon and a pull-to-refresh list, then
 * routes list item taps to MovieListItemClickListener. Loading starts at once through
 * MovieListLoadTask, which gets this activity twice and null where other screens pass an error
 * view. listView, adapter and movies are package-private, so the task and listener classes can
 * reach them.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syredor.hljbusinessalliance2.adapter.MovieAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 影视列表展示页面
 *
 */
public class MovieListActivity extends Activity implements View.OnClickListener{

    private ImageView locationIv;
    private ImageView searchIv;
    PullToRefreshListView listView;
    MovieAdapter adapter;
    List<Coupon> movies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        bindViews();
        bindListeners();
        loadMovies();
    }

    private void bindViews() {
        locationIv=(ImageView)findViewById(R.id.iv_movie_location);
        searchIv=(ImageView)findViewById(R.id.iv_movie_search);
        listView=(PullToRefreshListView)findViewById(R.id.lv_movie_list);
    }

    private void bindListeners() {
        locationIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        listView.setOnItemClickListener(new MovieListItemClickListener(this));
    }

    private void loadMovies(){
        new MovieListLoadTask(this,this,null).loadIfConnected();
    }

    @Override
    public void onClick(View v) {

    }
}
