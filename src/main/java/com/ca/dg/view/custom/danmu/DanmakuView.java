package com.ca.dg.view.custom.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Bullet-comment (danmaku) layer over the table video. Items wait in a queue and are launched at
 * the right edge into the first free lane, then scroll left until they leave the view. Items may
 * be added from any thread.
 */
public class DanmakuView extends View {
    /** Lane height and the gap kept between two items of one lane, in dp. */
    private static final int LANE_DP = 28, GAP_DP = 20;
    private final LinkedList<DanmakuItem> waiting = new LinkedList<>();
    private final List<DanmakuItem> running = new ArrayList<>();
    /**
     * laneTails[i] is the item last launched in lane i. The array is resized when the lane count
     * changes.
     */
    private DanmakuItem[] laneTails = new DanmakuItem[0];
    /** When set, items that have left the view are queued again. */
    private boolean repeat;
    private boolean shown = true;
    private long lastFrame;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(List<DanmakuItem> items, boolean repeat) {
        // This lock also guards running and laneTails, which onDraw reads and changes while
        // holding it.
        synchronized (waiting) {
            waiting.addAll(items);
            // repeat holds for every item, and the last list added sets it.
            this.repeat = repeat;
        }
        postInvalidate();
    }

    public void addItem(DanmakuItem item) {
        synchronized (waiting) {
            waiting.add(item);
        }
        postInvalidate();
    }

    /** Queues the item ahead of all waiting ones, e.g. the player's own message. */
    public void addItemToHead(DanmakuItem item) {
        synchronized (waiting) {
            waiting.addFirst(item);
        }
        postInvalidate();
    }

    public void show() {
        shown = true;
        // Reset so the first frame after showing moves nothing instead of jumping.
        lastFrame = 0;
        setVisibility(VISIBLE);
        postInvalidate();
    }

    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    public void destroy() {
        shown = false;
        synchronized (waiting) {
            waiting.clear();
            running.clear();
            laneTails = new DanmakuItem[0];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) return;
        long now = SystemClock.uptimeMillis();
        // The first frame after a pause moves nothing; a late frame moves at most 100 ms.
        long elapsed = lastFrame == 0 ? 0 : Math.min(100, now - lastFrame);
        lastFrame = now;
        boolean busy;
        synchronized (waiting) {
            Iterator<DanmakuItem> it = running.iterator();
            while (it.hasNext()) {
                DanmakuItem item = it.next();
                item.move(elapsed);
                if (item.getRight() < 0) {
                    it.remove();
                    // A repeated item goes to the back of the queue. Launching it again puts it
                    // back at the right edge.
                    if (repeat) waiting.add(item);
                }
            }
            launchWaiting();
            for (DanmakuItem item : running) {
                item.draw(canvas);
            }
            busy = !running.isEmpty() || !waiting.isEmpty();
        }
        if (busy) {
            postInvalidateOnAnimation();
        } else {
            // With nothing left the view stops redrawing. The next added item starts again from 0
            // elapsed.
            lastFrame = 0;
        }
    }

    private void launchWaiting() {
        float density = getResources().getDisplayMetrics().density;
        int laneHeight = (int) (LANE_DP * density);
        // For example, 300 px high at density 2 gives laneHeight 56 and 5 lanes. A view shorter
        // than one lane still gets one lane.
        int lanes = Math.max(1, getHeight() / laneHeight);
        if (laneTails.length != lanes) {
            DanmakuItem[] tails = new DanmakuItem[lanes];
            // Tails of the lanes that remain are kept, so a resize does not launch an item over
            // one still entering.
            System.arraycopy(laneTails, 0, tails, 0, Math.min(lanes, laneTails.length));
            laneTails = tails;
        }
        // Lanes are filled from the top, with at most one item per lane each frame.
        for (int lane = 0; lane < lanes && !waiting.isEmpty(); lane++) {
            DanmakuItem tail = laneTails[lane];
            // A lane is free when it is empty, its tail has left the view, or the tail's right
            // edge is GAP_DP in from the right (40 px at density 2).
            if (tail == null || !running.contains(tail) || tail.getRight() < getWidth() - GAP_DP * density) {
                DanmakuItem item = waiting.removeFirst();
                // Centred in the lane, for example (56 - 40) / 2 = 8. An item taller than the lane
                // starts at the lane top.
                item.setPosition(getWidth(), lane * laneHeight + Math.max(0, (laneHeight - item.getHeight()) / 2));
                running.add(item);
                laneTails[lane] = item;
            }
        }
    }
}
