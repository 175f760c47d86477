// Stand-in for the Tencent XG push callback; the XG/TPNS SDK is not served by the Maven registry.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
