/*
 * A TextView that draws its own chart on top of its text. onMeasure splits the measured width into
 * 37 equal columns and derives a pixel height per count unit. onDraw paints a coloured cell per
 * number along the bottom and, once setDatas has supplied counts, a bar and two labels above each
 * cell. setDatas triggers a redraw, getRectHeight caps bars at maxRectHeightNum units, and
 * getColor picks the colour for a number.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

// Bar chart of the counts for each roulette number 0-36
public class RoulleteHotNum  extends TextView{
    private Paint paint=new Paint();
    private int width;
    private int height;
    private int rectUnitHeight;
    private int rectWidth;
    private int maxRectHeightNum;
    private ArrayList<Integer> datas;
    public RoulleteHotNum(Context context, AttributeSet attrs){
        super(context,attrs);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Counts above 30 are drawn at the same height as 30.
        maxRectHeightNum=30;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // number cells along the bottom row
        for(int i=0;i<37;i++){
            paint.setColor(getColor(i));
            canvas.drawRect(i*rectWidth,height-rectWidth,(i+1)*rectWidth,height,paint);
        }
        paint.setColor(Color.argb(0,0,0,0));
        paint.setStrokeWidth(2);
        canvas.drawLine(0,height-rectWidth,width,height-rectWidth,paint);
        // A non-empty list must hold at least 37 entries, indexed by number, or datas.get(i)
        // throws.
        if(datas!=null&& datas.size()>0){
            // bars above the cells, with the number and its count as labels
            for(int i=0;i<37;i++){
                paint.setColor(getColor(i));
                canvas.drawRect(i*rectWidth,height-getRectHeight(datas.get(i))-rectWidth-2,(i+1)*rectWidth,height-rectWidth-2,paint);
                paint.setColor(Color.rgb(255, 255, 209));
                // Integer division comes first: a rectWidth of 18 gives 18/4*3 = 12 px, not 13.5.
                paint.setTextSize(rectWidth/4*3);
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(""+i,i*rectWidth+rectWidth/2,height-fm.descent,paint);
                canvas.drawText(""+datas.get(i),i*rectWidth+rectWidth/2,height-getRectHeight(datas.get(i))-rectWidth-2-fm.descent,paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        width= MeasureSpec.getSize(widthMeasureSpec);
        height=MeasureSpec.getSize(heightMeasureSpec);
        rectWidth=width/37;
        // Three column widths of height are kept out of the bar area; for example, width 740 and
        // height 300 give rectWidth 20 and (300-60)/30 = 8 px per count.
        rectUnitHeight=(height-rectWidth*3)/maxRectHeightNum;
    }

    private int getRectHeight(int num){
        if(num>maxRectHeightNum){
            return maxRectHeightNum*rectUnitHeight;
        }
            return num*rectUnitHeight;
    }

    public void setDatas(ArrayList<Integer> datas){
        this.datas=datas;
        invalidate();
    }

    /**
     * Number 0 is green, the listed numbers are black, and every other value, including anything
     * outside 0-36, is red.
     */
    private int getColor(int i){
       switch (i){
           case 0:
               return Color.GREEN;
           case 2:
           case 4:
           case 6:
           case 8:
           case 10:
           case 11:
           case 13:
           case 15:
           case 17:
           case 20:
           case 22:
           case 24:
           case 26:
           case 28:
           case 29:
           case 31:
           case 33:
           case 35:
               return Color.BLACK;
       }
       return Color.RED;
    }
}
