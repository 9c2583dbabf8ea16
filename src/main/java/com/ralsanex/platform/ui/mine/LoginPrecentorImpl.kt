/*
 * Declares a login presenter that adds no members to its base.
 */
package com.ralsanex.platform.ui.mine

class LoginPrecentorImpl : LoginReactor.LoginPrecentor()
