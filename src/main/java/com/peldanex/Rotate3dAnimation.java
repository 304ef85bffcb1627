package com.peldanex;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the vertical axis through (centerX, centerY) from fromDegrees to toDegrees. With
 * reverse it moves away from 0 to depthZ as it turns, without it comes back from depthZ to 0.
 */
public class Rotate3dAnimation extends Animation {
	// How far in front of the screen the eye stands, in pixels: 8 inches at 72 pixels an inch.
	private static final float CAMERA_DISTANCE = 576.0f;
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		float depth = reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime);
		double radians = Math.toRadians(degrees);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		Matrix matrix = t.getMatrix();
		// Turned about the vertical axis, moved back by depth, and seen in perspective from CAMERA_DISTANCE.
		matrix.setValues(new float[] { cos, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, -sin / CAMERA_DISTANCE, 0.0f,
				1.0f + depth / CAMERA_DISTANCE });
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
