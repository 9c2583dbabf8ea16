/*
 * Adds no fields; it carries exactly what it inherits from CommonAuthData.
 */
package com.ralsanex.platform.authentication.bean;

public class PersonalAuthData extends CommonAuthData{

}
