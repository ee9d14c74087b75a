// Stand-in for NodeMedia's NodePlayerView (the video player is not rebuilt): a frame holding the
// SurfaceView a player would draw into; it stays black.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * A FrameLayout filled by a SurfaceView; the render type and content mode are only stored and
 * never read.
 */
public class NodePlayerView extends FrameLayout {
    public enum RenderType { SURFACEVIEW }

    public enum UIViewContentMode { ScaleToFill, ScaleAspectFit, ScaleAspectFill }

    private final SurfaceView surfaceView;
    private RenderType renderType = RenderType.SURFACEVIEW;
    private UIViewContentMode contentMode = UIViewContentMode.ScaleToFill;

    public NodePlayerView(Context context) {
        this(context, null);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRenderType(RenderType renderType) {
        this.renderType = renderType;
    }

    public void setUIViewContentMode(UIViewContentMode contentMode) {
        this.contentMode = contentMode;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }
}
