/*
 * A data bean for one comment or news item, mapped through afinal's @Table to a "CommentEntity"
 * table. The fields without @Transient (type, newsId, token, id) are the ones the mapping can
 * store. The transient fields, including the isChecked and optIn flags, only live in memory.
 * Identity for equals and hashCode rests on newsId alone.
 */
package com.ralsanex.platform.mine.bean;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "CommentEntity")
public class CommentEntity{
@Transient
public String archive_url;
@Transient      public String app_id;
@Transient      public String channel_id;
@Transient      public String author_uid;
@Transient      public String archive_id;
@Transient      public String parent_id;
@Transient      public	String	avatar;
@Transient      public	String	author;
@Transient      public	String	content;
@Transient      public	String	createtime;
@Transient      public	String	ip_attribution;
@Transient      public	String	praise;
@Transient      public	String	has_child;
@Transient      public	String	status_name;
@Transient      public	String	anonymous;
@Transient      public	String	unique_id;
@Transient      public	String	comment_count;
@Transient      public	String	digest_time;
@Transient      public	String	title;
@Transient      public	String	user_url	;
@Transient      public	String	picurl;
@Transient      public	String	comment_url;
@Transient      public	String	digest	;
	@Transient
	public boolean isChecked = false;
	@Transient
	public boolean optIn = false;
	public String type;
	public String newsId; 	// 新闻ID
	public String token;
	public String id;
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public boolean isOptIn() {
		return optIn;
	}
	public void setOptIn(boolean optIn) {
		this.optIn = optIn;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public boolean equals(Object obj) {
		// Two entities are equal when their newsId strings match; two null newsIds also match.
		// hashCode is derived from newsId, so hash-based collections
		// treat equal entities as duplicates.
		if(null != obj && obj instanceof CommentEntity){
			// Only newsId is compared, so entities with ids "1" and "2" but the same newsId "42"
			// are equal.
			if(newsId == null ? ((CommentEntity)obj).newsId == null : newsId.equals(((CommentEntity)obj).newsId))
				return true;
			return false;
		}else{
			return false;
		}
	}
	@Override
	public int hashCode() {
		// A null newsId hashes to 0, matching equals, which treats two null newsIds as equal.
		return newsId == null ? 0 : newsId.hashCode();
	}
}
