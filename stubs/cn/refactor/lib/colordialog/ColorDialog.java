/*
 * Stand-in for the color dialog library's ColorDialog: a plain android.app.Dialog with a colored
 * title bar, a picture and a text as content, and one button. Only the members the app calls.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorDialog extends Dialog implements View.OnClickListener {

	private static final long SHOW_ANIMATION_MS = 200;

	private final LinearLayout root;
	private final TextView titleView;
	private final ImageView imageView;
	private final TextView textView;
	private final TextView button;
	private boolean animated;
	private e contentListener;
	private g buttonListener;

	public ColorDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		titleView = new TextView(context);
		titleView.setPadding(pad, pad, pad, pad);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setBackgroundColor(Color.GRAY);
		root.addView(titleView);

		imageView = new ImageView(context);
		imageView.setPadding(pad, pad, pad, 0);
		imageView.setVisibility(View.GONE);
		imageView.setOnClickListener(this);
		root.addView(imageView);

		textView = new TextView(context);
		textView.setPadding(pad, pad, pad, pad);
		textView.setOnClickListener(this);
		root.addView(textView);

		button = new TextView(context);
		button.setPadding(pad, pad, pad, pad);
		button.setGravity(Gravity.CENTER);
		button.setVisibility(View.GONE);
		button.setOnClickListener(this);
		root.addView(button);

		setContentView(root);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/** Whether the dialog grows into view when shown. */
	public ColorDialog b(boolean animate) {
		this.animated = animate;
		return this;
	}

	/** Color of the title bar and the button text, as "#rrggbb". */
	public ColorDialog a(String color) {
		int value = Color.parseColor(color);
		titleView.setBackgroundColor(value);
		button.setTextColor(value);
		return this;
	}

	/** The content text. */
	public ColorDialog a(CharSequence text) {
		textView.setText(text);
		return this;
	}

	/** The content picture. */
	public ColorDialog a(Drawable picture) {
		imageView.setImageDrawable(picture);
		imageView.setVisibility(picture == null ? View.GONE : View.VISIBLE);
		return this;
	}

	/** Told when the content is tapped. */
	public ColorDialog a(e listener) {
		this.contentListener = listener;
		return this;
	}

	/** The button's text and the listener told when it is pressed. */
	public ColorDialog a(String text, g listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		this.buttonListener = listener;
		return this;
	}

	@Override
	public void show() {
		super.show();
		if (animated) {
			ScaleAnimation grow = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			grow.setDuration(SHOW_ANIMATION_MS);
			root.startAnimation(grow);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == button) {
			if (buttonListener != null) {
				buttonListener.a(this);
			} else {
				dismiss();
			}
		} else if (contentListener != null) {
			contentListener.a();
		}
	}
}
