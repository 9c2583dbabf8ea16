/*
 * Parses a four-row reply with Gson and checks the row types that markItemTypes writes into each
 * item. A row whose type is aead gets 8, a row with content and a photo gets 2, and a text row
 * gets 7 whether its photo_manage is empty or absent. The last assertion shows that marking leaves
 * the photo list in place.
 */
package com.ralsanex.platform.explorehouse.helper;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean;
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;

import java.util.List;

import org.junit.Test;

public class ExploreListHelperTest {

    @Test
    public void adsPhotoPostsAndTextPostsGetTheirOwnRowTypes() {
        String json = "{\"error_code\":0,\"error_msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"1\",\"type\":\"aead\",\"photo_manage\":[{\"src\":\"http://img/1.jpg\"}]},"
                + "{\"id\":\"2\",\"content\":\"看了三次样板间\",\"photo_manage\":[{\"src\":\"http://img/2.jpg\"}]},"
                + "{\"id\":\"3\",\"content\":\"只有文字\",\"photo_manage\":[]},"
                + "{\"id\":\"4\",\"content\":\"没有图片字段\"}]}}";
        ExploreHouseBean bean = new Gson().fromJson(json, ExploreHouseBean.class);

        ExploreListHelper.INSTANCE.markItemTypes(bean);

        List<ExploreItemBean> list = bean.getData().getList();
        assertEquals(8, list.get(0).getItemType());
        assertEquals(2, list.get(1).getItemType());
        assertEquals(7, list.get(2).getItemType());
        assertEquals(7, list.get(3).getItemType());
        assertEquals("http://img/2.jpg", list.get(1).getPhoto_manage().get(0).getSrc());
    }
}
