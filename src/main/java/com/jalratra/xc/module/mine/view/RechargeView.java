/*
 * Receives recharge flow results: a submit yields a PreRechargeBean, while result checks and
 * cancellations report only message strings, each through a success and failure pair.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.mine.model.PreRechargeBean;

public interface RechargeView extends BaseView {

    void submitSuccess(int pos, PreRechargeBean data);

    void submitFailed(int pos, String msg);

    void resultSuccess(int pos, String msg);

    void resultFailed(int pos, String msg);

    void cancelSuccess(int pos, String msg);

    void cancelFailed(int pos, String msg);
}
