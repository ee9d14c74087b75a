/*
 * Text view that draws one bar of a bar chart with a label above it. setDatas stores the fill
 * fraction, a colour string and the label, then asks for a redraw. onMeasure records the size and
 * gives the lower 80% of the height to the bar. onDraw paints the bar upward from the bottom and
 * centres the label just above its top.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChartItemView extends TextView {
    /**
     * Fill fraction of the bar area, from 0 to 1; at 1 the bar fills the full 80% height.
     */
    private float percent;
    private String color;//表格颜色
    private String info; //说明信息
    private Paint paint = new Paint();
    private int width; //总宽度
    private int height; //总高度

    private int rectWidth; //矩形宽度
    private float rectHeight; //矩形高度
    public ChartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = new String("#000000");
        info = "";
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar top is rectHeight*(1-percent) plus a 20% top margin. With height 100 and percent
        // 0.5, the top is 80-40+20 = 60, so the bar covers 60..100: 40 px, half of the 80 px bar
        // area.
        super.onDraw(canvas);
        int color_int = Color.parseColor(color);
        if(color==null || color.length() == 0)
            paint.setColor(Color.GREEN);
        else
            paint.setColor(Color.parseColor(color));
        // 绘制表格
        canvas.drawRect(0, rectHeight - rectHeight * percent +height*0.2f, rectWidth, height, paint);

        // 绘制文字
        int color = Color.rgb(255, 255, 209);
        paint.setColor(color);
        // Integer division runs first: width 50 gives 50/6 = 8, times 3 = 24.
        paint.setTextSize(rectWidth/6*3);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline is raised by the font descent so the lowest point of the text touches the
        // bar top. x is the view centre because the alignment is CENTER.
        canvas.drawText(info, width/2,rectHeight - rectHeight * percent +height*0.2f -  fontMetrics.descent, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the specs, so in AT_MOST mode they are the upper bound, not a
        // final size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        rectWidth = width;
        // The top 20% is left free for the label when the bar is full.
        rectHeight = height * 0.8f;
    }

    public void setDatas(float percent, String color, String info){
        this.percent = percent;
        this.info = info;
        this.color = color;
        invalidate();
    }
}
