package com.xd;

import com.xd.result.ErrorMsg;

/**
 * The plain outcome of a call: success, or failure with an error.
 */
public interface XListener {
    /**
     * onFail carries the error; onSucceed carries nothing.
     */
    void onSucceed();

    void onFail(ErrorMsg error);
}
