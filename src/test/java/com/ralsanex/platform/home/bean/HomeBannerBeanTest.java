/*
 * Plain JUnit tests of HomeBannerBean.toHomeBannerBeans: carousel ads become banners in list order
 * with title, link and picture kept, and a null list gives null.
 */
package com.ralsanex.platform.home.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HomeBannerBeanTest {

    /**
     * Derives the picture name from the title, so New launch gives New launch.jpg and the pic
     * check shows which ad a banner came from.
     */
    private static HomeEntry.LunboAdBean ad(String title, String link) {
        HomeEntry.LunboAdBean bean = new HomeEntry.LunboAdBean();
        bean.title = title;
        bean.link = link;
        bean.pic = title + ".jpg";
        return bean;
    }

    @Test
    public void carouselAdsBecomeBannersInTheirOrder() {
        List<HomeBannerBean> banners = HomeBannerBean.toHomeBannerBeans(Arrays.asList(
                ad("Spring sale", "https://example.com/a"), ad("New launch", "https://example.com/b")));

        assertEquals(2, banners.size());
        assertEquals("Spring sale", banners.get(0).title);
        assertEquals("https://example.com/b", banners.get(1).link);
        assertEquals("New launch.jpg", banners.get(1).pic);
    }

    @Test
    public void noAdsGiveNoBannerList() {
        assertNull(HomeBannerBean.toHomeBannerBeans(null));
    }
}
