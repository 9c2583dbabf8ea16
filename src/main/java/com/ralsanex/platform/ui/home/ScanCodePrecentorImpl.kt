/*
 * A concrete presenter with no behaviour beyond ScanCodePrecentor; ScanCodeActivity.initPresenter
 * creates it.
 */
package com.ralsanex.platform.ui.home

class ScanCodePrecentorImpl : ScanCodeReactor.ScanCodePrecentor()
