/*
 * Runtime-retained field annotation giving the EIMDbKey role DBManager reads by reflection.
 */
package com.ralratra.chat.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EIMDaoKeyType {

    EIMDbKey value();

}
