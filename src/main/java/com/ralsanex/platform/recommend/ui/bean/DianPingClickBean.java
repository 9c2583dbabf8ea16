/*
 * Holds status, code and msg as Strings. toString prints all three quoted, for example
 * DianPingClickBean{status='1', code='0', msg='ok'}.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;

public class DianPingClickBean implements Serializable{

    public String status ;
    public String code ;
    public String msg ;

    @Override
    public String toString() {
        return "DianPingClickBean{" +
                "status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
