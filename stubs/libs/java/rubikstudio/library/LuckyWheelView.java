// Stand-in for the LuckyWheel library (rubikstudio.library, not served here): the wheel, inflated from XML. It draws
// the pie with a pointer at the top; startLuckyWheelWithTargetIndex turns the pie a few rounds until that slice is
// under the pointer, then reports the index to the listener.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends FrameLayout {

    public PielView pielView;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int round = 3;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the real view, custom wheel attributes in attrs are not read, and the pointer is a
     * drawn triangle rather than a cursor image.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pielView = new PielView(context);
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(0xff212121);
    }

    public void setData(List<LuckyItem> data) {
        pielView.items = data;
        pielView.invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyWheelTextColor(int color) {
        pielView.textColor = color;
        pielView.invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / pielView.items.size();
        pielView.setRotation(0);
        pielView.animate()
                .rotation(360f * round - (index * sweep + sweep / 2))
                .setDuration(round * 300L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.LuckyRoundItemSelected(index);
                    }
                })
                .start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float top = (getHeight() - Math.min(getWidth(), getHeight())) / 2f;
        float size = Math.min(getWidth(), getHeight()) / 16f;
        Path pointer = new Path();
        pointer.moveTo(cx - size, top);
        pointer.lineTo(cx + size, top);
        pointer.lineTo(cx, top + 2 * size);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }
}
