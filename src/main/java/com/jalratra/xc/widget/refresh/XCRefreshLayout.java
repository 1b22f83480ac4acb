/*
 * Configures a SmartRefreshLayout subclass with fixed settings and registers this package's header
 * and a classic footer as defaults. It also offers one call that ends whichever operation is in
 * progress.
 */
package com.jalratra.xc.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.jalratra.xc.R;

public class XCRefreshLayout extends SmartRefreshLayout {

    /**
     * The factories are static, so this must run before refresh layouts are built for them to pick
     * up these defaults.
     */
    public static void init(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new XCRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public XCRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public XCRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // Sets a 300 ms rebound and the app background as primary color, which XCRefreshHeader
        // replaces with the same color anyway; load-more never starts automatically.
        setReboundDuration(300);
        setPrimaryColorsId(R.color.background);
        setEnableAutoLoadMore(false);
    }

    public void complete() {
        // Any state other than Loading, idle included, is treated as a refresh to finish.
        if(mState == RefreshState.Loading){
            finishLoadMore();
        }else{
            finishRefresh();
        }
    }
}
