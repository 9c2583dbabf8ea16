/*
 * Groups a status, a message and a UserBean payload, each nullable, so callers must handle any of
 * them being absent.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.login.bean.UserBean

data class ReceiveTicket(val status: String?, val msg: String?, val data: UserBean?)
