/*
 * Draws up to three result icons over the text view and passes presses to every registered
 * RoadBase. onMeasure derives a scale unit and slot positions from the measured size. The first
 * layout pass then rescales the six bitmaps with that unit. onDraw picks one bitmap for each inner
 * road from that road's banker or player bitIndex, as isBanker selects.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ca.dg.R;

import java.util.ArrayList;

public class AskRoad extends TextView {

    /**
     * Three pairs of bitmaps; road i uses pair i-1, so indices 0–1, 2–3 and 4–5 serve the first,
     * second and third slot when bitIndex is 0 or 1.
     */
    Bitmap[] bits;
    float bitXs[];
    float bitY;

    private ArrayList<RoadBase> mRoads;
    boolean isBanker;
    boolean isLH;

    Paint paint;

    float unit;
    float width, height;

    public AskRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AskRoad, 0, 0);

        // isBanker decides which side's bitIndex onDraw reads and which code onTouchEvent passes
        // to startAsk.
        isBanker = ta.getBoolean(R.styleable.AskRoad_is_banker, false);
        isLH = ta.getBoolean(R.styleable.AskRoad_isLH, false);

        mRoads = new ArrayList<>();

        paint = new Paint();
        bitXs = new float[3];
        bits = new Bitmap[6];
        Resources resources = getResources();

        bits[0] = BitmapFactory.decodeResource(resources, R.drawable.bjl_luzi_1);
        bits[1] = BitmapFactory.decodeResource(resources, R.drawable.bjl_luzi_5);

        bits[2] = BitmapFactory.decodeResource(resources, R.drawable.bjl_banker_point);
        bits[3] = BitmapFactory.decodeResource(resources, R.drawable.bjl_player_point);

        bits[4] = BitmapFactory.decodeResource(resources, R.drawable.bjl_luzi_xiexian_banker2);
        bits[5] = BitmapFactory.decodeResource(resources, R.drawable.bjl_luzi_xiexian_player2);


        ta.recycle();

        // Scaling needs unit, which onMeasure sets, so it waits for the first global layout; the
        // listener removes itself, so the bitmaps are scaled once instead of being shrunk again on
        // every layout.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        initBitmaps();
                    }
                });
    }

    public void initBitmaps() {
        // Each bitmap becomes a square 14 units wide, which leaves a 4-unit gap between slots set
        // 18 units apart.
        bits[0] = Bitmap.createScaledBitmap(bits[0], (int) (unit * 14), (int) (unit * 14), false);

        bits[1] = Bitmap.createScaledBitmap(bits[1], (int) (unit * 14), (int) (unit * 14), false);

        bits[2] = Bitmap.createScaledBitmap(bits[2], (int) (unit * 14), (int) (unit * 14), false);
        bits[3] = Bitmap.createScaledBitmap(bits[3], (int) (unit * 14), (int) (unit * 14), false);

        bits[4] = Bitmap.createScaledBitmap(bits[4], (int) (unit * 14), (int) (unit * 14), false);
        bits[5] = Bitmap.createScaledBitmap(bits[5], (int) (unit * 14), (int) (unit * 14), false);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRoads.size() > 0) {
            // Only roads 1 to size-2 are drawn; the first and last are skipped. The index works
            // out to 2*i - 2 + bitIndex, so road 2 with bitIndex 1 gives 3, drawn at bitXs[1]. The
            // range check drops any result outside 0–5, such as roads past the fourth.
            for (int i = 1; i < mRoads.size() - 1; i++) {
                RoadBase r = mRoads.get(i);
                if (isBanker) {
                    if (r.bankerP.bitIndex != -1) {
                        int index = i * 2;
                        try {
                            if (index - (2 - r.bankerP.bitIndex) >= 0 && index - (2 - r.bankerP.bitIndex) < 6) {
                                canvas.drawBitmap(bits[index - (2 - r.bankerP.bitIndex)], bitXs[i - 1], bitY, paint);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (r.playerP.bitIndex != -1) {
                    int index = i * 2;
                    try {
                        if (index - (2 - r.playerP.bitIndex) >= 0 && index - (2 - r.playerP.bitIndex) < 6) {
                            canvas.drawBitmap(bits[index - (2 - r.playerP.bitIndex)], bitXs[i - 1], bitY, paint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Slots are laid out in 148ths of the width: a 296-pixel view gives unit 2, so the slots
        // sit at x 166, 202 and 238.
        unit = width / 148;

        bitXs[0] = unit * 83;
        bitXs[1] = unit * 101;
        bitXs[2] = unit * 119;

        // Icon tops sit at 21/53 of the height.
        bitY = height / 53 * 21;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // On press each road gets startAsk(1) for a banker view or startAsk(2) otherwise, and on
        // release each gets endAsk; other actions change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isBanker) {
                    for (RoadBase r : mRoads) {
                        r.startAsk(1);
                    }
                } else {
                    for (RoadBase r : mRoads) {
                        r.startAsk(2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                for (RoadBase r : mRoads) {
                    r.endAsk();
                }
                break;
        }

        // Consuming every event keeps the gesture here, so the ACTION_UP that ends the ask reaches
        // this view.
        return true;
    }

    /**
     * Add order fixes each road's slot in onDraw and decides which roads are skipped as first or
     * last.
     */
    public void addRoads(RoadBase roadBase) {
        if (mRoads != null) {
            mRoads.add(roadBase);
        }
    }

    public void refrensh() {
        invalidate();
    }

}
