// Stands in for the xUtils library class RequestCallBack: the result of HttpUtils.send, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Has no onStart, onLoading or onCancelled hooks, which the xUtils RequestCallBack offers.
 */
public abstract class RequestCallBack<T> {

    /** Status below 300; result is the body as a String. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** Status 300 or above, or an I/O error. */
    public abstract void onFailure(HttpException error, String msg);
}
