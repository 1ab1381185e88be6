/*
 * Popup district picker. loadAreas fills a fixed list of id/name pairs, which AreaAdapter shows in
 * a grid while the content panel plays a popup animation. A grid item tap goes to
 * AreaItemClickListener, and a tap on the outer container goes to AreaCloseListener.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.syredor.hljbusinessalliance2.bean.StringPair;

import java.util.ArrayList;

/**
 * 选择区县
 */
public class AreaActivity extends BaseActivity {

    LinearLayout contentLayout;

    ArrayList<StringPair> areas = new ArrayList<StringPair>();

    com.syredor.hljbusinessalliance2.adapter.AreaAdapter areaAdapter;

    private GridView areaGrid;

    private LinearLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_area);
        // loadAreas runs before initViews, so the list already holds its entries when initViews
        // hands it to the adapter.
        loadAreas();
        initViews();
        setListeners();
    }

    private void setListeners() {
        areaGrid.setOnItemClickListener(new AreaItemClickListener(this));
        containerLayout.setOnClickListener(new AreaCloseListener(this));
    }

    private void initViews() {
        areaGrid = (GridView) findViewById(R.id.gv_area_activity_area);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container_activity_area);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content_activity_area);
        areaAdapter = new com.syredor.hljbusinessalliance2.adapter.AreaAdapter(this, areas);
        areaGrid.setAdapter(areaAdapter);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation_popup);
        // setFillAfter keeps the panel at the animation's final frame once the animation ends,
        // instead of snapping back.
        animation.setFillAfter(true);
        contentLayout.startAnimation(animation);
    }

    /**
     * Seventeen pairs with ids "1" to "17" in display order. The first entry, id "1", covers the
     * whole city rather than a single district.
     */
    private void loadAreas() {
        areas.add(new StringPair("1", "全城"));
        areas.add(new StringPair("2", "朝阳区"));
        areas.add(new StringPair("3", "东城区"));
        areas.add(new StringPair("4", "西城区"));
        areas.add(new StringPair("5", "海淀区"));
        areas.add(new StringPair("6", "丰台区"));
        areas.add(new StringPair("7", "石景山区"));
        areas.add(new StringPair("8", "顺义区"));
        areas.add(new StringPair("9", "门头沟区"));
        areas.add(new StringPair("10", "房山区"));
        areas.add(new StringPair("11", "怀柔区"));
        areas.add(new StringPair("12", "平谷区"));
        areas.add(new StringPair("13", "密云县"));
        areas.add(new StringPair("14", "延庆县"));
        areas.add(new StringPair("15", "昌平区"));
        areas.add(new StringPair("16", "通州区"));
        areas.add(new StringPair("17", "大兴区"));


    }
}
