/*
 * Measures a home-page grid cell after layout and then resizes that cell's image and content
 * views. Only the cell at position 0 writes its sizes into the shared HomePageGridAdapter fields
 * and reports them to the adapter's listener. Every other cell takes whatever content width is
 * stored at the moment its own callback runs.
 */
package cn.ellerex.jianantong.data.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.ellerex.jianantong.utils.LogUtil;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
      private final int position;
      private final GridItemHolder holder;
      final HomePageGridAdapter whichRender;
      GridLayoutListener(HomePageGridAdapter adapter, int position,
    		  GridItemHolder holder) {
          super();
          this.whichRender = adapter;
          this.position = position;
          this.holder = holder;
      }


      @Override
      public void onGlobalLayout(){
          // 只由第一项记录尺寸并通知监听器
          if(this.position ==0 ){
              whichRender.rootHeight = this.holder.rootLayout.getHeight();
              whichRender.contentWidth = this.holder.contentView.getWidth();
              whichRender.imageHeight = this.holder.imageView.getHeight();
              whichRender.rootWidth = this.holder.rootLayout.getWidth();
              // The second value is a third of the screen width; for example, a 1080-pixel screen
              // gives 360.
              whichRender.listener.onSizeChanged(whichRender.contentWidth,whichRender.screenWidth/3);
              LogUtil.debug("test", "funName.getWidth 0" + " =" + whichRender.contentWidth);

          }
          // The listener removes itself after its first call, so the resizing below does not rerun
          // on every later layout pass. The removal method was renamed in JELLY_BEAN, hence the
          // version check.
          if(Build.VERSION.SDK_INT  <Build.VERSION_CODES.JELLY_BEAN){
              holder.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
          else{
              holder.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);//布局稳定后，取消布局变化的监听器
          }
          ViewGroup.LayoutParams param = this.holder.imageView.getLayoutParams();
          param.width = this.whichRender.contentWidth;
          this.holder.imageView.setLayoutParams(param);
          LogUtil.debug("test", "funName.getWidth 1" + " =" + param.width);
          ViewGroup.LayoutParams contentViewParam = this.holder.contentView.getLayoutParams();
          // The content view is set 25 pixels wider than the image; for example, a width of 300
          // becomes 325.
          contentViewParam.width = this.whichRender.contentWidth + 25;
          this.holder.contentView.setLayoutParams(contentViewParam);


          LogUtil.debug("test", "width =" + this.whichRender.rootWidth);


      }
  }
