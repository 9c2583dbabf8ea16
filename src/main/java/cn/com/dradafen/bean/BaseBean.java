/*
 * Common Serializable parent for beans; it declares no fields or methods of its own.
 */
package cn.com.dradafen.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
