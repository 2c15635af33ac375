/*
 * Holds one request outcome and routes it to a callback.
 */
package com.zendetor.job.base;

/** 接口结果：数据、业务失败或网络错误 */
public class Resource<T> {
    private final T data;
    private final String code;
    private final String msg;
    private final Throwable error;

    public Resource(T data, String code, String msg, Throwable error) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.error = error;
    }

    /**
     * Error wins over code, and code wins over data: any non-null code counts as a business
     * failure, so a success result must carry a null code.
     */
    public void handler(BaseActivity.OnCallback<T> callback) {
        if (error != null) {
            callback.onError(error);
        } else if (code != null) {
            callback.onFailure(code, msg);
        } else {
            callback.onSuccess(data);
        }
    }
}
