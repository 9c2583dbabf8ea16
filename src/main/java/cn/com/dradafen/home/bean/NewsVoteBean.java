/*
 * Holder for a status string and a voteup string. Implementing Serializable lets instances go
 * through Java serialization, for example as Intent extras.
 */
package cn.com.dradafen.home.bean;

import java.io.Serializable;

public class NewsVoteBean implements Serializable {
    private String status;
    private String voteup;

    public String getStatus() {
        return status;
    }

    public String getVoteup() {
        return voteup;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoteup(String voteup) {
        this.voteup = voteup;
    }
}
