/*
 * Scrolls a RecyclerView back to its first item, first jumping close to the top when far down so
 * that the smooth scroll stays short.
 */
package com.jalratra.xc.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView平滑返回顶部工具类
 * 若当前顶部item已超出两屏的偏移,先直接定位到两屏偏移内的item位置,
 * 再平滑滚动返回顶部.
 */
public class RvScrollTopUtils {

    public static void smoothScrollTop(RecyclerView recyclerView) {
        if(null != recyclerView){
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Other layout managers skip the jump and only get the smooth scroll.
            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition(); //当前可显示区域顶部节点
                int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition(); //当前可显示区域底部节点
                int visibleItem = lastVisibleItemPosition - firstVisibleItemPosition + 1; //当前屏幕可显示item个数
                int maxVisibleItem = 2 * visibleItem - 1; //两屏偏移量
                // With items 50 to 59 visible, there are 10 per screen and the target is 19, so
                // the list jumps to 19 and animates from there. With nothing visible, both
                // positions are -1, the target is 1, and no jump happens.
                if(firstVisibleItemPosition > maxVisibleItem) recyclerView.scrollToPosition(maxVisibleItem);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
