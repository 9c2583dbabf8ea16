/*
 * One label's rate set: commercial rates by term band plus two fund rates.
 */
package com.ralsanex.platform.calculator;

//利率
public class Interes {
	
	String lable=null;
	double loan1=0;
	double loan1_3=0;
	double loan3_5=0;
	double loan5_30=0;
	double fund1_5=0;
	double fund5_30=0;
	
	
	
}
