/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), not served: one permission's answer. */
package com.tbruyelle.rxpermissions3;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    public Permission(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean allGranted = true;
        boolean anyRationale = false;
        for (Permission p : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(p.name);
            allGranted &= p.granted;
            anyRationale |= p.shouldShowRequestPermissionRationale;
        }
        this.name = names.toString();
        this.granted = allGranted;
        this.shouldShowRequestPermissionRationale = anyRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Permission)) {
            return false;
        }
        Permission that = (Permission) o;
        return granted == that.granted && shouldShowRequestPermissionRationale == that.shouldShowRequestPermissionRationale
                && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale + '}';
    }
}
