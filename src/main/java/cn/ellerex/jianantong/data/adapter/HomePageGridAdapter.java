/*
 * Fills the home page function grid. Any leading header cells take their icon and label from fixed
 * arrays. Each later cell shows a menu item's name, an icon decoded from the on-disk image cache,
 * and an unread badge. Positions map to menuItems by subtracting headerCount, which stays 0 in the
 * code here, so every cell is a menu item. On the first pass, badges come from the local
 * UnreadRecordDao. Once the last item has been bound, or setUnreadData(false, ...) is called, a
 * flagged menu takes its badge from the server counts list.
 */
package cn.ellerex.jianantong.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel;
import cn.ellerex.jianantong.data.model.MenuCountEntityModel;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

public class HomePageGridAdapter extends ArrayAdapter<HomePageFunctionGridViewModel> {
    private int layoutResId;
    private List<HomePageFunctionGridViewModel> menuItems;
    /**
     * Told through onReset each time the last menu position is bound. getView calls it without a
     * check, so setListener must run before the grid is shown.
     */
    SizeCallback listener;

    /**
     * Icons and labels for header cells, indexed directly by position, so each must hold at least
     * headerCount entries.
     */
    private int[] iconResIds = {R.drawable.homepageitem_takephoto,
            R.drawable.homepageitem_scancode,
            R.drawable.homepageitem_weather};
    private String[] labels = {"现场取证", "扫一扫", "天气信息"};
 
   
    /**
     * Read once when the adapter is built, so SessionCache must already hold the user info, and a
     * later change of user is not picked up.
     */
    private String userId = SessionCache.getUserInfoModel().getUserId();
    /**
     * Server unread counts, indexed by the same item index as menuItems, so the two lists are
     * expected in the same order.
     */
    List<MenuCountEntityModel> unreadCounts;
    int spareColumns;
    int unusedI=0;
    int unusedJ=0;
    int unusedK=0;
    /**
     * Sizes of the first grid item, recorded by GridLayoutListener once it is laid out.
     */
    int rootHeight, contentWidth, imageHeight, rootWidth;
    int screenWidth = 0;
    /**
     * Stays true until the last menu item has been bound once. While it is true, every badge is
     * read from the local database instead of unreadCounts.
     */
    private boolean initialPass = true;
    private int headerCount = 0;

    public HomePageGridAdapter(Context context, int textViewResId,
            List<HomePageFunctionGridViewModel> menuList) {
        super(context, textViewResId, menuList);
        screenWidth = MyApplication.getScreenWidth();
        headerCount = 0 ;
        layoutResId = textViewResId;
        menuItems = menuList;
    }


    /**
     * Shows the count at the item's index in unreadCountModels as the badge and hides the badge
     * when the value is 0 or less. With tksk true, the next entry is added in when its menu type
     * is the self-check id: nums "2" and "3" give a badge of 5. That next entry must exist, or
     * get(index + 1) throws. Non-numeric counts throw NumberFormatException from Integer.valueOf.
     */
    private void setBadgeFromCounts(List<MenuCountEntityModel> unreadCountModels, int index,
            GridItemHolder holder, boolean tksk) {
        if (unreadCountModels == null) {
            LogUtil.debug("test", "未读消息 unreadCountModels 为空 ");
            return;
        }
        String cont = "";
        if (tksk && unreadCountModels.get(index - headerCount + 1).getMenuType().equals(AppConfig.MENU_PROJECT_SELF_CHECK_ID)) {
            int a = Integer.valueOf(unreadCountModels.get(index - headerCount).getNum());
            int b = Integer.valueOf(unreadCountModels.get(index - headerCount + 1).getNum());
            cont = String.valueOf(a + b);
        } else {
            cont = unreadCountModels.get(index - headerCount).getNum();
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the cell layout does not shift
        // when a count drops to zero.
        if (Integer.valueOf(cont) > 0) {
            holder.timeView.setText(cont);
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads this user's unread count for the menu id from UnreadRecordDao under the
     * UnreadReadingStateChange key. The string "0" hides the badge. Any other value is shown as it
     * is, after a second query fetches the text.
     */
    private void setBadgeFromState(int index, GridItemHolder holder) {

        if (UnreadRecordDao.queryUnreadCount(userId,
                menuItems.get(index).getMenuID(), "UnreadReadingStateChange").equals("0")) {
            holder.timeView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);

            holder.timeView.setText(UnreadRecordDao.queryUnreadCount(userId,
                    menuItems.get(index).getMenuID(), "UnreadReadingStateChange"));
        }
    }

    /**
     * Works like setBadgeFromState, but makes a single countUnread query over the pending-rectify
     * and self-check ids together. A result of "0" hides the badge; any other value is shown.
     */
    private void setBadgeFromPreference(int index, GridItemHolder holder) {
        if (UnreadRecordDao.countUnread(userId, AppConfig.MENU_PENDING_RECTIFY_ID,
                AppConfig.MENU_PROJECT_SELF_CHECK_ID).equals("0")) {
            holder.timeView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(UnreadRecordDao.countUnread(userId,
                    AppConfig.MENU_PENDING_RECTIFY_ID, AppConfig.MENU_PROJECT_SELF_CHECK_ID));
        }
    }

    /**
     * Decodes the cached icon file meun<id> in the ImageCache folder under AppConfig.CACHE_DIR;
     * for example, id 12 reads ImageCache/meun12. It returns null when the file is missing or
     * cannot be decoded.
     */
    public Bitmap loadMenuIcon(String id) {
        String uniqueName = "meun" + id;

        String cacheDir = AppConfig.CACHE_DIR + "/" + "ImageCache";

        String filename = cacheDir + "/" + uniqueName;
        Bitmap bitmap = BitmapFactory.decodeFile(filename);
        if (bitmap == null) {

            return null;
        }

        return bitmap;
    }

    public void setListener(SizeCallback listener) {
        this.listener = listener;
    }

    /**
     * getCount and getView read menuItems, so the new list takes effect through this field, and
     * invalidating forces every cell to rebind.
     */
    public void setMenuItems(List<HomePageFunctionGridViewModel> newItems) {
        this.clear();
        this.menuItems = newItems;
        this.notifyDataSetInvalidated();
    }

    /**
     * Passing true sends badges back to the local database. Passing false switches flagged menus
     * to the given counts on the next bind.
     */
    public void setUnreadData(boolean isFirstAdapter, List<MenuCountEntityModel> unreadCountModels) {
        initialPass = isFirstAdapter;
        this.unreadCounts = unreadCountModels;
        notifyDataSetInvalidated();
        MyApplication.postMainRunnable();
    }

    public int[] getIconResIds() {
        return iconResIds;
    }

    public String[] getLabels() {
        return labels;
    }

    @Override
    public int getCount() {
        // A null or empty menu list leaves only the header cells, which means zero cells while
        // headerCount is 0.
        if (menuItems != null && menuItems.size() > 0) {
            return menuItems.size() + headerCount;
        } else {
            return headerCount;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new GridItemHolder(this);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.hpfpos2);
            holder.imageView = (ImageView) convertView.findViewById(R.id.homepageFuncimage);
            holder.contentView = (TextView) convertView.findViewById(R.id.homepageFuncName);
            // On screens narrower than 500 px, the cell height is set to a third of the screen
            // width by a posted runnable, so a 450 px screen gives 150 px cells.
            if (screenWidth < 500) {
                final ViewGroup.LayoutParams p = holder.rootLayout.getLayoutParams();
                holder.rootLayout.post(new HomePageHeightRunnable(this, p, holder));
            }
            // The listener is added once per inflated view and keeps the position this view was
            // created for, not the positions it is later recycled into.
            holder.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GridLayoutListener(this, position, holder));

            holder.timeView = (TextView) convertView.findViewById(R.id.homepageFuncNum);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Header cells index the fixed arrays by position, so position must stay below their
        // length of 3; their badge is always hidden.
        if (position < headerCount) {
            holder.timeView.setVisibility(View.INVISIBLE);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setImageResource(iconResIds[position]);
            holder.contentView.setText(labels[position]);
            holder.timeView.setText("00");
            
        } else {
            // Menu ids must be numeric strings, or parseInt throws NumberFormatException. Flagged
            // menus use server counts only after the first pass. Pending-rectify passes tksk true
            // so that the self-check count is added into its badge.
            switch (Integer.parseInt(menuItems.get(position - headerCount).getMenuID())) {
           
                case AppConfig.MENU_PROJECT_MESSAGES:
                    if (!initialPass
                            && FeatureFlags.getFeatureOne()) {
                        setBadgeFromCounts(unreadCounts, position - headerCount, holder, false);
                    } else {
                        setBadgeFromState(position - headerCount, holder);
                    }
                    break;
                case AppConfig.MENU_SYSTEM_MESSAGES:
                    if (!initialPass
                            && FeatureFlags.getFeatureTwo()) {
                        setBadgeFromCounts(unreadCounts, position - headerCount, holder, false);
                    } else {
                        setBadgeFromState(position - headerCount, holder);
                    }
                    break;
                case AppConfig.MENU_FILE_NOTICES:
                    if (!initialPass
                            && FeatureFlags.getFeatureThree()) {
                        setBadgeFromCounts(unreadCounts, position - headerCount, holder, false);
                    } else {
                        setBadgeFromState(position - headerCount, holder);
                    }
                    break;
                case AppConfig.MENU_PENDING_RECTIFY:
                    if (!initialPass
                            && FeatureFlags.getFeatureFour()) {
                        setBadgeFromCounts(unreadCounts, position - headerCount, holder, true);
                    } else {
                        setBadgeFromPreference(position - headerCount, holder);
                    }
                    break;
                // Self-check, image progress, memorandum and project info never show a badge.
                case AppConfig.MENU_PROJECT_SELF_CHECK:
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                case AppConfig.MENU_IMAGE_PROGRESS:
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                case AppConfig.MENU_TASK_CENTER:
                    if (!initialPass
                            && FeatureFlags.getFeatureSeven()) {
                        LogUtil.debug("test", "任务中心 postition =  " + position);
                        setBadgeFromCounts(unreadCounts, position - headerCount, holder, false);
                    } else {
                        setBadgeFromState(position - headerCount, holder);
                    }
                    break;
                case AppConfig.MENU_MEMORANDUM:
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                case AppConfig.MENU_PROJECT_INFO:
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            // 从缓存目录读取菜单图片
            Bitmap map = loadMenuIcon(
                    String.valueOf(menuItems.get(position - headerCount).getMenuID()));
            // A null bitmap from loadMenuIcon still makes a drawable, so the cell shows no image
            // instead of failing.
            BitmapDrawable drawable = new BitmapDrawable(null, map);
            // 将图片加入到其中
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setImageDrawable(drawable);

            holder.contentView.setText(menuItems.get(position - headerCount).getMenuName());
        }

        // Binding the last menu position ends the first pass: the listener is told, and later
        // binds may use server counts.
        if (position == menuItems.size() - 1) {
            listener.onReset();
            initialPass = false;
        }

        // 隔列填充颜色
        if (position % 2 == 1) {
            // Odd and even positions get different background colours, so neighbouring cells
            // alternate.
            convertView.setBackgroundColor(0xffffff);
        } else {
            convertView.setBackgroundColor(0xf4f4f4);
        }
        return convertView;
    }
}
