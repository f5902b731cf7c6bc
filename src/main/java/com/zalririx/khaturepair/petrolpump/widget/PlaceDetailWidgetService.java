/*
 * Gives the widget's remote list a PlaceDetailWidgetAdapter built on this service, whatever the
 * intent holds.
 */
package com.zalririx.khaturepair.petrolpump.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class PlaceDetailWidgetService extends RemoteViewsService {


    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new PlaceDetailWidgetAdapter(this);
    }
}
