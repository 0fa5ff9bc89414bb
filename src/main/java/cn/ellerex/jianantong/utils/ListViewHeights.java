/*
 * Sizes a ListView by mode. The caller passes one of the mode strings and an extra pixel amount.
 * setListViewHeight builds a height from the screen height or from the summed row heights plus
 * dividers, adds or subtracts the amount, writes it into the view's layout params and returns it.
 * Row heights come from measureItemsHeight, which inflates every row through the adapter.
 */
package cn.ellerex.jianantong.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.ellerex.jianantong.MyApplication;

public class ListViewHeights {
    public static String FULLSCREEN="fullscreen";
    public static String FULL_SCREEN_REDUCE_HEIGHT="full_screen_reduce_height";
    public static String FULL_SCREEN_ADD_HEIGHT="full_screen_add_height";
    public static String ITEM_TOTAL_HEIGHT="item_total_height";
    public static String ITEM_TOTAL_HEIGHT_ADD_HEIGHT="item_total_height_add_height";
    public static String ITEM_TOTAL_HEIGHT_REDUCE_HEIGHT="item_total_height_reduce_height";
    /**
     * Asks the adapter for a fresh view per position and sums their heights. A missing adapter, a
     * thrown exception or a null row makes the whole result 0 rather than a partial sum.
     */
    private static int measureItemsHeight(ListView listView){
        int tatolHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        for (int i = 0; i < listAdapter.getCount(); i++) {
            if(listView==null){
                return 0;
            }
            View listItem=null;
            try{
                listItem= listAdapter.getView(i, null, listView);
            }catch (Exception e){
                return 0;
            }
            if(listItem==null){
                return 0;
            }
            if(listItem!=null) {
                // A spec of 0 is UNSPECIFIED, so each row reports its natural height.
                listItem.measure(0, 0);
                tatolHeight += listItem.getMeasuredHeight();
            }
        }
        return tatolHeight;
    }

    //按模式设置ListView的高度
    public static int setListViewHeight(ListView listView, String wh, int measure) {
        ListAdapter listAdapter = listView.getAdapter();
        ViewGroup.LayoutParams params= listView.getLayoutParams();

        // FULLSCREEN is compared case-sensitively, and the other modes ignore case.
        if(wh.equals(FULLSCREEN)) {
            params.height  = MyApplication.getScreenHeight();
        }else if(wh.equalsIgnoreCase(FULL_SCREEN_REDUCE_HEIGHT)){
            // measure is a pixel offset: a 1920px screen with measure 200 gives 1720.
            params.height = MyApplication.getScreenHeight()-measure;
        }else if(wh.equalsIgnoreCase(FULL_SCREEN_ADD_HEIGHT)){
            params.height = MyApplication.getScreenHeight()+measure;
        }else if(wh.equalsIgnoreCase(ITEM_TOTAL_HEIGHT)){
            //计算总Item 一共需要多少高度。
            int h=measureItemsHeight(listView);
            int divider=listView.getDividerHeight();
            // Dividers sit only between rows, so n rows take n-1 dividers: 3 rows of 50px with a
            // 2px divider give 150 + 2*2 = 154. With a missing or empty adapter, no divider is
            // counted.
            params.height=h+(listAdapter==null||listAdapter.getCount()==0?0:(listAdapter.getCount()-1)*divider);
        }else if(wh.equalsIgnoreCase(ITEM_TOTAL_HEIGHT_ADD_HEIGHT)){
            //计算总Item 一共需要多少高度。
            int h=measureItemsHeight(listView);
            int divider=listView.getDividerHeight();
            // This is the ITEM_TOTAL_HEIGHT result plus measure, e.g. 154 + 40 = 194.
            params.height=h+(listAdapter==null||listAdapter.getCount()==0?0:(listAdapter.getCount()-1)*divider)+measure;
        }else if(wh.equalsIgnoreCase(ITEM_TOTAL_HEIGHT_REDUCE_HEIGHT)){
            //计算总Item 一共需要多少高度。
            int h=measureItemsHeight(listView);
            int divider=listView.getDividerHeight();
            // The result is not clamped: 154 content with measure 200 gives -46.
            params.height=h+(listAdapter==null||listAdapter.getCount()==0?0:(listAdapter.getCount()-1)*divider)-measure;
        }else {
            // An unknown mode only logs, so the current params height is reapplied and returned.
            Log.e("test", "setListViewHeightBasedOnChildren 参数错误");
        }
        LogUtil.debug("","params.height="+params.height);
        listView.setLayoutParams(params);
        return params.height;
    }

}
