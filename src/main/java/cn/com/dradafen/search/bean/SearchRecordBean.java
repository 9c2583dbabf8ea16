/*
 * Records one past search: its name, code, ids, block and district names, coordinates and city,
 * its kind as an int code, when it ran, and two flags. The nested RecordType enum supplies the int
 * codes. compareTo orders records newest first by searchTime, so Collections.sort on a list of
 * them gives a most-recent-first history. Implementing Serializable lets whole records be written
 * and read back as objects.
 */
package cn.com.dradafen.search.bean;

import java.io.Serializable;

public class SearchRecordBean implements Comparable<SearchRecordBean>,Serializable{

	public enum RecordType{
		
		/**
		 * The codes do not follow declaration order, and UN_KNOW is 404, so convert by matching
		 * recordCode and never by ordinal().
		 */
		ESF(1), RENT(2),REGION_PRICE(3),UN_KNOW(404),CIRCLE(5);
		
		public int recordCode;

		private RecordType(int recordCode) {
			this.recordCode = recordCode;
		}
		
	}

	private static final long serialVersionUID = -2959831772178493202L;
	
	private int ID;
	private String code;
	private String block_id;
	/**
	 * Stored as a raw int, not the enum; set it from a RecordType's recordCode, because nothing
	 * here turns it back into a RecordType.
	 */
	private int recordType;
	private String cityCode;
	/**
	 * 记录name 
	 */
	private String recordName;
	
	private String blockName;//区域Name
	private String districtName;//行政区Name
	private String sina_id;
	private String baidu_x;
	private String baidu_y;
	/**
	 * This is the only field compareTo reads.
	 */
	private long searchTime;//查询时间戳
	private boolean isBlock;//区域
	private boolean isInvalid;//是否失效
	
	
	public String getBaidu_x() {
		return baidu_x;
	}

	public String getBaidu_y() {
		return baidu_y;
	}

	public String getBlockName() {
		return blockName;
	}

	public String getBlock_id() {
		return block_id;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCode() {
		return code;
	}
	
	

	
	public String getDistrictName() {
		return districtName;
	}

	public int getID() {
		return ID;
	}

	public String getRecordName() {
		return recordName;
	}

	public int getRecordType() {
		return recordType;
	}

	public long getSearchTime() {
		return searchTime;
	}

	public String getSina_id() {
		return sina_id;
	}

	public boolean isBlock() {
		return isBlock;
	}

	public boolean isInvalid() {
		return isInvalid;
	}
	

	public void setBaidu_x(String baidu_x) {
		this.baidu_x = baidu_x;
	}

	public void setBaidu_y(String baidu_y) {
		this.baidu_y = baidu_y;
	}

	public void setBlock(boolean isBlock) {
		this.isBlock = isBlock;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public void setBlock_id(String block_id) {
		this.block_id = block_id;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	
	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}

	public void setSina_id(String sina_id) {
		this.sina_id = sina_id;
	}
	
	
	
	// Newest records sort first
	@Override
	public int compareTo(SearchRecordBean another) {
		// Comparing instead of subtracting keeps two far-apart longs from overflowing or being cut
		// down to int. For example, searchTime 2000 against 1000 returns -1, so 2000 sorts first.
		// Equal times return 0 even when other fields differ, so a TreeSet or TreeMap built on
		// this order keeps only one of them.
		if(this.searchTime>another.searchTime){
			return -1;
		}else if(this.searchTime<another.searchTime){
			return 1;
		}else{
			return 0;
		}
	}
}
