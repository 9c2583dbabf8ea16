/*
 * Serializable wrapper for one image url, compared and hashed by that url alone.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;

public class NewsImageBean implements Serializable {

	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Uses the url's hash: 31 * 1 + hash, so a null url hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((imageUrl == null) ? 0 : imageUrl.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} 
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof NewsImageBean)) {
			return false;
		}

		NewsImageBean bean = (NewsImageBean) obj;
		// A bean whose url is null equals only itself; otherwise two beans are equal when their
		// url strings are equal.
		if (bean.imageUrl == null || !bean.imageUrl.equals(imageUrl)) {
			return false;
		}
		return true;
	}
}
