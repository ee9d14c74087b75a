// Stand-in for SVGAPlayer's SVGAImageView (the SVGA renderer is not rebuilt): a plain ImageView
// that keeps the animation item, loop count, frame and playing state but draws no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private int loops;
    private int frame;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        frame = 0;
        animating = false;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        this.frame = frame;
        if (andPlay) startAnimation();
    }

    /** Plays only once an item is set, like the real view. */
    public void startAnimation() {
        animating = videoItem != null;
    }

    public void stopAnimation() {
        animating = false;
        frame = 0;
    }
}
