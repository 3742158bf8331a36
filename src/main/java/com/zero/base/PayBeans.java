/*
 * Turns a JSON payment string into one shared payment record holding order id, price and product
 * fields. resolve lazily creates that record through init, fills it, and returns it; getBean and
 * setBean read or replace the same static instance.
 */
package com.zero.base;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBeans {
	
	/**
	 * Null until resolve or setBean runs, so getBean can return null before either call.
	 */
	private static PayBeans bean;
	
	private String cpOrderId = "";
	/**
	 * Stays 1 unless the JSON carries "ammount" or setPrice is called.
	 */
	private float price = 1;
	private String productIndex = "";
	private String productName = "";
	private String productId="";
	private String productDesc="";
	
	private static PayBeans init(){
		if(bean==null){
			bean = new PayBeans();
		}
		return bean;
	}
	
	public static PayBeans getBean(){
		return bean;
	}
	
	public static void setBean(PayBeans b){
		bean = b;
	}
	
	public String getOrderId(){
		return cpOrderId;
	}
	
	public void setOrderId(String orderId){
		this.cpOrderId = orderId;
	}
	
	public float getPrice(){
		return price;
	}
	
	public void setPrice(float p){
		this.price = p;
	}
	
	public String getProductIndex(){
		return productIndex;
	}
	
	public void setProductIndex(String s){
		this.productIndex = s;
	}
	
	public String getProductId(){
		return productId;
	}
	
	public String getProductName(){
		return productName;
	}
	
	public void setProductName(String s){
		this.productName = s;
	}
	
	public String getProductDesc(){
		return productDesc;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	
	/**
	 * Fills the shared instance, so a key absent from payId keeps its earlier value. On a
	 * JSONException it returns null, but fields set before the failing key stay changed.
	 */
	public static PayBeans resolve(String payId) {
		PayBeans bean = init();
		try {
			JSONObject json = new JSONObject(payId);
			if (json.has("orderId"))
				bean.cpOrderId = json.getString("orderId");
			if (json.has("ammount"))
				bean.price = (float) json.getDouble("ammount");
			if (json.has("pro_id"))
				bean.productIndex = json.getString("pro_id");
			if (json.has("pro_name")){
				bean.productName = json.getString("pro_name");
				// The description is copied from "pro_name", so it always equals the name after
				// parsing.
				bean.productDesc=json.getString("pro_name");
			}
			if (json.has("sdkProId")){
				bean.productId = json.getString("sdkProId");
			}
			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
