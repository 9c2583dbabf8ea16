package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * Flat holder for a repost; object_ext keeps the nested JSON as a raw string, going by the sample
 * above, and nothing here parses it.
 */
public class RePostResponse implements Serializable {
	/**
	 * type : web
	 * href : www.site.example
	 * data_desc : 老姐
	 * object_type : m
	 * object_href : 002967
	 * object_desc : 实际使用时,对应可以是一张图片,也可以是其它很多文件(音频或视频)
	 * object_img : url
	 * object_ext : {"type":"sound","size":"23552",...}
	 * object_id : id
	 * source_type : m
	 * source_href : 002967
	 * source_desc : 实际使用时,对应可以是一张图片,也可以是其它很多文件(音频或视频)
	 * source_img : url
	 * source_id:id
	 *
	 */

	public String type;
	public String href;
	public String data_desc;
	public String object_type;
	public String object_href;
	public String object_desc;
	public String object_img;
	public String object_ext;
	public String object_id;
	public String source_type;
	public String source_href;
	public String source_desc;
	public String source_img;
	public String source_id;

}
