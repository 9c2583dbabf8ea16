package cn.com.dradafen.utils.event;

/**
 * Posted after a reply to the comment cid was sent; bean is the reply as the list shows it.
 */
public class PostCommentEvent {

    private final String cid;
    private final Object bean;

    public PostCommentEvent(String cid, Object bean) {
        this.cid = cid;
        this.bean = bean;
    }

    public String getCid() {
        return cid;
    }

    public Object getBean() {
        return bean;
    }
}
