package cn.ellerex.jianantong.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 照片预览的大图控件：与 DragImageView 相同的拖动与缩放（setmActivity、setScreen_W、setScreen_H）。
 */
public class BigImageView extends DragImageView {

	public BigImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
