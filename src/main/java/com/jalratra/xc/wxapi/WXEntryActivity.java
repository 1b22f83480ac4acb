package com.jalratra.xc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <pre>
 *     desc   : 继承WXCallbackActivity进行第三方登录/分享回调处理的WXEntryActivity类
 * </pre>
 */
public class WXEntryActivity extends WXCallbackActivity {
}
