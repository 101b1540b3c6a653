/*
 * A package-private field holder for rental-check data with no methods. Only code in this package
 * can read or set its fields, which default to 0 or null.
 */
package com.app.audiobook.startup.entry;

public class BeanRentalCheck
{
	int bkId;
	int pdId;
	int bbId;
	String prodNm;
	String bookNm;
	int isAsp;
	int isDwonload;
	int isText;
	String textUrl;
	int isDownloadUrl;
	int pdOrder;
	int prodType;
	int statusCd;
	int fileSize;
	int preListen;
	String preListenStr;
	int expireDt;
	int isNew;
	int rt;
	String rtStr;
	String prodDesc;
	String synopsys;
	int totalCnt;
}
