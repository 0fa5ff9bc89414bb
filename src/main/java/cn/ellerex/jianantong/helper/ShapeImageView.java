/*
 * Clips the image to a circle before ImageView draws it. onDraw rebuilds the path every frame and
 * restores the canvas afterwards.
 */
package cn.ellerex.jianantong.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按控件内容区域中最大的圆裁剪后显示。
 */
public class ShapeImageView extends ImageView {

	private final Path clipPath = new Path();

	public ShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int width = getWidth() - left - getPaddingRight();
		int height = getHeight() - top - getPaddingBottom();
		clipPath.reset();
		// The radius is half the shorter side, so a 200×100 content area gets a 50 px circle
		// centred in it.
		clipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f,
				Path.Direction.CW);
		// Saving and restoring keeps the clip to this draw, so later drawing on the canvas is not
		// clipped.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
