/*
 * Concrete about-page presenter that adds nothing to its abstract base.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.ui.mine.AbouttUsReactor.AboutUsPrecentor

class AboutUsPrecentorImpl : AboutUsPrecentor()
