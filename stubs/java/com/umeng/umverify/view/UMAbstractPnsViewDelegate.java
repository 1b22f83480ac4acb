// Stand-in for Umeng one-key login (com.umeng.umverify.view): told when the custom XML page is inflated,
// so the app can wire its views.
package com.umeng.umverify.view;

import android.content.Context;
import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    /** Called by the stand-in page before onViewCreated. */
    void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
