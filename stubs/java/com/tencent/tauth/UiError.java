// Stand-in for the QQ open SDK error (the SDK is not served by the Maven registry); the stand-in
// client reports none.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
