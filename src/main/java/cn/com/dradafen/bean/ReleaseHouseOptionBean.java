package cn.com.dradafen.bean;

import java.util.TreeMap;

/**
 * Each option set is a TreeMap keyed by Integer, so iterating it yields entries in ascending key
 * order.
 */
public class ReleaseHouseOptionBean extends BaseBean{

	private TreeMap<Integer, String> direction;
	private TreeMap<Integer, String> fitment;
	private TreeMap<Integer, String> renttype;
	/**
	 * @return the direction
	 */
	public TreeMap<Integer, String> getDirection() {
		// This may be null if never set. The map is returned as stored, so changes to it alter
		// this bean.
		return direction;
	}
	/**
	 * @return the fitment
	 */
	public TreeMap<Integer, String> getFitment() {
		return fitment;
	}
	/**
	 * @return the renttype
	 */
	public TreeMap<Integer, String> getRenttype() {
		return renttype;
	}
	/**
	 * @param direction the direction to set
	 */
	public void setDirection(TreeMap<Integer, String> direction) {
		// The caller's map is kept as is, not copied.
		this.direction = direction;
	}
	/**
	 * @param fitment the fitment to set
	 */
	public void setFitment(TreeMap<Integer, String> fitment) {
		this.fitment = fitment;
	}
	/**
	 * @param renttype the renttype to set
	 */
	public void setRenttype(TreeMap<Integer, String> renttype) {
		this.renttype = renttype;
	}
	
	
}
