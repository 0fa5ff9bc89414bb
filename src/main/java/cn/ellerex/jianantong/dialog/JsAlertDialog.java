/*
 * Builds a custom-layout alert on top of AlertDialog in one of two modes, chosen by the
 * constructor: two buttons with a divider, or one button that reuses the positive button. Each
 * constructor shows the dialog, installs the layout, sizes the window to a fraction of the screen
 * width, hides a blank title or message, attaches click listeners to buttons with non-blank text
 * plus a cancel listener, and validates the texts last. The listener classes read the
 * package-private callback fields and the invalidArgs flag, run the matching callback only when
 * the texts were valid, then dismiss the dialog. Public setters restyle the bound views after
 * construction and skip any view the layout lacks.
 */
package cn.ellerex.jianantong.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;

/**
 * 无边框的自定义提示对话框：<br/>
 * 1. 提供两种模式，即双按钮模式和单按钮模式；<br/>
 * 2. 可以设置标题、消息、按钮的文字、颜色、大小以及对话框背景；<br/>
 * 3. 根据传入的标题和消息自动显示或隐藏，两者都为空时显示错误提示。
 */
public class JsAlertDialog {
    //屏幕高度
    private int height;
    /**
     * 双按钮模式下对话框宽度占屏宽的比例
     */
    private double widthRatio = 0.7;
    //屏幕宽度
    private int width;
    //单按钮模式下对话框宽度占屏宽的比例
    private double singleWidthRatio = 0.5;
    //按钮之间的分割线
    private View middleLine;

    /**
     * Package-private so the listener classes can read it on a click; it stays null when the
     * caller passes null, and the listeners then skip the callback.
     */
    NegativeCallback negativeCallback;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView titleView;
    private TextView messageView;
    private Window window;
    private LinearLayout backgroundLayout;
    PositiveCallback positiveCallback;
    //判断传递进来参数是否合法
    boolean invalidArgs;
    /**
     * Created and shown in both constructors before any other member uses it.
     */
    private AlertDialog dialog;
    CancelCallback cancelCallback;
    SingleCallback singleCallback;

    /**
     * 双按钮模式的构造函数；
     *
     * @param activity           需要被绑定的目标窗体
     * @param title              标题
     * @param message            消息
     * @param negativeContent    负面按钮上的内容
     * @param negativeCallback   负面按钮点击后的回调
     * @param positiveContent    正面按钮上的内容
     * @param positiveCallback   正面按钮点击后的回调
     */
    public JsAlertDialog(Activity activity, String title, String message, String negativeContent,
                         final NegativeCallback negativeCallback, String positiveContent, final PositiveCallback positiveCallback) {


        //保存点击回调
        if (negativeCallback!=null) {this.negativeCallback = negativeCallback;}
        if (positiveCallback!=null) {this.positiveCallback = positiveCallback;}

        //获取屏幕大小
        if (this.width == 0) {
            // Fields start at 0, so in a new instance both checks pass and the screen size is read
            // twice, once for width and once for height.
            width = getScreenSize(activity)[0];//获取屏幕的宽度
        }

        if (this.height == 0) {
            height = getScreenSize(activity)[1];
        }

        //创建并显示对话框
        dialog = new AlertDialog.Builder(activity).create();
        // show comes before setContentView because AlertDialog installs its own layout when it is
        // first shown; setting the custom layout afterwards keeps it from being replaced.
        dialog.show();
        window = dialog.getWindow();
        // After the views are bound, the window width becomes width * widthRatio cut to int, e.g.
        // a 1080 px screen gives 756 px, while the height wraps the content.
        window.setContentView(R.layout.js_alertdialog);
        //执行控件获取
        bindViews(window);
        //设置dialog的宽度（自定义）
        window.setLayout((int) (width * widthRatio),
                WindowManager.LayoutParams.WRAP_CONTENT);

        // The button's height is 0 until the first layout pass, which is why the copy is deferred
        // rather than done here.
        syncHeight(positiveButton, middleLine);//布局完成后将分割线高度设为与正面按钮相同

        //标题的显示情况
        if (title != null && !title.trim().isEmpty()) {
            setTitle(title);
            setViewVisible(titleView, true);
        } else {
            setViewVisible(titleView, false);
        }

        //消息体的显示情况
        if (message != null && !message.trim().isEmpty()) {
            setMessage(message);
            setViewVisible(messageView, true);
        } else {
            setViewVisible(messageView, false);
        }

        //负面按钮文字设置和监听
        setNegativeText(negativeContent);

        //正面按钮文字设置和监听
        setPositiveText(positiveContent);
        // A button gets a click listener only when its text is non-blank; without one, a click
        // neither runs a callback nor dismisses the dialog.
        if (negativeContent != null && !negativeContent.trim().isEmpty() && negativeButton != null) {
            negativeButton.setOnClickListener(new JsNegativeClickListener(this));
        }
        if (positiveContent != null && !positiveContent.trim().isEmpty() && positiveButton != null) {

            positiveButton.setOnClickListener(new JsPositiveClickListener(this));
        }

        // The cancel listener fires when the dialog is cancelled, such as by the back key, not
        // when a button calls dismiss, so cancelCallback does not run after a button click.
        // Validation comes last so that, if both texts are blank, its error text, colours and
        // visibility override everything set above.
        bindCancelListener();
        //检查内容合法性，如果两个都为空，弹出框提示输入错误，点击消失
        checkContent(title, message);
    }

    /**
     * 单按钮模式的构造函数；
     *
     * @param activity           需要被绑定的目标窗体
     * @param title              标题
     * @param message            消息
     * @param singleContent      单个按钮的内容，显示在正面按钮上
     * @param singleCallback     单个按钮点击后的回调
     */
    public JsAlertDialog(Activity activity, String title, String message,
                         String singleContent, SingleCallback singleCallback) {
        // 保存点击回调
        if (singleCallback!=null) {this.singleCallback = singleCallback;}

        //获取屏幕大小
        if (this.width == 0) {
            width = getScreenSize(activity)[0];//获取屏幕的宽度
        }

        if (this.height == 0) {
            height = getScreenSize(activity)[1];
        }

        //创建并显示对话框
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        window = dialog.getWindow();
        // Below, the width uses singleWidthRatio: on a 1080 px screen, 1080 * 0.5 = 540 px.
        window.setContentView(R.layout.js_alertdialog);
        //执行控件获取
        bindViews(window);
        //设置dialog的宽度（自定义）
        window.setLayout((int) (width * singleWidthRatio),
                WindowManager.LayoutParams.WRAP_CONTENT);

        // The negative button and divider are then hidden with GONE; the positive button alone
        // carries the single text and a JsSingleClickListener, which reports to singleCallback
        // while positiveCallback stays null.
        syncHeight(positiveButton, middleLine);//布局完成后将分割线高度设为与正面按钮相同

        //---将默认的左侧按键剔除
        setViewVisible(negativeButton, false);
        //---将中心的分割线进行移除
        setViewVisible(middleLine, false);

        //标题的显示情况
        if (title != null && !title.trim().isEmpty()) {
            setTitle(title);
            setViewVisible(titleView, true);
        } else {
            setViewVisible(titleView, false);
        }

        //消息体的显示情况
        if (message != null && !message.trim().isEmpty()) {
            setMessage(message);
            setViewVisible(messageView, true);
        } else {
            setViewVisible(messageView, false);
        }

        //---正面按钮文字设置
        setSingleButtonText(singleContent);
        //监听默认
        if (singleContent != null && !singleContent.trim().isEmpty() && positiveButton != null) {
            positiveButton.setOnClickListener(new JsSingleClickListener(this));
        }

        bindCancelListener();
        //检查内容合法性，如果两个都为空，弹出框提示输入错误，点击消失
        checkContent(title, message);
    }

    /**
     * 获取TextView的画笔
     *
     * @param textView 目标TextView
     * @return 画笔，textView为null时返回null
     */
    private TextPaint getTextPaint(TextView textView) {
        if (textView != null) {
            TextPaint textPaint = textView.getPaint();
            return textPaint;
        }
        return null;
    }

    /**
     * 布局完成后将view2的高度设置为与view1一致
     *
     * @param view1 高度来源
     * @param view2 需要同步高度的视图
     */
    private void syncHeight(View view1, View view2) {
        // LayoutHeightSyncListener copies view1's height to view2 on the next layout and then
        // removes itself, so the copy happens once.
        if (view1 != null && view2 != null) {
            ViewTreeObserver vto = view1.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new LayoutHeightSyncListener(this, view1, view2));
        }

    }

    private void bindViews(Window window) {
        // Looks each view up in the dialog window by id; an id the layout lacks leaves its field
        // null, which each setter checks before use.
        backgroundLayout = (LinearLayout) window.findViewById(R.id.JSAlertDialog_BackGround);
        titleView = (TextView) window.findViewById(R.id.JSAlertDialog_Title);
        messageView = (TextView) window.findViewById(R.id.JSAlertDialog_Message);
        negativeButton = (TextView) window.findViewById(R.id.JSAlertDialog_NegativeBtn);
        positiveButton = (TextView) window.findViewById(R.id.JSAlertDialog_PositiveBtn);
        middleLine = window.findViewById(R.id.JSAlertDialog_MiddleLine);
    }

    /**
     * 设置文字是否加粗
     *
     * @param textView 目标TextView
     * @param isBold   是否加粗
     */
    private void setBold(TextView textView, boolean isBold) {
        if (textView != null) {
            TextPaint textPaint = getTextPaint(textView);
            if (textPaint != null) {

                // Fake bold thickens strokes through the paint, so it works even with a typeface
                // that has no bold face.
                if (isBold == true) {
                    textPaint.setFakeBoldText(true);
                } else {
                    textPaint.setFakeBoldText(false);
                }
            }
        }
    }

    /**
     * 根据是否有标题和消息判断输入是否合规
     *
     * @param title   标题
     * @param message 消息
     */
    private void checkContent(String title, String message) {
        // Each text counts as blank when null or only whitespace; e.g. title "  " with message
        // null sets invalidArgs, while title null with message "OK" is valid.
        if ((title == null || title.trim().isEmpty()) && (message == null || message.trim().isEmpty())) {

            //--标志位：不合法，按钮点击时不再执行回调
            invalidArgs = true;
            //--用红色显示错误提示
            setMessage("方法调用错误！title与message不能同时为null或者\"\"");
            setMessageColor(Color.RED);
            setViewVisible(titleView, false);
            setViewVisible(messageView,true);
            setViewVisible(negativeButton, false);
            // The positive button is forced visible even in single mode, but it dismisses on click
            // only if the constructor gave it a listener, which needed non-blank button text.
            setViewVisible(positiveButton,true);
            setViewVisible(middleLine,false);
            setPositiveText("确定");
            setPositiveColor(Color.RED);
        }else {
            //--合法，顺利执行正常逻辑
            invalidArgs =false;
        }
    }

    /**
     * 返回屏幕宽度和高度
     *
     * @param context
     * @return index0：w<br/>index1:h
     */
    private int[] getScreenSize(Context context) {
        // Both sizes are raw pixel counts from the default display's DisplayMetrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        int[] screenSize = {screenWidth, screenHeight};
        return screenSize;
    }

    /**
     * 绑定取消监听，对话框被取消时执行取消回调
     */
    private void bindCancelListener() {
        if (dialog != null) {
            dialog.setOnCancelListener(new JsCancelListener(this));
        }
    }

    /**
     * Package-private so each click listener can close the dialog after its callback.
     */
    void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    //-------设置属性内容-----------------------------------------------------------------

    /**
     * 设置各个部分是否加粗（TextPaint.setFakeBoldText)
     *
     * @param title    标题是否加粗
     * @param message  消息是否加粗
     * @param negative 负面按钮是否加粗
     * @param positive 正面按钮是否加粗
     */
    public void setBoldStyles(boolean title, boolean message,
                              boolean negative, boolean positive) {
        setBold(titleView, title);
        setBold(messageView, message);
        setBold(negativeButton, negative);
        setBold(positiveButton, positive);
    }

    /**
     * 当前对话框是否正在显示，等价于dialog.isShowing()
     *
     * @return true——显示，false——不显示
     */
    public boolean isShowing() {
        boolean isShowing = false;
        if (dialog != null) {
            isShowing = dialog.isShowing();
        }

        return isShowing;
    }

    /**
     * 设置内部View可见或者隐藏
     *
     * @param view
     */
    public void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) {
                // GONE rather than INVISIBLE, so hidden parts give up their space and the dialog
                // shrinks to fit.
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    //--------开放接口设置---------------------------------------------

    /**
     * 设置dialog是否允许被取消
     *
     * @param isCancelable true：可以被取消；false：不可以被取消；
     */
    public void setCancelable(boolean isCancelable) {
        if(dialog != null){
            dialog.setCancelable(isCancelable);
        }
    }

    /**
     * 设置dialog的取消回调函数
     *
     * @param callback 取消回调函数方法
     */
    public void setCancelCallback(CancelCallback callback) {
        //--需要取消回调时必定允许取消
        setCancelable(true);
        // Setting the callback undoes an earlier setCancelable(false); a later
        // setCancelable(false) keeps the callback but stops the cancel that would run it.
        this.cancelCallback = callback;
    }

    /**
     * 设置标题文字大小（sp）
     *
     * @param sp sp值
     */
    public void setTitleSize(int sp) {
        if (titleView != null)
            titleView.setTextSize(sp);
    }

    /**
     * 设置标题文本内容
     *
     * @param title
     */
    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    /**
     * 设置标题文字字体颜色
     *
     * @param color argb
     */
    public void setTitleColor(int color) {
        if (titleView != null)
            titleView.setTextColor(color);
    }

    /**
     * 设置消息文字大小（sp）
     *
     * @param sp sp值
     */
    public void setMessageSize(int sp) {
        if (messageView != null)
            messageView.setTextSize(sp);
    }

    /**
     * 设置消息文本内容
     *
     * @param message 消息的文本内容
     */
    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
    }

    /**
     * 设置消息文字字体颜色
     *
     * @param color argb
     */
    public void setMessageColor(int color) {
        if (messageView != null)
            messageView.setTextColor(color);
    }

    /**
     * 设置负面文字大小（sp）
     *
     * @param sp sp值
     */
    public void setNegativeSize(int sp) {
        if (negativeButton != null)
            negativeButton.setTextSize(sp);
    }

    /**
     * 设置负面文本内容
     *
     * @param negative 负面消息的文本内容
     */
    public void setNegativeText(String negative) {
        if (negativeButton != null)
            negativeButton.setText(negative);
    }

    /**
     * 设置负面文字字体颜色
     *
     * @param color argb
     */
    public void setNegativeColor(int color) {
        if (negativeButton != null)
            negativeButton.setTextColor(color);
    }

    /**
     * 设置正面文字大小（sp）
     *
     * @param sp sp值
     */
    public void setPositiveSize(int sp) {
        if (positiveButton != null)
            positiveButton.setTextSize(sp);
    }

    /**
     * 设置单键按钮的文字大小（作用于正面按钮）
     *
     * @param sp
     */
    public void setSingleSize(int sp) {
        // The single-button helpers forward to the positive-button setters because single mode
        // reuses that view.
        setPositiveSize(sp);
    }

    /**
     * 设置正面文本内容
     *
     * @param positve 正面消息的文本内容
     */
    public void setPositiveText(String positve) {
        if (positiveButton != null)
            positiveButton.setText(positve);
    }

    /**
     * 设置单键按钮类型的文字内容，会替换掉正面按钮
     *
     * @param singleContent
     */
    public void setSingleButtonText(String singleContent) {
        setPositiveText(singleContent);
    }

    /**
     * 设置正面文字字体颜色
     *
     * @param color argb
     */
    public void setPositiveColor(int color) {
        if (positiveButton != null)
            positiveButton.setTextColor(color);
    }

    /**
     * 设置单键按钮的颜色
     *
     * @param color
     */
    public void setSingleColor(int color) {
        setPositiveColor(color);
    }

    /**
     * 设置对话框背景色
     *
     * @param color
     */
    public void setBackgroundColor(int color) {
        // Replaces the background drawable with a plain colour, so a shaped resource set earlier
        // loses its shape.
        if (backgroundLayout != null)
            backgroundLayout.setBackgroundColor(color);
    }

    /**
     * 设置背景资源（包含形状和颜色）
     *
     * @param resId
     */
    public void setBackgroundResource(int resId) {
        if (backgroundLayout != null)
            backgroundLayout.setBackgroundResource(resId);
    }
}
