/*
 * Receives the map SDK's walking, transit and driving route-plan callbacks for RouteActivity and
 * handles all three the same way. A null or failed result shows a toast. A successful result takes
 * the first route line, resets step navigation and installs a new overlay. The loading bar is
 * hidden unless the result reports an ambiguous address. Each overlay is an inner class of the
 * activity; it is registered as the map's marker click listener and stored in routeOverlay, so
 * marker taps and the activity's step buttons act on the latest result.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class RouteResultListener implements OnGetRoutePlanResultListener
{
    final RouteActivity activity;

    RouteResultListener(RouteActivity routeactivity)
    {
        activity = routeactivity;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingrouteresult)
    {
        // Every non-success result, including an ambiguous address, gets the same toast; this
        // check is separate from the block below, so both may run.
        if(walkingrouteresult == null || walkingrouteresult.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        }
        // Null results and every status except AMBIGUOUS_ROURE_ADDR enter this block; for an
        // ambiguous address nothing more happens and loadingBar keeps its current visibility.
        if(walkingrouteresult == null || walkingrouteresult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)
        {
            if(walkingrouteresult != null && walkingrouteresult.error == SearchResult.ERRORNO.NO_ERROR)
            {
                // Each new route resets currentStep to -1 and shows the previous and next buttons;
                // only the first returned route line is used.
                activity.currentStep = -1;
                activity.preButton.setVisibility(View.VISIBLE);
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.currentRoute = (RouteLine)walkingrouteresult.getRouteLines().get(0);
                // The qualified creation binds the overlay subclass to this activity instance.
                WalkingRouteOverlay walkingrouteoverlay = activity. new WalkingOverlay(activity.baiduMap);
                activity.baiduMap.setOnMarkerClickListener(walkingrouteoverlay);
                activity.routeOverlay = walkingrouteoverlay;
                walkingrouteoverlay.setData(walkingrouteresult.getRouteLines().get(0));
                walkingrouteoverlay.addToMap();
                // zoomToSpan comes after addToMap so the view fits the route just drawn.
                walkingrouteoverlay.zoomToSpan();
            }
            // Reached both on success and on non-ambiguous failures, so the spinner stops in
            // either case.
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitrouteresult)
    {
        // Same flow as the walking handler, applied to transit results with the activity's
        // TransitOverlay.
        if(transitrouteresult == null || transitrouteresult.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        }
        if(transitrouteresult == null || transitrouteresult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)
        {
            if(transitrouteresult != null && transitrouteresult.error == SearchResult.ERRORNO.NO_ERROR)
            {
                activity.currentStep = -1;
                activity.preButton.setVisibility(View.VISIBLE);
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.currentRoute = (RouteLine)transitrouteresult.getRouteLines().get(0);
                TransitRouteOverlay transitrouteoverlay = activity. new TransitOverlay(activity.baiduMap);
                activity.baiduMap.setOnMarkerClickListener(transitrouteoverlay);
                activity.routeOverlay = transitrouteoverlay;
                transitrouteoverlay.setData(transitrouteresult.getRouteLines().get(0));
                transitrouteoverlay.addToMap();
                transitrouteoverlay.zoomToSpan();
            }
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingrouteresult)
    {
        // Same flow for driving results; here routeOverlay is assigned before the marker listener
        // is set, and both happen before addToMap.
        if(drivingrouteresult == null || drivingrouteresult.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u672A\u627E\u5230\u7ED3\u679C", Toast.LENGTH_SHORT).show();
        }
        if(drivingrouteresult == null || drivingrouteresult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)
        {
            if(drivingrouteresult != null && drivingrouteresult.error == SearchResult.ERRORNO.NO_ERROR)
            {
                activity.currentStep = -1;
                activity.preButton.setVisibility(View.VISIBLE);
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.currentRoute = (RouteLine)drivingrouteresult.getRouteLines().get(0);
                DrivingRouteOverlay drivingrouteoverlay = activity. new DrivingOverlay(activity.baiduMap);
                activity.routeOverlay = drivingrouteoverlay;
                activity.baiduMap.setOnMarkerClickListener(drivingrouteoverlay);
                drivingrouteoverlay.setData(drivingrouteresult.getRouteLines().get(0));
                drivingrouteoverlay.addToMap();
                drivingrouteoverlay.zoomToSpan();
            }
            activity.loadingBar.setVisibility(View.GONE);
        }
    }
}
