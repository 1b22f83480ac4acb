/*
 * Runs the two kinds of search and the like/favourite toggle for the search result screen, and
 * forwards each outcome to SearchResultView. search picks the request by type and passes the
 * caller's refresh flag through untouched. collect sends the item's current status. On success it
 * flips that status and stores the returned count on the same bean passed in, then tells the view
 * which position changed. Every success and failure callback checks isAttach first, so a response
 * that arrives after the view has detached is not delivered.
 */
package com.jalratra.xc.module.home.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.home.model.HomeRequest;
import com.jalratra.xc.module.home.model.ResultForUserBean;
import com.jalratra.xc.module.home.model.ResultMultiItemBean;
import com.jalratra.xc.module.home.model.SearchResultBean;
import com.jalratra.xc.module.home.view.SearchResultView;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.MainRequest;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    /**
     * Any type other than SEARCH_ALL takes the user search branch, not only SEARCH_USER; page and
     * keyword go to the request unchanged.
     */
    public void search(int type, int page, String keyword, boolean refresh) {
        if (type == ResultMultiItemBean.SEARCH_ALL) {
            addToRxLife(
                    HomeRequest.searchForAll(page, keyword, new RequestListener<SearchResultBean<DynamicListBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int code, SearchResultBean<DynamicListBean> bean) {
                            // Skips delivery once the view has detached, and the received bean is
                            // then simply dropped.
                            if (isAttach()) {
                                getBaseView().searchAllSuccess(code, bean, refresh);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                            // Both search kinds report failure through the same searchFailed, so
                            // this call alone does not tell the view which search failed.
                            if (isAttach()) {
                                getBaseView().searchFailed(code, msg);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle handle) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }));
        } else {
            addToRxLife(
                    HomeRequest.searchForUser(page, keyword, new RequestListener<SearchResultBean<ResultForUserBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int code, SearchResultBean<ResultForUserBean> bean) {
                            if (isAttach()) {
                                getBaseView().searchUserSuccess(code, bean, refresh);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            if (isAttach()) {
                                getBaseView().searchFailed(code, msg);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle handle) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }));
        }
    }

    public void searchCache(int type, String keyword) {

    }

    /**
     * 赞/收藏
     *
     * @param paramData 以实体类作为参数 根据收藏类型 强转
     * @param niceType  1、2 为评论，其余为动态
     */
    public void collect(Object paramData,
                        int niceType, int position) {
        String userId, homeId, itemId;
        int niceStatus;
        // paramData must be a CommentBean.ListBean when niceType is 1 or 2 and a DynamicListBean
        // otherwise, or the cast throws ClassCastException.
        if (niceType == 1 || niceType == 2) {
            CommentBean.ListBean commentBean = (CommentBean.ListBean) paramData;
            niceStatus = commentBean.getNice_status();
            homeId = commentBean.getHome_id();
            itemId = commentBean.getId();
            // niceType 1 uses getUser_id and niceType 2 uses getOn_user_id.
            userId = niceType == 1 ? commentBean.getUser_id() : commentBean.getOn_user_id();
        } else {
            DynamicListBean dynamicListBean = (DynamicListBean) paramData;
            niceStatus = dynamicListBean.getNice_status();
            // A post is both the home and the liked item, so its single id fills homeId and
            // itemId.
            homeId = dynamicListBean.getId();
            itemId = homeId;
            userId = dynamicListBean.getUser_id();
        }

        // The status sent is the one read before the request, and onSuccess toggles from this
        // captured value rather than re-reading the bean.
        addToRxLife(MainRequest.collect(homeId, niceStatus, itemId, niceType, userId, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String niceNumber) {
                int nStatus = 0;

                // toggle relative to the status sent with the request
                if (niceType == 1 || niceType == 2) {
                    CommentBean.ListBean commentBean = (CommentBean.ListBean) paramData;
                    // Example: a bean sent with niceStatus 1 becomes 0, one sent with 0 becomes 1,
                    // and any other value also becomes 0.
                    nStatus = niceStatus == 0 ? 1 : 0;
                    commentBean.setNice_status(nStatus);
                    // The count is replaced by the string the request returned rather than
                    // adjusted locally.
                    commentBean.setNice_number(niceNumber);
                } else {
                    DynamicListBean dynamicListBean = (DynamicListBean) paramData;
                    nStatus = niceStatus == 0 ? 1 : 0;
                    dynamicListBean.setNice_status(nStatus);
                    dynamicListBean.setNice_number(niceNumber);
                }
                // The bean is updated even if the view has detached; only the notification is
                // skipped, and position is passed so the view can target the changed row.
                if (isAttach()) {
                    getBaseView().collectSuccess(code, niceType, position);
                }
            }


            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().collectFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }


}
