/* Plain stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), not served: a command's result. No push service runs here. */
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements java.io.Serializable {
    private String command;
    private List<String> commandArguments = new ArrayList<>();
    private long resultCode;
    private String reason;
    private String category;

    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public List<String> getCommandArguments() { return commandArguments; }
    public void setCommandArguments(List<String> commandArguments) { this.commandArguments = commandArguments; }
    public long getResultCode() { return resultCode; }
    public void setResultCode(long resultCode) { this.resultCode = resultCode; }
    public String getReason() { return reason; }
    public String getCategory() { return category; }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason + "}, category={"
                + category + "}, commandArguments={" + commandArguments + "}";
    }
}
