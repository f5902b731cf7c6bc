/*
 * Builds the view for each placed widget: a list whose rows come from PlaceDetailWidgetService,
 * plus a tap target that broadcasts an update for these widgets back to this provider, so tapping
 * runs onUpdate again and refreshes them.
 */
package com.zalririx.khaturepair.petrolpump.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zalririx.khaturepair.R;

/**
 * Implementation of App Widget functionality.
 */
public class PlaceDetailWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.place_detail_widget);

            // The intent only names the service; the service's factory supplies the rows.
            Intent intent = new Intent(context, PlaceDetailWidgetService.class);
            remoteViews.setRemoteAdapter(R.id.list_view, intent);

            // Sending ACTION_APPWIDGET_UPDATE with every id to this class makes a tap rerun
            // onUpdate for all the widgets.
            Intent onItemClick = new Intent(context, PlaceDetailWidgetProvider.class);
            onItemClick.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            onItemClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every pass share one PendingIntent and
            // overwrite its extras, but every pass carries the same id array.
            PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                    onItemClick, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.frame_Layout, onClickPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
