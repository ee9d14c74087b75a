/*
 * Holds a tagged rectangle whose design-space edges are mapped into view coordinates once, at
 * construction, using static scale and padding values shared by every instance. Those statics must
 * be set before any BetRect is built, and changing them later does not move rectangles that
 * already exist. Width and height are derived from the scaled edges rather than passed in.
 */
package com.ca.dg.view.custom.bet;

public class BetRect {
    protected float left, right, top, bottom;
    protected float width,height;
    protected String tag;

    public static float viewWidth;         // 投注界面宽度
    public static float viewHeight;        // 投注界面高度
    public static float designWidth;       // 图集上的宽度
    public static float designHeight;      // 图集上的高度
    public static float leftPadding;       // 左边留白
    public static float topPadding;        // 上边留白

    /**
     * Each edge is scaled by view size over design size and then offset by the padding, in float
     * arithmetic. For example, viewWidth 1080, designWidth 540, leftPadding 10 and left 100 give
     * 100 * 1080 / 540 + 10 = 210. A designWidth or designHeight of 0 yields infinite or NaN edges
     * rather than an exception.
     */
    public BetRect(String tag, float left,
                   float top,float right,float bottom){
        this.tag = tag;
        this.left = left * viewWidth / designWidth + leftPadding;
        this.top = top * viewHeight / designHeight + topPadding;
        this.right = right * viewWidth / designWidth + leftPadding;
        this.bottom = bottom * viewHeight / designHeight + topPadding;
        width = this.right-this.left;
        height = this.bottom-this.top;
    }

    /**
     * Compares with equals on this rectangle's own tag, so a null argument gives false, while a
     * rectangle built with a null tag throws NullPointerException.
     */
    public boolean matchesTag(String tag) {
        if (this.tag.equals(tag)) {
            return true;
        }
        return false;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "ResultParam{left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", width=" + width +
                ", height=" + height +
                ", tag='" + tag + '\'' +
                ", betViewImgWidth = " + viewWidth +
                ", betViewImgHeight = " + viewHeight +
                ", betViewImgwRadio = " + designWidth +
                ", betViewImghRadio = " + designHeight +
                ", betViewLeftPadding = " + leftPadding +
                ", betViewTopPadding = " + topPadding +
                '}';
    }
}
