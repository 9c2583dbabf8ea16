package com.ralsanex.platform.buildinginfo.beans;

//占位Bean
public class EmptyBean {
}
