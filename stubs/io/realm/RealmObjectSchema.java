/* Host stand-in for Realm's Java API (io.realm.RealmObjectSchema): one model class of an in-memory
   store; no native core. Rows are the model objects themselves, so a field exists when the class
   declares it. */
package io.realm;

public class RealmObjectSchema {

    private final Class<?> clazz;

    RealmObjectSchema(Class<?> clazz) {
        this.clazz = clazz;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                if (c.getDeclaredField(fieldName).getType() == fieldType) {
                    return this;
                }
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Class '" + clazz.getSimpleName() + "' declares no field '"
                + fieldName + "' of type " + fieldType.getSimpleName() + ".");
    }
}
