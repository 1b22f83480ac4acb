// Stand-in for Umeng one-key login (com.umeng.umverify.listener): answer of the one-key sign-in.
// ret is a JSON text {"code": "...", "msg": "..."}.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
