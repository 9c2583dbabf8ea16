package com.ralsanex.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news comment handed to news.CommentDetailActivity (extra "parameter_key"): the comment
 * (id, author, avatar, text, date, reply and praise counts) and the article it belongs to (id,
 * title, picture, link). The list adapters fill it with the setters, the detail screen reads it
 * with the getters; each pair names the same value.
 */
public class CommentModel implements Parcelable {

    private String commentId;
    private String authorIcon;
    private String content;
    private String authorName;
    private String date;
    private String commentCount;
    private String praiseCount;
    private String newsTitle;
    private String newsImage;
    private String newsId;
    private String url;
    private String parentId;
    private String commentUrl;
    private String uid;

    public CommentModel() {
    }

    protected CommentModel(Parcel in) {
        commentId = in.readString();
        authorIcon = in.readString();
        content = in.readString();
        authorName = in.readString();
        date = in.readString();
        commentCount = in.readString();
        praiseCount = in.readString();
        newsTitle = in.readString();
        newsImage = in.readString();
        newsId = in.readString();
        url = in.readString();
        parentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(authorIcon);
        dest.writeString(content);
        dest.writeString(authorName);
        dest.writeString(date);
        dest.writeString(commentCount);
        dest.writeString(praiseCount);
        dest.writeString(newsTitle);
        dest.writeString(newsImage);
        dest.writeString(newsId);
        dest.writeString(url);
        dest.writeString(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

    /** The comment's id. */
    public void setUniqueId(String uniqueId) {
        this.commentId = uniqueId;
    }

    public String getCommentId() {
        return commentId;
    }

    /** The author's avatar. */
    public void setFacePic(String facePic) {
        this.authorIcon = facePic;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /** The number of replies. */
    public void setReviewNum(String reviewNum) {
        this.commentCount = reviewNum;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /** The number of praises. */
    public void setUpNum(String upNum) {
        this.praiseCount = upNum;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    /** The article's title. */
    public void setNewsName(String newsName) {
        this.newsTitle = newsName;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    /** The article's picture. */
    public void setNewsPic(String newsPic) {
        this.newsImage = newsPic;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    /** The article's link. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The comment this one answers, when it is a reply (none set by the news lists). */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** The comment's own page and its author's uid, as the older my-comments list gives them (the detail screen reads neither). */
    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getParentId() {
        return parentId;
    }
}
