/*
 * Models one betting area whose design-space outline is scaled to view pixels with integer
 * arithmetic at construction. It then answers hit tests, tracks the chips staked on it and keeps a
 * stack of chip images. Hit testing uses a four-corner outline when triLeft is set and an
 * axis-aligned rectangle otherwise. placeChip clamps a requested amount against the member
 * balance, the caller's running total and the minBet/maxBet limits, which setLimits supplies,
 * while addChips and takeChips change the stake without those checks. Spots order through
 * compareByTop, so the one with the larger top comes first.
 */
package com.ca.dg.view.custom.bet;

import com.ca.dg.app.AppVariable;
import com.ca.dg.util.LogUtil;

import java.util.ArrayList;

public class BetSpot implements Comparable {

    /**
     * Each scaled coordinate is value * view / design + padding, multiplied before dividing so
     * only the final quotient truncates. For example, 101 * 1000 / 1920 = 52 before padding is
     * added.
     */
    public static int viewWidth;         // 投注界面宽度
    public static int viewHeight;        // 投注界面高度
    public static int designWidth;       // 图集上的宽度
    public static int designHeight;      // 图集上的高度
    public static int leftPadding;       // 左边留白
    public static int topPadding;        // 上边留白
    /**
     * Subtracted from doubled centre sums to place an image of this size centred on the spot.
     */
    public static int imageWidth;        // 筹码背景图片宽度
    public static int imageHeight;       // 筹码背景图片高度

    public String name;
    public int left, right, top, bottom;
    /**
     * These stay 0 unless the four-corner constructor sets them, and a zero triLeft selects the
     * rectangle hit test.
     */
    public int triLeft, triTop, triRight, triBottom;
    public String label;

    protected ImgsLocal background;
    protected ImgsLocal labelImage;
    public ArrayList<ImgsLocal> chipImages;
    public ImgsLocal chipImage;

    protected int chips = 0;
    /**
     * prevChips and lastDelta record the state before, and the size of, the last addChips change.
     */
    protected int prevChips = 0;
    protected int lastDelta = 0;
    protected int savedChips = 0;
    public int minBet, maxBet;
    public int count = 0;
    private boolean enabled = true;

    private boolean selected = false;

    /**
     * Casts without checking, so comparing against anything other than a BetSpot throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        BetSpot z = (BetSpot) o;
        return this.compareByTop(z);
    }

    /**
     * Four-corner form that scales (left, top), (right, bottom) and the two tri corners as the
     * outline.
     */
    public BetSpot(int chipImgLeft, int chipImgTop, String name, int left, int top, int right, int bottom,
                   int triLeft, int triTop, int triRight, int triBottom) {
        this.name = name;
        background = new ImgsLocal();
        this.left = left * viewWidth / designWidth + leftPadding;
        this.right = right * viewWidth / designWidth + leftPadding;
        this.top = top * viewHeight / designHeight + topPadding;
        this.bottom = bottom * viewHeight / designHeight + topPadding;
        this.triLeft = triLeft * viewWidth / designWidth + leftPadding;
        this.triTop = triTop * viewHeight / designHeight + topPadding;
        this.triRight = triRight * viewWidth / designWidth + leftPadding;
        this.triBottom = triBottom * viewHeight / designHeight + topPadding;
        // (right + left - imageWidth) / 2 centres an image horizontally. For example, left 100,
        // right 300 and imageWidth 40 give x = 180.
        labelImage = new ImgsLocal((this.right + this.left - imageWidth) / 2, Math.abs(this.top + this.bottom - imageHeight) / 2);

        chipImages = new ArrayList<ImgsLocal>();
        // A chipImgLeft of -1 centres the chip image between the scaled triLeft and triRight
        // instead of scaling a supplied x.
        if(chipImgLeft == -1){
            chipImage = new ImgsLocal((this.triLeft + this.triRight - imageWidth) / 2, chipImgTop * viewHeight / designHeight + topPadding);
        }else {
            chipImage = new ImgsLocal(chipImgLeft * viewWidth / designWidth + leftPadding, chipImgTop * viewHeight / designHeight + topPadding);
        }
    }

    /**
     * Scales through the bounds returned by LayoutBounds.find for chipImgTop instead of the
     * statics. The tri corners stay 0, so contains uses the rectangle test.
     */
    public BetSpot(int chipImgTop, String name, int left, int top, int right, int bottom)
    {
        LayoutBounds layoutBounds = LayoutBounds.find(chipImgTop);
        this.name = name;
        background = new ImgsLocal();
        this.left = left * layoutBounds.getLeft() / layoutBounds.getWidth() + layoutBounds.getPaddingLeft();
        this.top = top * layoutBounds.getTop() / layoutBounds.getHeight() + layoutBounds.getPaddingTop();
        this.right = right * layoutBounds.getLeft() / layoutBounds.getWidth() + layoutBounds.getPaddingLeft();
        this.bottom = bottom * layoutBounds.getTop() / layoutBounds.getHeight() + layoutBounds.getPaddingTop();
        labelImage = new ImgsLocal((this.right + this.left - layoutBounds.getPaddingRight()) / 2,
                Math.abs(this.top + this.bottom - layoutBounds.getPaddingBottom()) / 2);

        chipImages = new ArrayList<ImgsLocal>();
        // The chip image's y is taken from the unscaled bottom minus 4 and then scaled, placing it
        // four design units above the bottom edge.
        chipImage = new ImgsLocal((this.right + this.left - layoutBounds.getPaddingRight()) / 2,
                (bottom - 4) * layoutBounds.getTop() / layoutBounds.getHeight() + layoutBounds.getPaddingTop());
    }

    /**
     * Same as the previous form but with explicit scale and padding arguments. The top padding
     * comes before the left padding in the parameter list.
     */
    public BetSpot(int chipImgTop, String name, int left, int top, int right, int bottom,
                   int betViewImgWidth, int betViewImgHeight,int betViewImgwRadio, int betViewImghRadio,
                   int betViewTopPadding , int betViewLeftPadding)
    {
        LayoutBounds layoutBounds = LayoutBounds.find(chipImgTop);
        this.name = name;
        background = new ImgsLocal();
        this.left = left * betViewImgWidth / betViewImgwRadio + betViewLeftPadding;
        this.top = top * betViewImgHeight / betViewImghRadio + betViewTopPadding;
        this.right = right * betViewImgWidth / betViewImgwRadio + betViewLeftPadding;
        this.bottom = bottom * betViewImgHeight / betViewImghRadio + betViewTopPadding;
        labelImage = new ImgsLocal((this.right + this.left - layoutBounds.getPaddingRight()) / 2,
                Math.abs(this.top + this.bottom - layoutBounds.getPaddingBottom()) / 2);

        chipImages = new ArrayList<ImgsLocal>();
        chipImage = new ImgsLocal((this.right + this.left - layoutBounds.getPaddingRight()) / 2,
                (bottom - 4) * betViewImgHeight / betViewImghRadio + betViewTopPadding);
    }

    /**
     * Rectangle-only form using the static scale values, with the tri corners left at 0.
     */
    public BetSpot( String name, int left, int top, int right, int bottom)
    {
        this.name = name;
        background = new ImgsLocal();
        this.left = left * viewWidth / designWidth + leftPadding;
        this.top = top * viewHeight / designHeight + topPadding;
        this.right = right * viewWidth / designWidth + leftPadding;
        this.bottom = bottom * viewHeight / designHeight + topPadding;
        labelImage = new ImgsLocal((this.right + this.left - imageWidth) / 2,
                Math.abs(this.top + this.bottom - imageHeight) / 2);

        chipImages = new ArrayList<ImgsLocal>();
        chipImage = new ImgsLocal((this.right + this.left - imageWidth) / 2,
                (bottom - 4) * viewHeight / designHeight + topPadding);
    }

    /**
     * The quadrilateral test counts points on an edge as inside, while the rectangle test is
     * strict, so a point exactly on its border misses. A spot whose scaled triLeft happens to be 0
     * also falls back to the rectangle.
     */
    public boolean contains(int x, int y) {
        if (this.triLeft != 0) {
            return isInsideQuad(left, top, right, bottom, triLeft, triTop, triRight, triBottom, x, y);
        }
        return (this.left < x && this.right > x && this.top < y && this.bottom > y);
    }

    // 点 (m, n) 在四边形 A-B-D-C 内：各边叉积同号
    private Boolean isInsideQuad(int ax, int ay, int bx, int by, int cx, int cy, int dx,
                                 int dy, int m, int n) {
        // Each p is the cross product of an edge vector with the vector from that edge's start to
        // the point. Accepting all-nonnegative or all-nonpositive results makes the test
        // independent of winding order, which holds for a convex outline. For the square A(0,0),
        // B(10,0), D(10,10), C(0,10), the point (5,5) gives p1 to p4 all equal to 50, so it is
        // inside.
        int p1 = (bx - ax) * (n - ay) - (by - ay) * (m - ax);
        int p2 = (dx - bx) * (n - by) - (dy - by) * (m - bx);
        int p3 = (cx - dx) * (n - dy) - (cy - dy) * (m - dx);
        int p4 = (ax - cx) * (n - cy) - (ay - cy) * (m - cx);
        return (p1 >= 0 && p2 >= 0 && p3 >= 0 && p4 >= 0) ||
                (p1 <= 0 && p2 <= 0 && p3 <= 0 && p4 <= 0);
    }

    /**
     * Returns the amount actually added. 0 means the spot is disabled. -1 means the balance cannot
     * cover the bet. -2 means the limits block it or the clamped amount is zero. Only a positive
     * return changes chips.
     */
    public int placeChip(int num, int totalBet) {
        if (enabled) {
            // The member's balance is read on every call and converted to an int with intValue.
            int betAllow = AppVariable.getMemberInit().getMember().getBalance().intValue();
            if (betAllow < minBet) {
                return -1;
            }

            // minAllow is what is still needed to reach minBet. It is zero or negative once the
            // stake already meets the minimum, so the lower clamp then has no effect.
            int minAllow = minBet - chips;
            int tempBet = betAllow - totalBet;
            // A zero or negative remainder means the balance cannot cover any further bet.
            if (tempBet <= 0)
                return -1;
            // The amount is capped by both the room left under maxBet and the remaining balance.
            // For example, balance 1000, totalBet 900, chips 0 and maxBet 500 cap it at 100, so a
            // request of 200 adds 100.
            int totalAllow = maxBet - chips;
            if (totalAllow > tempBet) {
                totalAllow = tempBet;
            }
            // When the cap cannot reach the minimum, a remainder below minAllow returns -1.
            // Otherwise the limits are the obstacle and -2 is returned.
            if (totalAllow < minAllow) {
                if (tempBet < minAllow) {
                    return -1;
                } else
                    return -2;
            }

            if (num > totalAllow) {
                num = totalAllow;
            } else if (num < minAllow) {
                num = minAllow;
            }
            chips += num;
            // A clamp to 0 leaves chips unchanged and returns -2. For example, when chips already
            // equal maxBet, totalAllow is 0 and any request clamps to 0.
            if (num == 0) {
                return -2;
            }
        } else {
            return 0;
        }
        return num;
    }

    public void saveChips() {
        savedChips = chips;
    }

    public void clearSaved() {
        savedChips = 0;
    }

    /**
     * Bypasses balance and limit checks and returns the resulting change in chips.
     */
    public int addChips(int num) {
        prevChips = chips;
        chips += num;
        lastDelta = chips - prevChips;
        return lastDelta;
    }

    /**
     * Returns the amount actually removed. A stake sitting exactly at minBet is removed whole, so
     * it never drops below the minimum while staying positive. The result is floored at 0; for
     * example, chips 30 and num 50 give 0 and return 30.
     */
    public int takeChips(int num) {
        prevChips = chips;
        if (chips == minBet && num > 0) {
            num = minBet;
        }
        if (chips > 0 && num > 0) {
            chips -= num;
            LogUtil.e("putarea", "takeOutChip " + " num = " + num + "count = " + count);
        }
        if (chips <= 0) {
            chips = 0;
        }
        return prevChips - chips;
    }


    public void setLimits(int min, int max) {
        this.minBet = min;
        this.maxBet = max;
    }

    public void setChips(int num) {
        this.chips = num;
    }

    public int getChips() {
        return this.chips;
    }

    public ImgsLocal getLabelImage() {
        return labelImage;
    }

    /**
     * Leaves prevChips, savedChips, the limits, enabled and selected as they were.
     */
    public void reset() {
        setChips(0);
        lastDelta = 0;
        chipImages.clear();
        count = 0;
    }

    /**
     * Chip images form a stack; null is ignored here, and popChipImage returns null when the stack
     * is empty.
     */
    public void pushChipImage(ImgsLocal chipImage) {
        if (chipImage != null) {
            this.chipImages.add(chipImage);
        }
    }

    public ImgsLocal popChipImage() {
        if (this.chipImages.size() > 0) {
            return this.chipImages.remove(this.chipImages.size() - 1);
        }
        return null;
    }

    /**
     * Inverts the natural order, so sorting puts the spot with the larger top first.
     */
    public int compareByTop(BetSpot other) {
        return top < other.top ? 1 : top > other.top ? -1 : 0;
    }

    /**
     * While disabled, placeChip returns 0 without touching chips.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
