/*
 * A bet region laid out on a design-sized picture and scaled to the bet view. The shared static
 * sizes turn design coordinates into view pixels. Each area is either an axis-aligned rectangle or
 * a four-corner region for slanted spots. contains does hit testing in view pixels, and compareTo
 * orders areas by their top edge.
 */
package com.ca.dg.view.custom.bet;

import java.util.ArrayList;

public class BetArea implements Comparable {
    /**
     * These statics are shared by every area and must be set before any constructor runs. A zero
     * designWidth or designHeight makes the constructors throw ArithmeticException.
     */
    public static int viewWidth;         // 投注界面宽度
    public static int viewHeight;        // 投注界面高度
    public static int designWidth;       // 图集上的宽度
    public static int designHeight;      // 图集上的高度
    public static int leftPadding;       // 左边留白
    public static int topPadding;        // 上边留白
    public static int imageWidth;        // 筹码背景图片宽度
    public static int imageHeight;       // 筹码背景图片高度

    public String name;
    public int left, top, right, bottom;
    public int extraLeft, extraTop, extraRight, extraBottom;
    public String tag;

    protected ImgsLocal background;
    protected ImgsLocal labelImage;
    public ArrayList<ImgsLocal> chipImages;
    public ImgsLocal chipImage;

    protected int chips = 0;
    protected int prevChips = 0;
    protected int lastDelta = 0;
    protected int savedChips = 0;
    public int count = 0;
    private boolean enabled = true;

    /**
     * Casts without a check, so comparing with anything other than a BetArea throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        BetArea z = (BetArea) o;
        return this.compareByTop(z);
    }

    public BetArea(String tag, int left, int top, int right, int bottom) {
        this.name = tag;
        this.background = new ImgsLocal();
        // Multiplies before dividing, so only the final integer division truncates. For example,
        // left 100, viewWidth 2000, designWidth 1000 and leftPadding 10 give 210.
        this.left = left * viewWidth / designWidth + leftPadding;
        this.top = top * viewHeight / designHeight + topPadding;
        this.right = right * viewWidth / designWidth + leftPadding;
        this.bottom = bottom * viewHeight / designHeight + topPadding;
        // Centers the image horizontally in the area and uses half of |top + bottom - imageHeight|
        // for y.
        this.labelImage = new ImgsLocal((this.right + this.left - imageWidth) / 2,Math.abs(this.top + this.bottom - imageHeight) / 2);
        this.chipImages = new ArrayList<ImgsLocal>();
        // y comes from the design bottom minus 4 design units, scaled, so the chip image sits 4
        // design units above the area's bottom edge.
        this.chipImage = new ImgsLocal((this.right + this.left - imageWidth) / 2,
                (bottom - 4) * viewHeight / designHeight + topPadding);
    }

    /**
     * Here left, top, right and bottom name two corner points, (left, top) and (right, bottom),
     * and the extra values give the other two.
     */
    public BetArea(String tag, int left, int top, int right, int bottom, int extraLeft,
                   int extraTop, int extraRight, int extraBottom) {
        this.name = tag;
        this.background = new ImgsLocal();
        this.left = left * viewWidth / designWidth + leftPadding;
        this.right = right * viewWidth / designWidth + leftPadding;
        this.top = top * viewHeight / designHeight + topPadding;
        this.bottom = bottom * viewHeight / designHeight + topPadding;
        this.extraLeft = extraLeft * viewWidth / designWidth + leftPadding;
        this.extraTop = extraTop * viewHeight / designHeight + topPadding;
        this.extraRight = extraRight * viewWidth / designWidth + leftPadding;
        this.extraBottom = extraBottom * viewHeight / designHeight + topPadding;
        this.labelImage = new ImgsLocal((this.right + this.left - imageWidth) / 2,Math.abs(this.top + this.bottom - imageHeight) / 2);
        this.chipImages = new ArrayList<ImgsLocal>();
        this.chipImage = new ImgsLocal((this.right + this.left - imageWidth) / 2,
                (bottom - 4) * viewHeight / designHeight + topPadding);
    }

    /**
     * The rectangle constructor leaves extraLeft at 0, so that case takes the rectangle test. In
     * the quad constructor extraLeft gets leftPadding added, so it is non-zero whenever
     * leftPadding is.
     */
    public boolean contains(int x, int y) {
        if (this.extraLeft != 0) {
            // The corners passed are A = (left, top), B = (right, bottom), C = (extraLeft,
            // extraTop) and D = (extraRight, extraBottom).
            return isInsideQuad(this.left, this.top, this.right, this.bottom, this.extraLeft,
                    this.extraTop, this.extraRight, this.extraBottom, x, y);
        }
        // Strict comparisons: a point exactly on an edge is outside the rectangle.
        return (this.left < x && this.right > x && this.top < y && this.bottom > y);
    }

    /**
     * Reversed order: an area with a larger top comes first. For example, top 300 against top 100
     * gives -1, so a sort puts the lower-on-screen area ahead.
     */
    public int compareByTop(BetArea other) {
        return top < other.top ? 1 : top > other.top ? -1 : 0;
    }

    // 点 (m, n) 在四边形 A-B-D-C 内：各边叉积同号
    private Boolean isInsideQuad(int ax, int ay, int bx, int by, int cx, int cy, int dx,
                                 int dy, int m, int n) {
        // Each product is the cross product of one edge with the vector to the point, with the
        // edges taken in the order A to B to D to C and back to A.
        int p1 = (bx - ax) * (n - ay) - (by - ay) * (m - ax);
        int p2 = (dx - bx) * (n - by) - (dy - by) * (m - bx);
        int p3 = (cx - dx) * (n - dy) - (cy - dy) * (m - dx);
        int p4 = (ax - cx) * (n - cy) - (ay - cy) * (m - cx);
        // Accepts either winding direction. A zero product means the point lies on that edge's
        // line, and it counts as inside, unlike the rectangle test.
        return (p1 >= 0 && p2 >= 0 && p3 >= 0 && p4 >= 0) ||
                (p1 <= 0 && p2 <= 0 && p3 <= 0 && p4 <= 0);
    }
}
