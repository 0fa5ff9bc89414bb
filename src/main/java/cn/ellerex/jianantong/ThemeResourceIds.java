/*
 * Fixed int identifiers named after a dialog colour, themes, a checkbox theme, layout and text
 * styles, four animations and a loading dialog. The values are plain literals, so nothing here is
 * computed or updated automatically.
 */
package cn.ellerex.jianantong;

public final class ThemeResourceIds {

	/**
	 * 对话框默认配色
	 */
	public static final int color_dialog = 2131361792;

	public static final int AppBaseTheme = 2131361793;
	public static final int CustomCheckboxTheme = 2131361794;

	public static final int Theme_AppStartLoadTranslucent = 2131361795;
	public static final int AppTheme = 2131361796;

	public static final int leba_bg_single_layout = 2131361797;

	public static final int popwin_bottommune_style = 2131361798;
	public static final int textSize_18sp = 2131361799;

	/**
	 * 动画
	 */
	public static final int Anim_Translate_RightToLeft = 2131361800;
	public static final int Anim_Translate_LeftToRight = 2131361801;
	public static final int Anim_Translate_BottomToTop = 2131361802;
	public static final int Anim_Rotation_RightToBottom = 2131361803;

	/**
	 * 加载时等待
	 */
	public static final int loading_dialog = 2131361804;

}
