/*
 * Rotates a view about a vertical axis through a given pivot, as a view Animation. On each frame
 * applyTransformation interpolates the angle from start to end and moves a Camera along z by a
 * share of depth. It then copies the camera's matrix into the frame's transformation, shifted so
 * that the turn happens about the pivot.
 */
package com.app.test;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {
    private final float startDegrees;
    private final float endDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    /**
     * Created in initialize, which the framework calls before it calls applyTransformation.
     */
    private Camera camera;


    public Rotate3DAnimation(float startDegrees, float endDegrees, float centerX,
                             float centerY, float depth, boolean reverse) {
        this.startDegrees = startDegrees;
        this.endDegrees = endDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle is linear in interpolatedTime: going from 0 to 90, a time of 0.5 gives 45
        // degrees.
        final float degreesY = startDegrees + (endDegrees - startDegrees) * interpolatedTime;
        final float centerY = this.centerY;
        final float centerX = this.centerX;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse true the z offset grows from 0 to depth; with reverse false it shrinks from
        // depth to 0.
        if (reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1 - interpolatedTime));
        }
        camera.rotateY(degreesY);

        camera.getMatrix(matrix);
        // save and restore keep the Camera itself unchanged, so every frame builds its matrix from
        // the same starting state.
        camera.restore();

        // Moving the pivot to the origin before the camera matrix and back after it makes the turn
        // happen about (centerX, centerY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
