/*
 * Bean for the plain text item; it adds nothing to BaseDataBean.
 */
package cn.com.dradafen.circle.baseData.bean;

public class TextDataBean extends BaseDataBean {
}
