/*
 * Parses the raw answer once in the constructor into two read-only fields; a null answer leaves
 * both null, and parts other than the two keys, such as memo, are dropped.
 */
package com.zalveren.miaolive.model;

/**
 * The answer of the Alipay helper, "resultStatus={9000};result={...};memo={...}", split into the
 * status (9000 means paid) and the result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first because it also starts with "result"; with the
            // order reversed, its value would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /** "key={value}" gives value. */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            // Without braces, "resultStatus=9000" loses the key and then the leading "=", giving
            // "9000".
            return part.substring(key.length()).replaceFirst("^=", "");
        }
        // For "resultStatus={9000}" the prefix is 14 characters, so the value runs from index 14
        // to just before the closing brace: "9000".
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
