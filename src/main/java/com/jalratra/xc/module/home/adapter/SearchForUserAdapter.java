/*
 * Binds each user row of the search results into the rv_item_search_user layout. It loads the
 * avatar through ImageLoader, fills the name, and shows a fixed fallback line when the signature
 * is empty. The auth badge shows only for auth_status 2. LoadMoreModule gives the list its
 * load-more support.
 */
package com.jalratra.xc.module.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.home.model.ResultForUserBean;
import com.jalratra.xc.utils.ImageLoader;

/**
 * 搜索结果：用户列表
 */
public class SearchForUserAdapter extends BaseQuickAdapter<ResultForUserBean, BaseViewHolder> implements LoadMoreModule {

    public SearchForUserAdapter() {
        super(R.layout.rv_item_search_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultForUserBean item) {
        ImageView headImg = helper.getView(R.id.headImg);
        ImageLoader.userIcon(headImg, item.getUser_photo());
        // For example, a signature of null or "" shows the fallback line. Because setGone hides
        // the badge when auth_status is not 2, statuses 0, 1 and 3 all hide it.
        helper.setText(R.id.nameTv, item.getUser_name())
                .setText(R.id.signatureTv, TextUtils.isEmpty(item.getSignature()) ? "这个人很懒，什么都没有留下" : item.getSignature())
                .setGone(R.id.authIv, item.getAuth_status() != 2);
    }
}
