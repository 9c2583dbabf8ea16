package cn.com.dradafen.calculator.bean;

/**
 * A down-payment choice of the calculator, by its name ("三成" is 30%).
 */
public class FirstPayBean {

    private final String bandname;

    public FirstPayBean(String bandname) {
        this.bandname = bandname;
    }

    public String getBandname() {
        return bandname;
    }
}
