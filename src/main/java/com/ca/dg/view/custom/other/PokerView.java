/*
 * Renders an image that the user can peel back like a page by dragging from an edge or corner, and
 * reports that drag over the network. A touch-down within 80 pixels of an edge picks one of eight
 * directions. Move events update touchPt and request redraws, and onDraw sends each frame to the
 * matching fold renderer, which clips foreImage and draws bgLeftImage as the turned flap. While a
 * drag is active, a Timer task sends the clamped point, scaled to a 250-unit space, every 300 ms
 * until lift or reveal. Remote points come in through setXandY and are animated by the Scroller
 * through computeScroll. Once isFanPai is set and no scroll runs, bgLeftImageNoFinger covers the
 * view and onDrawFinished fires once, after which touches are ignored.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.model.PokerParams;
import com.ca.dg.netty.NetManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * foreImage and bgLeftImage must be set before any fold is drawn, because the renderers draw both
 * bitmaps without checking them for null.
 */
public class PokerView extends View {
    /**
     * Indexed by direction 1 to 8; slot 0 is never chosen, because only directions 1 to 8 assign
     * hotName. The chosen entry goes into every report as the hot name.
     */
    public static String[] hotNames = new String[]{"0", "CL", "CR", "TC", "BC", "TL", "BL", "TR", "BR"};
    /**
     * Must be set before touches are enabled, since onTouchEvent calls onTouchDown and onTouchUp
     * on it directly.
     */
    PokerCallBack callBack;

    private Bitmap bgLeftImageNoFinger;
    private Bitmap foreImage;
    private Bitmap bgLeftImage;
    /**
     * A single Timer per view whose background thread runs the report task; that task reads
     * touchPt, isUp and isFanPai while the UI thread writes them.
     */
    private Timer timer = new Timer();
    /**
     * Non-null while a report task is scheduled; touch-down schedules a task only when this is
     * null, so at most one runs, and the task itself, open and destroy clear it.
     */
    private TimerTask timerTask;
    /**
     * Reports carry autualIndex instead of this value whenever it is greater than 11; for example,
     * index 12 sends autualIndex and index 5 sends 5.
     */
    private int index;
    private int autualIndex;
    /**
     * When false, onTouchEvent consumes every event without changing state or scheduling reports.
     */
    private boolean canMiPai = false;
    /**
     * While true, onDraw shows foreImage flat with no fold; touch-down clears it.
     */
    private boolean isFirst = true;
    /**
     * Once true, onDraw skips the fold and, when no scroll is running, draws bgLeftImageNoFinger;
     * it also makes the report task stop after its next send.
     */
    private boolean isFanPai = false;
    /**
     * Becomes true after the first full reveal draw; it limits onDrawFinished to a single call and
     * makes onTouchEvent ignore all further input.
     */
    private boolean isDrawOver = false;
    /**
     * 1 left edge, 2 right edge, 3 top edge, 4 bottom edge, 5 top-left, 6 bottom-left, 7
     * top-right, 8 bottom-right corner; 9 marks a touch in the interior, for which onDraw has no
     * fold branch.
     */
    private int direction;

    private GradientDrawable shadowDrawableRL;
    private GradientDrawable shadowDrawableLR;
    private GradientDrawable shadowDrawableTB;
    private GradientDrawable shadowDrawableBT;
    /**
     * Width in pixels of each of the two gradient bands drawn on either side of the fold line in
     * the edge renderers.
     */
    private int shadowCentry = 20;
    private int shadowBorder = 10;//阴影宽度
    /**
     * Current fold point in view pixels; it stays at (-1,-1) until the first touch or remote
     * point, and each renderer returns early while either coordinate is -1.
     */
    private PointF touchPt = new PointF(-1, -1);

    /**
     * lastTouchX and lastTouchY hold the furthest point reached toward the drag's target side;
     * lift compares them with the 80% threshold and then resets both to 0, which the move branches
     * treat as not yet set.
     */
    private int lastTouchX;
    private int lastTouchY;

    /**
     * Set by onMeasure or SetScreen; the hit bands, fold geometry, clamping and the 250-unit
     * scaling all read these two values.
     */
    private int screenWidth;
    private int screenHeight;

    private String hotName;

    public int getAutualIndex() {
        return this.autualIndex;
    }

    public void setAutualIndex(int realIndex) {
        this.autualIndex = realIndex;
    }

    /**
     * Animates touchPt for remote points and for the snap-back after a short drag; while it runs,
     * touches are consumed and the reveal image is held back.
     */
    private Scroller mScroller;



    /**
     * The framework calls this during drawing; while the scroller is active, it copies the
     * interpolated position into touchPt and posts another frame, so the fold follows the
     * animation one frame at a time.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        Log.i("我的信息", "pokerview vip ms" + mScroller.computeScrollOffset());
        if (mScroller.computeScrollOffset()) {
            // 当滚动尚未结束时，计算坐标，获取偏移值，重绘界面
            touchPt.x = mScroller.getCurrX();
            touchPt.y = mScroller.getCurrY();
            postInvalidate();
        }
    }

    public void setIsFirst() {
        this.isFirst = true;
    }

    public void setNoFirst() {
        this.isFirst = false;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCanMiPai(boolean canMiPai) {
        this.canMiPai = canMiPai;
    }

    /**
     * Converts a remote point from the 250-unit space to pixels and animates to it over 300 ms.
     * With screenHeight 500, an incoming (100,50) becomes (200,100). setDirection must also be
     * called so that onDraw picks the matching fold.
     */
    public void setXandY(PointF temptouchPt) {


        // The old point is captured first because it becomes the scroll start once touchPt has
        // been overwritten below.
        float xx = this.touchPt.x;
        float yy = this.touchPt.y;

        Log.i("我的信息", "pokerview " + "接收数据:" + xx + ";" + yy + ";" + this.direction);

        // Both axes use screenHeight, which matches the outgoing scaling in the report task, so a
        // sent point and a received point map back to the same pixels.
        this.touchPt.x = temptouchPt.x * screenHeight / 250;
        this.touchPt.y = temptouchPt.y * screenHeight / 250;

        // touchPt briefly holds the destination, but computeScroll overwrites it with interpolated
        // values starting from the old point. A first call after construction therefore animates
        // from (-1,-1).
        mScroller.startScroll((int) xx, (int) yy, (int) (this.touchPt.x - xx), (int) (this.touchPt.y - yy), 300);
    }

    public PokerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        // The first colour is a translucent grey and the second has zero alpha, so each gradient
        // fades to transparent; the orientation gives the side where the grey starts.
        int[] colos = new int[]{0x4e333333, 0x333333};
        shadowDrawableRL = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colos);
        shadowDrawableRL.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colos);
        shadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowDrawableTB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colos);
        shadowDrawableTB.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowDrawableBT = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colos);
        shadowDrawableBT.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        ColorMatrix cm = new ColorMatrix();
        float array[] = {0.55f, 0, 0, 0, 80.0f, 0.55f, 0, 0, 80.0f, 0, 0.55f, 0, 80.0f, 0, 0, 0.2f, 0, 0, 0, 0};
        cm.set(array);
        mScroller = new Scroller(context);
    }

    public PokerView(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the attribute constructor and records index for the reports.
     */
    public PokerView(Context context, int index, int autulIndex) {
        this(context, null);
        this.index = index;
    }

    /**
     * Falls back to 100 by 200 pixels when the parent leaves the size open, and stores the
     * measured size for geometry; this replaces any values set earlier through SetScreen.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDimension(100, widthMeasureSpec);
        int height = getDimension(200, heightMeasureSpec);
        screenWidth = width;
        screenHeight = height;
        setMeasuredDimension(width, height);
    }

    /**
     * With default 100: UNSPECIFIED gives 100, AT_MOST 150 gives 100, AT_MOST 80 gives 80, and
     * EXACTLY 150 gives 150.
     */
    private int getDimension(int default_size, int measure_spec) {
        int result = default_size;
        int specMode = MeasureSpec.getMode(measure_spec);
        int specSize = MeasureSpec.getSize(measure_spec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = default_size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(default_size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Overrides the geometry size until the next measure pass replaces it.
     */
    public void SetScreen(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }

    public void setBgLeftImageNoFinger(Bitmap forceImage) {
        this.bgLeftImageNoFinger = forceImage;
    }

    public Bitmap getBgLeftImageNoFinger() {
        return this.bgLeftImageNoFinger;
    }

    public Bitmap getForeImage() {
        return foreImage;
    }

    public void setForeImage(Bitmap foreImage) {
        this.foreImage = foreImage;
    }

    public Bitmap getLeftBgImage() {
        return bgLeftImage;
    }

    public void setLeftBgImage(Bitmap leftBgImage) {
        this.bgLeftImage = leftBgImage;
    }

    /**
     * isFirst takes precedence over the fold. The fold is drawn only while isFanPai is false, and
     * the reveal image is then painted over whatever was drawn once any scroll has finished.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refreshDrawableState();
        if (isFirst == true) {
            drawForceImage(canvas);
        } else if (isFanPai == false) {
            Log.i("我的信息", "pokerview " + "接收数据aaaa:" + this.direction);
            // Directions 1 and 2 are the left and right edges, 3 and 4 the top and bottom, and 5
            // to 8 the corners; direction 9 draws nothing here.
            if (direction == 1) {
                drawPageEffectLeftToRight(canvas);
            } else if (direction == 2) {
                drawPageEffect(canvas);
            } else if (direction == 3) {
                drawPageEffectToDown(canvas);
            } else if (direction == 4) {
                drawPageEffectToUp(canvas);
            } else if (direction == 5) {
                drawPageEffectLeftTop(canvas);
            } else if (direction == 6) {
                drawPageEffectLeftBottom(canvas);
            } else if (direction == 7) {
                drawPageEffectRightTop(canvas);
            } else if (direction == 8) {
                drawPageEffectRightBottom(canvas);
            }

        }
        // computeScrollOffset returns false once the animation has ended, so the reveal waits
        // until any remote or snap-back scroll has settled.
        if (mScroller.computeScrollOffset() == false) {
            Log.i("我的信息", "pokerview " + "ccc:" + isFirst + isFanPai);
            if (isFanPai == true) {
                drawPokerImage(canvas);
            }
        }

    }

    public boolean isFanPai() {
        return this.isFanPai;
    }

    public void setIsFanPai(boolean isPai) {
        this.isFanPai = isPai;
    }

    public boolean isDrawOver() {
        return this.isDrawOver;
    }

    public void setIsDrawOver(boolean isOver) {
        this.isDrawOver = isOver;
    }

    /**
     * Draws foreImage unclipped at the origin, and nothing when it is null.
     */
    private void drawForceImage(Canvas canvas) {
        Paint paint = new Paint();
        if (foreImage != null) {
            Log.i("我的信息", "isfirst:" + isFirst);
            canvas.drawBitmap(foreImage, 0, 0, paint);
        }
    }

    /**
     * Paints bgLeftImageNoFinger over the whole view; nothing happens and the callback does not
     * fire until that bitmap has been set.
     */
    private void drawPokerImage(Canvas canvas) {
        Paint paint = new Paint();
        Log.i("我的信息", "pokerview " + "drawpokerimage111");
        if (bgLeftImageNoFinger != null) {
            canvas.drawBitmap(bgLeftImageNoFinger, 0, 0, paint);
            // Only the first successful reveal draw notifies the callback; isDrawOver then stays
            // true, which also locks out touches.
            if (isDrawOver == false && callBack != null) {
                callBack.onDrawFinished();
            }
            isDrawOver = true;
            Log.i("我的信息", "pokerview " + "drawpokerimage");
        }
    }

    /**
     * Right edge dragged leftward: the fold sits midway between the touch x and the right edge.
     * With width 300 and touch 200, the fold is at 250, the strip from 200 to 250 shows
     * bgLeftImage starting at x 200, and foreImage fills 0 to 200.
     */
    private void drawPageEffect(Canvas canvas) {
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        // These two lines use a default Paint and mark the touch edge and the fold line.
        canvas.drawLine(touchPt.x, 0, touchPt.x, screenHeight, paint);
        float f = touchPt.x + (screenWidth - touchPt.x) / 2F;
        canvas.drawLine(f, 0, f, screenHeight, paint);
        Rect backRect = new Rect((int) touchPt.x, 0, (int) f, screenHeight);
        Paint backPaint = new Paint();
        Matrix matrix = new Matrix();
        // The translation puts bgLeftImage's left edge at the touch x, and the clip keeps only the
        // strip up to the fold.
        matrix.postTranslate(touchPt.x, 0);
        canvas.save();
        canvas.clipRect(backRect);
        canvas.drawBitmap(bgLeftImage, matrix, backPaint);
        canvas.restore();
        Rect frontRect = new Rect(0, 0, (int) touchPt.x, screenHeight);
        canvas.save();
        canvas.clipRect(frontRect);
        canvas.drawBitmap(foreImage, 0, 0, null);
        canvas.restore();
        int touchX = (int) touchPt.x;
        int foldX = (int) f;
        // Shadows appear only when the fold is inside the view: a band ending at the touch x,
        // darkest at that x, and two bands meeting at the fold. The else branch gives zero-width
        // bounds, which draw nothing visible.
        if ((f != 0) && (f != screenWidth)) {
            shadowDrawableRL.setBounds(touchX - shadowBorder, 0, touchX, screenHeight);
            shadowDrawableRL.draw(canvas);
            shadowDrawableRL.setBounds(foldX - shadowCentry, 0, foldX, screenHeight);
            shadowDrawableRL.draw(canvas);
            shadowDrawableLR.setBounds(foldX, 0, foldX + shadowCentry, screenHeight);
            shadowDrawableLR.draw(canvas);
        } else {
            shadowDrawableRL.setBounds(touchX, 0, touchX, screenHeight);
            shadowDrawableRL.draw(canvas);
            shadowDrawableRL.setBounds(foldX, 0, foldX, screenHeight);
            shadowDrawableRL.draw(canvas);
            shadowDrawableLR.setBounds(foldX, 0, foldX, screenHeight);
            shadowDrawableLR.draw(canvas);
        }
    }

    /**
     * Left edge dragged rightward: the fold is half the touch x. With width 300 and touch 120, the
     * fold is at 60, the image shifts by -180 so its right edge lands at 120, the strip from 60 to
     * 120 shows that right part, and foreImage fills 120 to 300.
     */
    private void drawPageEffectLeftToRight(Canvas canvas) {
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        canvas.drawLine(touchPt.x, 0, touchPt.x, screenHeight, paint);
        float f = touchPt.x / 2F;
        canvas.drawLine(f, 0, f, screenHeight, paint);
        int foldX = (int) f;
        int touchX = (int) touchPt.x;
        Rect backRect = new Rect(foldX, 0, touchX, screenHeight);
        Paint backPaint = new Paint();
        Matrix matrix = new Matrix();
        matrix.postTranslate(0 - screenWidth + touchPt.x, 0);
        canvas.save();
        canvas.clipRect(backRect);
        canvas.drawBitmap(bgLeftImage, matrix, backPaint);
        canvas.restore();
        Rect frontRect = new Rect(touchX, 0, screenWidth, screenHeight);
        canvas.save();
        canvas.clipRect(frontRect);
        canvas.drawBitmap(foreImage, 0, 0, null);
        canvas.restore();
        // The shadow at the touch edge is mirrored compared with drawPageEffect, because the
        // uncovered area lies to the right of the touch.
        if ((f != 0) && (f != screenWidth)) {
            shadowDrawableLR.setBounds(touchX, 0, touchX + shadowBorder, screenHeight);
            shadowDrawableLR.draw(canvas);
            shadowDrawableRL.setBounds(foldX - shadowCentry, 0, foldX, screenHeight);
            shadowDrawableRL.draw(canvas);
            shadowDrawableLR.setBounds(foldX, 0, foldX + shadowCentry, screenHeight);
            shadowDrawableLR.draw(canvas);
        } else {
            shadowDrawableLR.setBounds(touchX, 0, touchX, screenHeight);
            shadowDrawableLR.draw(canvas);
            shadowDrawableRL.setBounds(foldX, 0, foldX, screenHeight);
            shadowDrawableRL.draw(canvas);
            shadowDrawableLR.setBounds(foldX, 0, foldX, screenHeight);
            shadowDrawableLR.draw(canvas);
        }
    }

    /**
     * Top edge dragged down, the vertical counterpart of the left-edge fold. With height 500 and
     * touch y 200, the fold is at 100, the image shifts by -300 so its bottom lands at 200, and
     * the strip from 100 to 200 shows it.
     */
    private void drawPageEffectToDown(Canvas canvas) {
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        canvas.drawLine(0, touchPt.y, screenWidth, touchPt.y, paint);
        float f = touchPt.y / 2F;
        canvas.drawLine(0, f, screenWidth, f, paint);
        int foldY = (int) f;
        int touchY = (int) touchPt.y;
        Rect backRect = new Rect(0, foldY, screenWidth, touchY);
        Paint backPaint = new Paint();
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0 - screenHeight + touchPt.y);
        canvas.save();
        canvas.clipRect(backRect);
        canvas.drawBitmap(bgLeftImage, matrix, backPaint);
        canvas.restore();
        Rect frontRect = new Rect(0, touchY, screenWidth, screenHeight);
        canvas.save();
        canvas.clipRect(frontRect);
        canvas.drawBitmap(foreImage, 0, 0, null);
        canvas.restore();
        if ((f != 0) && (f != this.screenHeight)) {
            shadowDrawableTB.setBounds(0, touchY, screenWidth, touchY + shadowBorder);
            shadowDrawableTB.draw(canvas);
            shadowDrawableBT.setBounds(0, foldY - shadowCentry, screenWidth, foldY);
            shadowDrawableBT.draw(canvas);
            shadowDrawableTB.setBounds(0, foldY, screenWidth, foldY + shadowCentry);
            shadowDrawableTB.draw(canvas);
        } else {
            shadowDrawableTB.setBounds(0, touchY, screenWidth, touchY);
            shadowDrawableTB.draw(canvas);
            shadowDrawableBT.setBounds(0, foldY, screenWidth, foldY);
            shadowDrawableBT.draw(canvas);
            shadowDrawableTB.setBounds(0, foldY, screenWidth, foldY);
            shadowDrawableTB.draw(canvas);
        }
    }

    /**
     * Bottom edge dragged up: the fold lies midway between the touch y and the bottom. With height
     * 500 and touch y 300, the fold is at 400, and bgLeftImage starts at y 300 and shows through
     * the strip from 300 to 400.
     */
    private void drawPageEffectToUp(Canvas canvas) {
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        canvas.drawLine(0, touchPt.y, this.screenWidth, touchPt.y, paint);
        float f = (screenHeight - touchPt.y) / 2F + touchPt.y;
        canvas.drawLine(0, f, screenWidth, f, paint);
        int touchY = (int) touchPt.y;
        int foldY = (int) f;
        Rect backRect = new Rect(0, touchY, screenWidth, foldY);
        Paint backPaint = new Paint();
        Matrix matrix = new Matrix();

        matrix.postTranslate(0, touchPt.y);
        canvas.save();
        canvas.clipRect(backRect);
        canvas.drawBitmap(bgLeftImage, matrix, backPaint);
        canvas.restore();
        Rect frontRect = new Rect(0, 0, screenWidth, touchY);
        canvas.save();
        canvas.clipRect(frontRect);
        canvas.drawBitmap(foreImage, 0, 0, null);
        canvas.restore();
        if ((f != 0) && (f != this.screenHeight)) {
            shadowDrawableBT.setBounds(0, touchY - shadowBorder, screenWidth, touchY);
            shadowDrawableBT.draw(canvas);
            shadowDrawableBT.setBounds(0, foldY - shadowCentry, screenWidth, foldY);
            shadowDrawableBT.draw(canvas);
            shadowDrawableTB.setBounds(0, foldY, screenWidth, foldY + shadowCentry);
            shadowDrawableTB.draw(canvas);
        } else {
            shadowDrawableBT.setBounds(0, touchY, screenWidth, touchY);
            shadowDrawableBT.draw(canvas);
            shadowDrawableBT.setBounds(0, foldY, screenWidth, foldY);
            shadowDrawableBT.draw(canvas);
            shadowDrawableTB.setBounds(0, foldY, screenWidth, foldY);
            shadowDrawableTB.draw(canvas);
        }
    }

    /**
     * Clamping keeps the fold inside the view. The fold line is the perpendicular bisector of the
     * top-left corner and the touch point; it meets the top edge at (x²+y²)/(2x) and the left edge
     * at (x²+y²)/(2y). A touch at (60,80) gives 83.3 and 62.5.
     */
    private void drawPageEffectLeftTop(Canvas canvas) {
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        if (touchPt.x >= screenWidth) {
            touchPt.x = screenWidth;
        }
        if (touchPt.x <= 0) {
            touchPt.x = 0;
        }
        if (touchPt.y <= 0) {
            touchPt.y = 0;
        }
        if (touchPt.y >= screenHeight) {
            touchPt.y = screenHeight;
        }
        double pageCornerADis = (touchPt.y * touchPt.y + touchPt.x * touchPt.x) / (touchPt.x * 2);

        double pageCornerBDis = (touchPt.y * touchPt.y + touchPt.x * touchPt.x) / (touchPt.y * 2);


        // The angle between the fold line and the left edge; for the (60,80) example,
        // atan2(83.3,62.5) is about 53.1°, so the flap image turns by about 106.3°.
        float a = (float) Math.toDegrees(Math.atan2(pageCornerADis, pageCornerBDis));
        {
            // pageCornerBPath is the flap triangle made of the two fold points and the touch
            // point, and pageCornerAPath is the corner triangle cut off by the fold.
            Path pageCornerBPath = new Path();
            pageCornerBPath.reset();
            int x0 = 0;
            int y0 = (int) pageCornerBDis;
            pageCornerBPath.moveTo(x0, y0);
            pageCornerBPath.lineTo(touchPt.x, touchPt.y);
            int x1 = (int) pageCornerADis;
            int y1 = 0;
            pageCornerBPath.lineTo(x1, y1);
            pageCornerBPath.close();

            Path pageCornerAPath = new Path();
            pageCornerAPath.reset();
            pageCornerAPath.moveTo(0, 0);
            pageCornerAPath.lineTo(x0, y0);
            pageCornerAPath.lineTo(x1, y1);    //(x1, y1)是目的地坐标
            pageCornerAPath.close();

            // Starting from the full clip, the two XOR operations remove both triangles, so
            // foreImage shows everywhere except the cut corner and the flap.
            canvas.save();
            canvas.clipPath(pageCornerBPath, Region.Op.XOR);
            canvas.clipPath(pageCornerAPath, Region.Op.XOR);
            canvas.drawBitmap(foreImage, 0, 0, null);
            canvas.restore();

            canvas.save();
            canvas.clipPath(pageCornerBPath);
            Matrix matrix = new Matrix();
            // The translation puts bgLeftImage's top-right corner at the touch point, and the
            // rotation by twice the fold angle about that point lines it up along the flap.
            matrix.setTranslate(touchPt.x - screenWidth, touchPt.y);
            matrix.postRotate(2 * a, touchPt.x, touchPt.y);
            canvas.drawBitmap(bgLeftImage, matrix, paint);
            paint.setColorFilter(null);
            canvas.restore();

            canvas.save();
            canvas.restore();
        }
    }

    /**
     * Same construction measured from the bottom-left corner, with f1 the distance from the
     * bottom. With height 500 and touch (60,420), f1 is 80, the fold meets the bottom at x 83 and
     * the left edge at y 437.
     */
    private void drawPageEffectLeftBottom(Canvas canvas) {
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        if (touchPt.x >= screenWidth) {
            touchPt.x = screenWidth;
        }
        if (touchPt.x <= 0) {
            touchPt.x = 0;
        }
        if (touchPt.y <= 0) {
            touchPt.y = 0;
        }
        if (touchPt.y >= screenHeight) {
            touchPt.y = screenHeight;
        }
        Log.i("我的信息", "pokerview " + "bbbb:" + touchPt.x + ";" + touchPt.x + ";" + screenHeight + ";" + screenWidth);

        {
            float f0 = touchPt.x * touchPt.x;
            float f1 = (screenHeight - touchPt.y);
            double pageCornerADis = (f0 + (double) f1 * f1) / (touchPt.x * 2);

            double pageCornerBDis = (f0 + (double) f1 * f1) / ((double) f1 * 2);

            float a = (float) Math.toDegrees(Math.atan2(pageCornerADis, pageCornerBDis));

            {
                Path pageCornerBPath = new Path();
                pageCornerBPath.reset();
                int x0 = 0;
                // The distance from the corner up the left edge is subtracted from the height to
                // give the fold point's y.
                int y0 = (int) (screenHeight - pageCornerBDis);
                pageCornerBPath.moveTo(x0, y0);
                pageCornerBPath.lineTo(touchPt.x, touchPt.y);
                int x1 = (int) pageCornerADis;
                int y1 = screenHeight;
                pageCornerBPath.lineTo(x1, y1);
                pageCornerBPath.close();

                Path pageCornerAPath = new Path();
                pageCornerAPath.reset();
                pageCornerAPath.moveTo(0, (int) (screenHeight - pageCornerBDis));
                pageCornerAPath.lineTo(0, screenHeight);    //(0, screenHeight)是目的地坐标
                pageCornerAPath.lineTo(x1, y1);    //(x1, y1)是目的地坐标
                pageCornerAPath.close();

                canvas.save();
                canvas.clipPath(pageCornerBPath, Region.Op.XOR);
                canvas.clipPath(pageCornerAPath, Region.Op.XOR);
                canvas.drawBitmap(foreImage, 0, 0, null);
                canvas.restore();


                canvas.save();
                canvas.clipPath(pageCornerBPath);

                Matrix matrix = new Matrix();    //位置矩阵
                // The rotation about the origin comes first and the translation to the touch point
                // second, so the image's top-left corner ends at the finger.
                matrix.setRotate(180 - 2 * a, 0, 0);    //设置矩阵
                matrix.postTranslate(touchPt.x, touchPt.y);        //偏移矩阵

                canvas.drawBitmap(bgLeftImage, matrix, paint);
                paint.setColorFilter(null);
                canvas.restore();

                canvas.save();
                canvas.restore();
            }
        }
    }

    /**
     * Same construction measured from the top-right corner, with f1 the distance from the right
     * edge. With width 300 and touch (240,80), f1 is 60, the fold meets the top at 300-83.3 and
     * the right edge at y 62.5.
     */
    private void drawPageEffectRightTop(Canvas canvas) {
        Log.i("我的信息", "pokerview " + "drawPageEffectRightTop");
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        if (touchPt.x >= screenWidth) {
            touchPt.x = screenWidth;
        }
        if (touchPt.x <= 0) {
            touchPt.x = 0;
        }
        if (touchPt.y <= 0) {
            touchPt.y = 0;
        }
        if (touchPt.y >= screenHeight) {
            touchPt.y = screenHeight;
        }
        double pageCornerADis, pageCornerBDis;
        float f0, f1;
        float a;

        {
            f0 = touchPt.y * touchPt.y;
            f1 = (screenWidth - touchPt.x);
            pageCornerADis = (f0 + (double) f1 * f1) / ((double) f1 * 2);
            pageCornerBDis = (f0 + (double) f1 * f1) / (touchPt.y * 2);

            a = (float) Math.toDegrees(Math.atan2(pageCornerADis, pageCornerBDis));
        }
        {
            Path pageCornerBPath = new Path();
            pageCornerBPath.reset();
            int x0 = (int) (screenWidth - pageCornerADis);
            int y0 = 0;
            pageCornerBPath.moveTo(x0, y0);
            pageCornerBPath.lineTo(touchPt.x, touchPt.y);
            int x1 = screenWidth;
            int y1 = (int) pageCornerBDis;
            pageCornerBPath.lineTo(x1, y1);
            pageCornerBPath.close();

            Path pageCornerAPath = new Path();
            pageCornerAPath.reset();
            pageCornerAPath.moveTo(screenWidth, 0);
            pageCornerAPath.lineTo(screenWidth, y1);
            pageCornerAPath.lineTo((int) (screenWidth - pageCornerADis), y0);
            pageCornerAPath.close();

            canvas.save();
            canvas.clipPath(pageCornerBPath, Region.Op.XOR);
            canvas.clipPath(pageCornerAPath, Region.Op.XOR);
            canvas.drawBitmap(foreImage, 0, 0, null);
            canvas.restore();


            canvas.save();
            canvas.clipPath(pageCornerBPath);

            Matrix matrix = new Matrix();    //位置矩阵
            // bgLeftImage's top-left corner sits at the touch point and turns the opposite way to
            // the left-side corners, by -2a.
            matrix.setTranslate(touchPt.x, touchPt.y);    //设置矩阵
            matrix.postRotate(-2 * a, touchPt.x, touchPt.y);

            canvas.drawBitmap(bgLeftImage, matrix, paint);
            paint.setColorFilter(null);
            canvas.restore();

            canvas.save();
            canvas.restore();
        }
    }

    /**
     * Both distances are measured from the bottom-right corner: f0 from the bottom and f1 from the
     * right edge, using the same bisector formulas.
     */
    private void drawPageEffectRightBottom(Canvas canvas) {
        Log.i("我的信息", "pokerview " + "drawPageEffectRightTop");
        Paint paint = new Paint();
        if (touchPt.x == -1 || touchPt.y == -1) {
            return;
        }
        if (touchPt.x >= screenWidth) {
            touchPt.x = screenWidth;
        }
        if (touchPt.x <= 0) {
            touchPt.x = 0;
        }
        if (touchPt.y <= 0) {
            touchPt.y = 0;
        }
        if (touchPt.y >= screenHeight) {
            touchPt.y = screenHeight;
        }
        double pageCornerADis, pageCornerBDis;
        float f0, f1;
        float a;

        {
            f0 = (screenHeight - touchPt.y);
            f1 = (screenWidth - touchPt.x);
            pageCornerADis = ((double) f0 * f0 + (double) f1 * f1) / ((double) f1 * 2);
            pageCornerBDis = ((double) f0 * f0 + (double) f1 * f1) / ((double) f0 * 2);

            a = (float) Math.toDegrees(Math.atan2(pageCornerADis, pageCornerBDis));
        }
        {
            Path pageCornerBPath = new Path();
            pageCornerBPath.reset();
            int x0 = (int) (screenWidth - pageCornerADis);
            int y0 = screenHeight;
            pageCornerBPath.moveTo(x0, y0);
            pageCornerBPath.lineTo(touchPt.x, touchPt.y);
            int x1 = screenWidth;
            int y1 = (int) (screenHeight - pageCornerBDis);
            pageCornerBPath.lineTo(x1, y1);
            pageCornerBPath.close();

            Path pageCornerAPath = new Path();
            pageCornerAPath.reset();
            pageCornerAPath.moveTo(screenWidth, screenHeight);
            pageCornerAPath.lineTo((int) (screenWidth - pageCornerADis), screenHeight);
            pageCornerAPath.lineTo(screenWidth, (int) (screenHeight - pageCornerBDis));
            pageCornerAPath.close();

            canvas.save();
            canvas.clipPath(pageCornerBPath, Region.Op.XOR);
            canvas.clipPath(pageCornerAPath, Region.Op.XOR);
            canvas.drawBitmap(foreImage, 0, 0, null);
            canvas.restore();


            canvas.save();
            canvas.clipPath(pageCornerBPath);

            Matrix matrix = new Matrix();    //位置矩阵
            // The translation puts bgLeftImage's bottom-left corner at the touch point before the
            // rotation by 2a about it.
            matrix.setTranslate(touchPt.x, touchPt.y - screenHeight);    //设置矩阵
            matrix.postRotate(2 * a, touchPt.x, touchPt.y);
            canvas.drawBitmap(bgLeftImage, matrix, paint);
            paint.setColorFilter(null);
            canvas.restore();

            canvas.save();
            canvas.restore();
        }
    }

    // 是否为抬手触摸状态
    private boolean isUp = false;

    /**
     * The three early returns consume events without effect after a reveal, while touching is
     * disabled, and during a running scroll, lifts included.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("我的信息", "pokerview " + "isDrawOver:" + isDrawOver);
        if (isDrawOver == true) {
            return true;
        }
        if (!canMiPai) {
            return true;
        }


        if (mScroller.computeScrollOffset() == true) {
            return true;
        }
        // Bands are 80 pixels wide. With width 300 and height 500, (40,250) gives 1, (40,40) gives
        // 5 because y is not above 80, and (150,250) gives 9.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            callBack.onTouchDown();
            isUp = false;
            isFirst = false;
            if (event.getX(0) <= 80 && event.getY() > 80 && event.getY() < screenHeight - 80) {
                direction = 1;
            } else if (event.getX() >= screenWidth - 80 && event.getY() > 80 && event.getY() < screenHeight - 80) {
                direction = 2;
            } else if (event.getY() <= 80 && event.getX() > 80 && event.getX() < screenWidth - 80) {
                direction = 3;
            } else if (event.getY() >= screenHeight - 80 && event.getX() > 80 && event.getX() < screenWidth - 80) {
                direction = 4;
            } else if (event.getY() <= 80 && event.getX() <= 80) {
                direction = 5;
            } else if (event.getY() >= screenHeight - 80 && event.getX() <= 80) {
                direction = 6;
            } else if (event.getY() <= 80 && event.getX() >= screenWidth - 80) {
                direction = 7;
            } else if (event.getY() >= screenHeight - 80 && event.getX() >= screenWidth - 80) {
                direction = 8;
            } else {            // touch not near any edge or corner
                direction = 9;
            }
            if (direction > 0 && direction < 9) {
                this.hotName = hotNames[direction];
            }

            // Seeding touchPt with the down point starts the fold under the finger and gives the
            // report task a valid first point.
            touchPt.x = event.getX();
            touchPt.y = event.getY();

            Log.i("我的信息", "mipaikaishi:" + direction + ";;;" + hotName);

            if (canMiPai) {
                if (direction != 0 && direction != 9) {
                    // Reports run only for an edge or corner touch and only when no task is
                    // pending, so a second touch-down keeps the existing task.
                    if (timerTask == null) {
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                            // A tick is skipped only when no hot name is chosen and the finger is
                            // still down.
                            if(hotName == null && !isUp){
                                return;
                            }
                                PokerParams pokerParams = new PokerParams();
                                pokerParams.setHotName(hotName);
                                // The point is copied and then clamped so reports stay within the
                                // view even when the finger has left it.
                                float tempX = touchPt.x;
                                float tempY = touchPt.y;
                                if (tempX < 0) {
                                    tempX = 0;
                                }
                                if (tempX > screenWidth) {
                                    tempX = screenWidth;
                                }
                                if (tempY < 0) {
                                    tempY = 0;
                                }
                                if (tempY > screenHeight) {
                                    tempY = screenHeight;
                                }
                                // Both axes scale by 250/screenHeight; with height 500, a point at
                                // (300,250) is sent as (150,125).
                                pokerParams.setMousePoint(new PointF(tempX * 250 / screenHeight, tempY * 250 / screenHeight));
                                pokerParams.setMouseUp(isUp);
                                Log.i("我的信息", "pokerview " + "mipai发送数据:" + pokerParams.toString());
                                NetManager.send(RequestFactory.buildStatusReport(AppVariable.getUserInTable(),index>11?autualIndex:index,isFanPai, 0.0F,pokerParams));
                                // After sending a report marked as lifted or revealed, the task
                                // cancels itself, so the last report carries the final state.
                                if ((isUp||isFanPai) && timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = null;
                                }
                            }
                        };
                        // The first run is immediate and later runs follow every 300 ms on the
                        // timer thread.
                        timer.schedule(timerTask, 0, 300);
                    }
                }
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Left-edge drags pin y to 0 and keep the largest x seen; the guard tests the previous
            // touchPt.x.
            if (direction == 1) {
                if (touchPt.x <= screenWidth) {
                    this.touchPt.x = event.getX();
                    this.touchPt.y = 0;

                    if (this.touchPt.x > lastTouchX) {
                        lastTouchX = (int) touchPt.x;
                    }

                    postInvalidate();
                }
            }
            // Right-edge drags keep the smallest x; the <= 0 test reseeds after the lift reset to
            // 0.
            if (direction == 2) {
                if (touchPt.x >= 0) {
                    touchPt.x = event.getX();
                    touchPt.y = 0;
                    if (this.touchPt.x < lastTouchX || lastTouchX <= 0) {
                        lastTouchX = (int) touchPt.x;
                    }
                    postInvalidate();
                }
            }
            // Top-edge drags pin x to 0 and keep the largest y seen.
            if (direction == 3) {
                if (touchPt.y <= screenHeight) {
                    this.touchPt.x = 0;
                    this.touchPt.y = event.getY();

                    if (this.touchPt.y > lastTouchY) {
                        lastTouchY = (int) touchPt.y;
                    }
                    postInvalidate();
                }
            }
            // Bottom-edge drags keep the smallest y, reseeding after a reset in the same way as
            // the right edge.
            if (direction == 4) {
                if (touchPt.y >= 0) {
                    this.touchPt.x = 0;
                    this.touchPt.y = event.getY();
                    if (this.touchPt.y < lastTouchY || lastTouchY <= 0) {
                        lastTouchY = (int) touchPt.y;
                    }
                    postInvalidate();
                }
            }
            // Corner drags follow both coordinates and keep each extreme in the direction away
            // from the starting corner.
            if (direction == 5) {
                this.touchPt.x = event.getX();
                this.touchPt.y = event.getY();
                if (this.touchPt.x > lastTouchX) {
                    lastTouchX = (int) touchPt.x;
                }
                if (this.touchPt.y > lastTouchY) {
                    lastTouchY = (int) touchPt.y;
                }
                postInvalidate();
            }
            if (direction == 6) {
                this.touchPt.x = event.getX();
                this.touchPt.y = event.getY();

                if (this.touchPt.x > lastTouchX || lastTouchX <= 0) {
                    lastTouchX = (int) touchPt.x;
                }
                if (this.touchPt.y < lastTouchY || lastTouchY <= 0) {
                    lastTouchY = (int) touchPt.y;
                }
                postInvalidate();
            }
            if (direction == 7) {
                this.touchPt.x = event.getX();
                this.touchPt.y = event.getY();

                if (this.touchPt.x < lastTouchX || lastTouchX <= 0) {
                    lastTouchX = (int) touchPt.x;
                }
                if (this.touchPt.y > lastTouchY || lastTouchY <= 0) {
                    lastTouchY = (int) touchPt.y;
                }
                postInvalidate();
            }
            if (direction == 8) {
                this.touchPt.x = event.getX();
                this.touchPt.y = event.getY();
                if (this.touchPt.x < lastTouchX || lastTouchX <= 0) {
                    lastTouchX = (int) touchPt.x;
                }
                if (this.touchPt.y < lastTouchY || lastTouchY <= 0) {
                    lastTouchY = (int) touchPt.y;
                }
                postInvalidate();
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            callBack.onTouchUp();
            isUp = true;
            // Interior touches end here, with no snap-back and no reveal.
            if (direction < 1 || direction > 8) {
                return false;
            }
            int touchDx = direction == 2 ? -(int) touchPt.x + screenWidth : -(int) touchPt.x;
            int touchDy = direction == 3 ? -(int) touchPt.y : -(int) touchPt.y;

            // Each direction sets the offset back to its own edge or corner and reveals when the
            // furthest point passed 80% of the span. With width 300, direction 1 needs lastTouchX
            // above 240, and direction 2 needs it below 60.
            if (direction == 1) {

                touchDx = -(int) touchPt.x;
                touchDy = 0;
                if (Math.abs(lastTouchX) > screenWidth * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 2) {
                touchDx = -(int) touchPt.x + screenWidth;
                touchDy = 0;
                if (Math.abs(lastTouchX - screenWidth) > screenWidth * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 3) {
                touchDx = 0;
                touchDy = -(int) touchPt.y;
                if (Math.abs(lastTouchY) > screenHeight * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 4) {
                touchDx = 0;
                touchDy = screenHeight - (int) touchPt.y;
                if (Math.abs(lastTouchY - screenHeight) > screenHeight * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 5) {
                touchDx = -(int) touchPt.x;
                touchDy = -(int) touchPt.y;
                // Corners compare the distance of the furthest point from the corner with 0.8 ×
                // screenHeight; with height 500, a furthest point of (300,300) gives about 424,
                // which is above 400.
                if ((Math.hypot(lastTouchX, lastTouchY)) > (Math.sqrt(Math.pow(screenHeight, 2))) * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 6) {
                touchDx = -(int) touchPt.x;
                touchDy = screenHeight - (int) touchPt.y;
                if ((Math.hypot(lastTouchX, screenHeight - lastTouchY)) > (Math.sqrt(Math.pow(screenHeight, 2))) * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 7) {
                touchDx = screenWidth - (int) touchPt.x;
                touchDy = -(int) touchPt.y;
                if ((Math.hypot(screenWidth - lastTouchX, lastTouchY)) > (Math.sqrt(Math.pow(screenHeight, 2))) * 0.8) {
                    isFanPai = true;
                }
            }
            if (direction == 8) {
                touchDx = screenWidth - (int) touchPt.x;
                touchDy = screenHeight - (int) touchPt.y;
                if ((Math.hypot(screenWidth - lastTouchX, screenHeight - lastTouchY)) > (Math.sqrt(Math.pow(screenHeight, 2))) * 0.8) {
                    isFanPai = true;
                }
            }
            // Resetting these to 0 lets the next drag's move branches reseed them.
            lastTouchX = 0;
            lastTouchY = 0;

            // A short drag animates touchPt back to its edge over 300 ms; a reveal skips the
            // animation, so onDraw shows the reveal image at once.
            if (!isFanPai) {
                mScroller.startScroll((int) touchPt.x, (int) touchPt.y, touchDx, touchDy, 300);
            }
            postInvalidate();
            return true;
        }
        return true;
    }

    /**
     * Reveals without a drag: it redraws, sends a final report with the current hot name, the
     * origin point and the lifted flag, then stops the periodic task. It must run on the UI thread
     * because it calls invalidate.
     */
    public void open() {
        setIsFanPai(true);
        invalidate();
        isUp = true;
        PokerParams pokerParams = new PokerParams();
        pokerParams.setHotName(hotName);
        pokerParams.setMousePoint(new PointF(0 / screenHeight, 0 / screenHeight));
        pokerParams.setMouseUp(isUp);
        Log.i("我的信息", "pokerview " + "mipai发送数据:" + pokerParams.toString());
        NetManager.send(RequestFactory.buildStatusReport(AppVariable.getUserInTable(),index>11?autualIndex:index,isFanPai, 0.0F,pokerParams));
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void setCallBack(PokerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onTouchDown and onTouchUp come from touch handling on the UI thread; onDrawFinished comes
     * from onDraw at most once per reveal.
     */
    public interface PokerCallBack {
        void onDrawFinished();

        void onTouchDown();

        void onTouchUp();
    }

    /**
     * Cancels the timer and any pending task and drops the three bitmap references.
     */
    public void destroy() {
        if (bgLeftImageNoFinger != null && bgLeftImageNoFinger.isRecycled()) {
            bgLeftImageNoFinger.recycle();
        }
        if (foreImage != null && foreImage.isRecycled()) {
            foreImage.recycle();
        }
        if (bgLeftImage != null && bgLeftImage.isRecycled()) {
            bgLeftImage.recycle();
        }
        bgLeftImageNoFinger = null;
        foreImage = null;
        bgLeftImage = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
