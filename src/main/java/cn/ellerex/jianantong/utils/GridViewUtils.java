package cn.ellerex.jianantong.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sets a GridView's layout height, so that a grid nested in a scrolling parent shows all its rows
 * instead of scrolling itself.
 */
public final class GridViewUtils {

    private GridViewUtils() {
    }

    /**
     * 按列数计算网格全部行的高度并设为 GridView 的高度：每行取该行最高的子项，加上行间距和上下内边距。
     * 没有适配器时不做任何改变。
     */
    public static void fitHeightToContent(GridView gridView, int numColumns) {
        ListAdapter adapter = gridView.getAdapter();
        // No adapter or a non-positive column count leaves the height unchanged. This check also
        // keeps the division below from dividing by zero.
        if (adapter == null || numColumns <= 0) {
            return;
        }
        int count = adapter.getCount();
        // This is a rounded-up division: 7 items in 3 columns give 3 rows.
        int rows = (count + numColumns - 1) / numColumns;
        // Before the first layout the column width is 0 and items report their natural width.
        int columnWidth = gridView.getColumnWidth();
        int widthSpec = columnWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An unbounded height lets each item report its full natural height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int i = row * numColumns; i < count && i < (row + 1) * numColumns; i++) {
                // Each item is a fresh view built without a convertView, so the grid's own
                // children are not touched.
                View item = adapter.getView(i, null, gridView);
                item.measure(widthSpec, heightSpec);
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }
        if (rows > 1) {
            // Spacing goes only between rows: 3 rows get 2 gaps.
            totalHeight += (rows - 1) * gridView.getVerticalSpacing();
        }
        totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();

        // The grid must already have layout params, which means it has been added to a parent.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * 设置网格的列数和固定高度（像素）
     */
    public static void setFixedHeight(GridView gridView, int numColumns, int height) {
        gridView.setNumColumns(numColumns);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }
}
