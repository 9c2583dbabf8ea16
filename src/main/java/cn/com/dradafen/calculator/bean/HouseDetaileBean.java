package cn.com.dradafen.calculator.bean;

/**
 * A row of the repayment table: type 0 is a year header (year), type 1 a month (period, monthly
 * payment and the interest in it).
 */
public class HouseDetaileBean {

    private final int type;
    private String year;
    private String qishu;
    private String yuegong;
    private String yuegonglixi;

    public HouseDetaileBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getQishu() {
        return qishu;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public String getYuegong() {
        return yuegong;
    }

    public void setYuegong(String yuegong) {
        this.yuegong = yuegong;
    }

    public String getYuegonglixi() {
        return yuegonglixi;
    }

    public void setYuegonglixi(String yuegonglixi) {
        this.yuegonglixi = yuegonglixi;
    }
}
