/*
 * Supplies the rows of a home-screen list widget. On each refresh, onDataSetChanged reads the
 * device location through TrackGPS and runs a blocking Places nearby search for the keyword,
 * ranked by distance. It stores the results in a list that getCount and getViewAt read later. When
 * there is no location, the reply fails or has no results, or the call throws, the list is
 * replaced with an empty one, so old rows never stay on screen.
 */
package com.zalririx.khaturepair.petrolpump.widget;

import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.TrackGPS;
import com.zalririx.khaturepair.location.Nearbysearch;
import com.zalririx.khaturepair.location.Result;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Rows of the widget list: the petrol pumps nearest the device, from the Places nearby search.
 * onDataSetChanged runs on a binder thread, so the search runs synchronously there.
 */
public class PlaceDetailWidgetAdapter implements RemoteViewsService.RemoteViewsFactory {

    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place/";
    private static final String KEYWORD = "petrol pump";
    Context context;
    List<Result> results = new ArrayList<>();

    public PlaceDetailWidgetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        TrackGPS gps = new TrackGPS(context);
        if (!gps.canGetLocation()) {
            results = new ArrayList<>();
            return;
        }
        // getCustomClient keeps one Retrofit per base URL, and a set khatu.places.url system
        // property is used in place of this base.
        API api = ApiClient.getCustomClient(PLACES_API_BASE).create(API.class);
        try {
            // execute() runs the call on the current thread. The location goes out as
            // "latitude,longitude", so 23.0365 and 72.5611 give "23.0365,72.5611".
            Response<Nearbysearch> response = api.getNearbysearchDetails(context.getString(R.string.outo_completed_api_key),
                    gps.getLatitude() + "," + gps.getLongitude(), "distance", KEYWORD).execute();
            if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                results = response.body().getResults();
            } else {
                results = new ArrayList<>();
            }
        } catch (Exception e) {
            Log.d("TAG", "onDataSetChanged: " + e.getMessage());
            results = new ArrayList<>();
        }
    }

    @Override
    public void onDestroy() {
        results.clear();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // position runs from 0 to getCount()-1 of the list set by the last onDataSetChanged.
        Result result = results.get(position);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_place_widget_row);
        remoteViews.setTextViewText(R.id.txtWidgetPlaceName, result.getName());
        remoteViews.setTextViewText(R.id.txtWidgetPlaceVicinity, result.getVicinity());
        return remoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
