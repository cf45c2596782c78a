/*
 * Callbacks a view implements to show or hide progress and to receive the outcome of an HTTP
 * request.
 */
package com.zentevo.base.ui;

import com.zentevo.base.bean.HttpResp;

public interface IBaseView {

    void showProgress();

    void hideProgress();

    void requestSuccess(HttpResp resp);

    void requestFail(HttpResp resp);

}
