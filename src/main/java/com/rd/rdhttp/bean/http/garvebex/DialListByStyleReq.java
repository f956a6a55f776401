/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.rd.rdhttp.bean.http.garvebex;

public class DialListByStyleReq {
}
