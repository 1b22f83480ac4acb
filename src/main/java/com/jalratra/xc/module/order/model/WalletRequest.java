package com.jalratra.xc.module.order.model;

import android.text.TextUtils;

import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdrawal accounts and withdrawing. The account calls share wallet/card and tell the action by
 * the body key type: "find", "add", "update" or "del" (as goods/address does).
 */
public class WalletRequest extends BaseRequest {

    /**
     * 提现账户列表: {userId, type:"find"}
     */
    public static Disposable getAccountList(RequestListener<List<AliAccountListBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("type", "find");
        return request(XCApi.api().getAccountList(map), listener);
    }

    /**
     * 添加/修改提现账户: {userId, type:"add"|"update", cardId (update only), account, realName, idCard}.
     * An empty id adds a new account.
     */
    public static Disposable addOrUpdate(String id, String account, String name, String idCard, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        if (TextUtils.isEmpty(id)) {
            map.put("type", "add");
        } else {
            map.put("type", "update");
            map.put("cardId", id);
        }
        map.put("account", account);
        map.put("realName", name);
        map.put("idCard", idCard);
        return request(XCApi.api().addOrUpdateAccount(map), listener);
    }

    /**
     * 删除提现账户: {userId, type:"del", cardId}
     */
    public static Disposable deleteAccount(String accountId, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("type", "del");
        map.put("cardId", accountId);
        return request(XCApi.api().addOrUpdateAccount(map), listener);
    }

    /**
     * 提现申请: {userId, cardId, amount}
     */
    public static Disposable withDrawAmount(String accountId, String amount, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("cardId", accountId);
        map.put("amount", amount);
        return request(XCApi.api().withDrawAmount(map), listener);
    }
}
