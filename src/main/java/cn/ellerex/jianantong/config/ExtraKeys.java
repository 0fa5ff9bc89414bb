/*
 * Collects the string keys for values passed through intents, plus three int mode codes. Each key
 * string is distinct, so extras put under different keys do not overwrite one another.
 */
package cn.ellerex.jianantong.config;

public class ExtraKeys {

    /**
     * 传递有关读模式为intent值的键
     */
    public static final String EXTRA_READ_MODE = "READ_MODE";

    /**
     * 传递是否有描述为intent值的键
     */
    public static final String EXTRA_HAVE_DESCRIPTION = "HAVE_DESCRIPTION";

    /**
     * 传递图像列表为intent值的键
     */
    public static final String EXTRA_IMAGE_LIST = "image_list";

    /**
     * 传递桶名字为intent值的键
     */
    public static final String EXTRA_BUCKET_NAME = "buck_name";

    /**
     * 添加的图像的最大数目（表明图像的最大尺寸已经在列表中）
     */
    public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

    /**
     * 当前选择的是哪个图像
     */
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";

    /**
     * MODE_NONE, 0, is the mode that is neither viewing (1) nor editing (2); the three mode values
     * are distinct.
     */
    public static final int MODE_NONE = 0;

    /**
     * 查看浏览模式中
     */
    public static final int MODE_VIEW = 1;

    /**
     * 编辑模式中
     */
    public static final int MODE_EDIT = 2;

}
