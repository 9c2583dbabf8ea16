/*
 * Holds the extra detail fields of one house listing as plain strings, plus a nested price block
 * in PriceDisplayBean. The outer bean keeps one PriceDisplayBean reference in price_display, which
 * stays null until setPrice_display is called. Each getter and setter only reads or writes its own
 * field, with no parsing, validation or defaulting, so a newly built bean returns null from every
 * getter. The snake_case accessor names make the JavaBean property names equal to the field names,
 * which suits reflection-based mapping such as JSON binding.
 */
package com.ralsanex.platform.searchhouse.details.bean;

/**
 * Has only the implicit no-argument constructor, so code that builds beans by reflection can
 * create it and then fill it through the setters.
 */
public class HousesDetailMoreBean {

	/**
	 * coordx2 and coordy2 are stored as text, so any caller that needs numbers must parse them,
	 * and a null or malformed value fails at that parse rather than here.
	 */
	private String coordx2;
	private String coordy2;
	private String hid;
	private String site;
	private String name;
	private String hometype;
	private String opentime;
	private String delivertime;
	private String archtype;
	private String fitment;
	private String property_duration;
	private String address;
	private String developer;
	private String building_area;
	private String traffic;
	private String nearby_traffic;
	private String nearby_commercial;
	private String nearby_view;
	private String nearby_park;
	private String nearby_hospital;
	private String nearby_school;
	private String coverage_area;
	private String property_company;
	private String property_fee;
	/**
	 * park_count, like the fee and ratio fields, is a String, so any text, numeric or not, passes
	 * through unchanged and no range is enforced.
	 */
	private String park_count;
	private String licence;
	private String plan_user_count;
	private String introduce;
	private String saleaddress;
	private String plotratio;
	private String insite_peitao;
	private String park_ratio;
	private String heating;
	private String company_saleagent;
	private String company_ad;
	private String subway;
	/**
	 * Holds the nested PriceDisplayBean, which is separate from that class's own String field of
	 * the same name returned by PriceDisplayBean.getPrice_display.
	 */
	private PriceDisplayBean price_display;

    public String getCoordx2() {
        return coordx2;
    }

    public void setCoordx2(String coordx2) {
        this.coordx2 = coordx2;
    }

    public String getCoordy2() {
        return coordy2;
    }

    public void setCoordy2(String coordy2) {
        this.coordy2 = coordy2;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHometype() {
        return hometype;
    }

    public void setHometype(String hometype) {
        this.hometype = hometype;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getDelivertime() {
        return delivertime;
    }

    public void setDelivertime(String delivertime) {
        this.delivertime = delivertime;
    }

    public String getArchtype() {
        return archtype;
    }

    public void setArchtype(String archtype) {
        this.archtype = archtype;
    }

    public String getFitment() {
        return fitment;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }

    /**
     * Under JavaBean naming, getProperty_duration yields the property name "property_duration"
     * because only the first letter is lowercased, so the property name matches the field name and
     * its snake_case key.
     */
    public String getProperty_duration() {
        return property_duration;
    }

    public void setProperty_duration(String property_duration) {
        this.property_duration = property_duration;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getNearby_traffic() {
        return nearby_traffic;
    }

    public void setNearby_traffic(String nearby_traffic) {
        this.nearby_traffic = nearby_traffic;
    }

    public String getNearby_commercial() {
        return nearby_commercial;
    }

    public void setNearby_commercial(String nearby_commercial) {
        this.nearby_commercial = nearby_commercial;
    }

    public String getNearby_view() {
        return nearby_view;
    }

    public void setNearby_view(String nearby_view) {
        this.nearby_view = nearby_view;
    }

    public String getNearby_park() {
        return nearby_park;
    }

    public void setNearby_park(String nearby_park) {
        this.nearby_park = nearby_park;
    }

    public String getNearby_hospital() {
        return nearby_hospital;
    }

    public void setNearby_hospital(String nearby_hospital) {
        this.nearby_hospital = nearby_hospital;
    }

    public String getNearby_school() {
        return nearby_school;
    }

    public void setNearby_school(String nearby_school) {
        this.nearby_school = nearby_school;
    }

    public String getCoverage_area() {
        return coverage_area;
    }

    public void setCoverage_area(String coverage_area) {
        this.coverage_area = coverage_area;
    }

    public String getProperty_company() {
        return property_company;
    }

    public void setProperty_company(String property_company) {
        this.property_company = property_company;
    }

    public String getProperty_fee() {
        return property_fee;
    }

    public void setProperty_fee(String property_fee) {
        this.property_fee = property_fee;
    }

    public String getPark_count() {
        return park_count;
    }

    public void setPark_count(String park_count) {
        this.park_count = park_count;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getPlan_user_count() {
        return plan_user_count;
    }

    public void setPlan_user_count(String plan_user_count) {
        this.plan_user_count = plan_user_count;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSaleaddress() {
        return saleaddress;
    }

    public void setSaleaddress(String saleaddress) {
        this.saleaddress = saleaddress;
    }

    public String getPlotratio() {
        return plotratio;
    }

    public void setPlotratio(String plotratio) {
        this.plotratio = plotratio;
    }

    public String getInsite_peitao() {
        return insite_peitao;
    }

    public void setInsite_peitao(String insite_peitao) {
        this.insite_peitao = insite_peitao;
    }

    public String getPark_ratio() {
        return park_ratio;
    }

    public void setPark_ratio(String park_ratio) {
        this.park_ratio = park_ratio;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getCompany_saleagent() {
        return company_saleagent;
    }

    public void setCompany_saleagent(String company_saleagent) {
        this.company_saleagent = company_saleagent;
    }

    public String getCompany_ad() {
        return company_ad;
    }

    public void setCompany_ad(String company_ad) {
        this.company_ad = company_ad;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    /**
     * Returns the held PriceDisplayBean reference itself, so changes made through the returned
     * object show up in this bean.
     */
    public PriceDisplayBean getPrice_display() {
        return price_display;
    }

    /**
     * Stores the given reference as is, so passing null clears the price block, and later changes
     * to the passed object stay visible through getPrice_display.
     */
    public void setPrice_display(PriceDisplayBean price_display) {
        this.price_display = price_display;
    }

	/**
	 * Declared static, so it can be created with a plain new PriceDisplayBean() and needs no
	 * enclosing HousesDetailMoreBean instance.
	 */
	public static class PriceDisplayBean {
		/**
		 * Every price field, including the amount and the flags, is held as a String exactly as
		 * set, so price and unit stay separate and no arithmetic happens here.
		 */
		private String price_type;
		private String price;
		private String unit;
		private String price_display;
		/**
		 * The three is_ fields are text flags, not booleans, so callers must compare strings;
		 * their getters are named getIs_..., which gives property names such as "is_has_price"
		 * rather than the "has_price" that a boolean isHas_price getter would produce.
		 */
		private String is_has_price;
		private String is_show_reference_price;
		private String is_show_district_price;
		/**
		 * price_time and the two expiry fields are plain text with no date parsing, so any format
		 * or ordering checks fall to whoever reads them.
		 */
		private String price_time;
		private String price_expire_time;
		private String price_expire_date_desc;

		public String getPrice_type() {
			return price_type;
		}

		public void setPrice_type(String price_type) {
			this.price_type = price_type;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		/**
		 * Returns this class's own display text, which is distinct from
		 * HousesDetailMoreBean.getPrice_display, which returns the whole PriceDisplayBean.
		 */
		public String getPrice_display() {
			return price_display;
		}

		public void setPrice_display(String price_display) {
			this.price_display = price_display;
		}

		public String getIs_has_price() {
			return is_has_price;
		}

		public void setIs_has_price(String is_has_price) {
			this.is_has_price = is_has_price;
		}

		public String getIs_show_reference_price() {
			return is_show_reference_price;
		}

		public void setIs_show_reference_price(String is_show_reference_price) {
			this.is_show_reference_price = is_show_reference_price;
		}

		public String getIs_show_district_price() {
			return is_show_district_price;
		}

		public void setIs_show_district_price(String is_show_district_price) {
			this.is_show_district_price = is_show_district_price;
		}

		public String getPrice_time() {
			return price_time;
		}

		public void setPrice_time(String price_time) {
			this.price_time = price_time;
		}

		/**
		 * Makes no comparison with price_time or the current time; it hands back whatever string
		 * was last set, or null.
		 */
		public String getPrice_expire_time() {
			return price_expire_time;
		}

		public void setPrice_expire_time(String price_expire_time) {
			this.price_expire_time = price_expire_time;
		}

		public String getPrice_expire_date_desc() {
			return price_expire_date_desc;
		}

		/**
		 * Last setter of the nested bean; like the others it overwrites without checks, so setting
		 * null restores the unset state.
		 */
		public void setPrice_expire_date_desc(String price_expire_date_desc) {
			this.price_expire_date_desc = price_expire_date_desc;
		}
	}
}
