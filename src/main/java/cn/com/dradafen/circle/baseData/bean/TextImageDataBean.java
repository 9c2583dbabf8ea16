/*
 * Adds to a feed post its list of picture strings, which is null until set.
 */
package cn.com.dradafen.circle.baseData.bean;

import java.util.List;

/**
 * A post with pictures.
 */
public class TextImageDataBean extends BaseDataBean {

    private List<String> pic;

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
