/*
 * Concrete presenter for the footprint screen, with no behaviour beyond its base.
 */
package com.ralsanex.platform.ui.mine

class FootprintPrecentorImpl : FootprintReactor.FootprintPrecentor()
