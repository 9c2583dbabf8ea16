/*
 * Serializable holder for an authentication outcome: a success flag and a user-info string, both
 * public and mutable.
 */
package matrix.sdk.data;

import java.io.Serializable;

public class AuthResultData implements Serializable {

    public boolean success;
    public String userInfo;

    public AuthResultData(){}

    public AuthResultData(boolean success,String userInfo) {
        this.success = success;
        this.userInfo = userInfo;
    }
}
