/*
 * Pay outcome; LZSDK.onPayResult sends data to Unity unchanged.
 */
package com.talletra.base;

public class PayResult {
    public String data;
}
