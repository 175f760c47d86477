/*
 * Three nullable strings, code, msg and username, all null by default.
 */
package com.zalveren.miaolive.model

class ProgramInfo(
        var code: String? = null,
        var msg: String? = null, var username: String? = null) {

}
