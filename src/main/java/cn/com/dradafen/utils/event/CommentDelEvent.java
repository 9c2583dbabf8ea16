package cn.com.dradafen.utils.event;

/**
 * Posted after a comment (or a reply) of a topic was deleted.
 */
public class CommentDelEvent {

    private final String cid;

    public CommentDelEvent(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
