// Stand-in for the LuckyWheel library (rubikstudio.library, not served here): the pie the wheel turns, one coloured
// slice per LuckyItem with its texts, slice 0 starting at the top and going clockwise.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class PielView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    List<LuckyItem> items;
    int textColor = 0xffffffff;
    private boolean touchEnabled = true;

    public PielView(Context context) {
        super(context);
    }

    // The stand-in does not spin by touch, so this only keeps the flag.
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty()) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(-90 + i * sweep + sweep / 2);
            paint.setColor(textColor);
            if (item.topText != null) {
                canvas.drawText(item.topText, cx + (float) Math.cos(middle) * radius * 0.75f,
                        cy + (float) Math.sin(middle) * radius * 0.75f, paint);
            }
            if (item.secondaryText != null) {
                canvas.drawText(item.secondaryText, cx + (float) Math.cos(middle) * radius * 0.5f,
                        cy + (float) Math.sin(middle) * radius * 0.5f, paint);
            }
        }
    }
}
