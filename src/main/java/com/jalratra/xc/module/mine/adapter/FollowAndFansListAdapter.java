/*
 * One row layout serves three list modes, chosen by the type given to the constructor. Type 0
 * reads the followed user's fields, type 1 reads the name, img and count fields, and any other
 * value reads the fan's fields. The mode selects the avatar, name, subtitle, verified icon and
 * follow-button label for each row.
 */
package com.jalratra.xc.module.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.mine.model.FollowAndFansBean;
import com.jalratra.xc.utils.ImageLoader;

/**
 * 关注和粉丝列表
 */
public class FollowAndFansListAdapter extends BaseQuickAdapter<FollowAndFansBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    private int type;//0 我的关注 1 显示内容数和关注数 其他 我的粉丝，非1时根据auth_status == 2加v
    /**
     * type is set once here and never changes, so every row of one adapter uses the same mode.
     * Only attentionTv reports child clicks.
     */
    public FollowAndFansListAdapter(int type) {
        super(R.layout.rv_item_follow_and_fans_list);
        this.type = type;
        addChildClickViewIds(R.id.attentionTv);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowAndFansBean.ListBean item) {
        // Avatar source: img for type 1, follow_user_photo for type 0, fans_user_photo for any
        // other type.
        ImageLoader.userIcon((ImageView) helper.getView(R.id.image),type == 1 ? item.getImg():type==0?item.getFollow_user_photo():item.getFans_user_photo());
        //根据状态显示是否加v
        TextView nameTv = helper.getView(R.id.nameTv);
        // Both branches set the end drawable, so a recycled row never keeps the icon from the item
        // it showed before.
        if(type!=1&&item.getAuth_status()==2) {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.ic_place_of_origin, 0);
        }else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
        }

        // For type 1 the subtitle is built from the counts: with top_count 12 and
        // follow_user_count 30 it reads "12条内容      30人关注". Types 0 and 1 always label the button
        // "已关注". Other types show "已关注" when mutualFollow is 1 and "互相关注" otherwise. The subtitle
        // is hidden only when type is not 1 and the chosen signature is empty.
        helper.setText(R.id.nameTv, type == 1 ? item.getName() : type == 0 ? item.getFollow_user_name() : item.getFans_user_name())
                .setText(R.id.titleTv,type == 1 ?
                        String.format("%s条内容      %s人关注",item.getTop_count(),item.getFollow_user_count())
                        :type == 0 ? item.getFollow_user_signature():item.getFans_user_signature())
                .setText(R.id.attentionTv,type == 1 ||type == 0||item.getMutualFollow() == 1 ? "已关注":"互相关注")
                .setGone(R.id.titleTv,type == 1 || !TextUtils.isEmpty(type == 0 ? item.getFollow_user_signature() : item.getFans_user_signature()) ? false : true);


    }
}
