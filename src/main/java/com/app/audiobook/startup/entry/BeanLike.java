/*
 * A mutable holder for like data about one product: the product id, an int count, two JSONObject
 * payloads and a boolean flag. It can be filled through the constructor or the setters, and
 * nothing is checked or copied.
 */
package com.app.audiobook.startup.entry;

import org.json.JSONObject;

public class BeanLike
{
	/************************** Generate Setter / Getter **************************/

	public BeanLike()
	{

	}

	/**
	 * The JSONObject references are stored as given, so later changes the caller makes to those
	 * objects show up here.
	 */
	public BeanLike(int pdId, int prodLike, JSONObject jObjUserLike, JSONObject jObjProdLike, boolean hasLikeState)
	{
		this.pdId=pdId;
		this.prodLike=prodLike;
		this.jObjUserLike=jObjUserLike;
		this.jObjProdLike=jObjProdLike;
		this.hasLikeState=hasLikeState;

	}

	private int pdId;

	public int getPdId() {
		return pdId;
	}

	public void setPdId(int pdId) {
		this.pdId = pdId;
	}

	public int getProdLike() {
		return prodLike;
	}

	/**
	 * The parameter proLike sets prodLike.
	 */
	public void setProdLike(int proLike) {
		this.prodLike = proLike;
	}


	public JSONObject getjObjUserLike(){
		return jObjUserLike;
	}

	public void setjObjUserLike(JSONObject userLike){
		this.jObjUserLike = userLike;
	}

	public JSONObject getjObjProdLike(){
		return jObjProdLike;
	}

	public void setjObjProdLike(JSONObject proLike){
		this.jObjProdLike = proLike;
	}


	public boolean isHasLikeState() {
		return hasLikeState;
	}

	public void setHasLikeState(boolean hasLikeState) {
		this.hasLikeState = hasLikeState;
	}


	// Use Cnt
	private int prodLike;
	private JSONObject jObjUserLike;
	private JSONObject jObjProdLike;
	/**
	 * This is false unless it is set through the constructor or the setter.
	 */
	private boolean hasLikeState = false;
}
