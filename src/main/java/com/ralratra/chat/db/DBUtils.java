package com.ralratra.chat.db;

/**
 * Names and column types DBManager derives from an entity class: the table is the class's simple
 * name, a column's type comes from its field's type.
 */
final class DBUtils {

    private DBUtils() {
    }

    static String capitalize(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    static String getTableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /** The SQLite type for a field type name, with a space on each side. */
    static String getColumnType(String type) {
        switch (type) {
            case "int":
            case "long":
            case "short":
            case "byte":
            case "boolean":
            case "java.lang.Integer":
            case "java.lang.Long":
            case "java.lang.Short":
            case "java.lang.Byte":
            case "java.lang.Boolean":
            case "java.util.Date":
                return " INTEGER ";
            case "float":
            case "double":
            case "java.lang.Float":
            case "java.lang.Double":
                return " REAL ";
            default:
                return " TEXT ";
        }
    }
}
