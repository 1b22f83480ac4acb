/*
 * Shows either the follow list or the fan list in one container, chosen by an int extra passed to
 * start. A type of 0 gives the action bar the follow title and adds FollowsFragment. Any other
 * value gives the fans title and adds FollowsChildFragment created with -1. No presenter is used.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.module.mine.fragment.FollowsChildFragment;
import com.jalratra.xc.module.mine.fragment.FollowsFragment;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class FollowAndFansActivity extends BaseActivity {

    @BindView(R.id.abc)
    ActionBarCommon abc;

    /**
     * Read once in initView. It defaults to 0 when the extra is missing, and 0 selects the follow
     * view.
     */
    private int type;

    public static void start(Context context,int type){
        Intent i  = new Intent(context,FollowAndFansActivity.class);
        i.putExtra("type",type);
        context.startActivity(i);
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if(getIntent() != null){
            type = getIntent().getIntExtra("type",0);
        }
        // The same type check picks both the title and the fragment, so the two always agree.
        abc.getTitleTextView().setText(type==0?"关注":"粉丝");

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container,type==0? FollowsFragment.create():FollowsChildFragment.create(-1))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_and_fans;
    }

    @Override
    protected void loadData() {

    }
}
