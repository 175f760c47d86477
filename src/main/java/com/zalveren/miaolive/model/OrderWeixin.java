/*
 * Five String fields with plain getters and setters and no validation; nothing is computed from
 * them.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * A WeChat pay order issued by the server.
 */
public class OrderWeixin implements Serializable {
    private String mchId;
    private String payId;
    /**
     * nonceStr and timeStamp arrive as strings, so timeStamp is never parsed or compared as a
     * number in this class, and sign is stored without being checked against the other fields.
     */
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
