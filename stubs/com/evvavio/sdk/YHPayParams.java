/*
 * Stand-in for the channel SDK's order (a sign-in and billing service, not part of this project):
 * the values the project sets, shown by toString when the pay call logs them.
 */
package com.evvavio.sdk;

/**
 * Stores each order value its setter receives, unchecked, and toString joins all thirteen fields
 * as name=value pairs separated by spaces.
 */
public class YHPayParams {
	private String extension;
	private int buyNum;
	private int coinNum;
	private int price;
	private String vip;
	private int roleLevel;
	private String roleName;
	private String roleId;
	private String serverId;
	private String serverName;
	private String productId;
	private String productName;
	private String productDesc;

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	@Override
	public String toString() {
		return "extension=" + extension + " buyNum=" + buyNum + " coinNum=" + coinNum
				+ " price=" + price + " vip=" + vip + " roleLevel=" + roleLevel + " roleName=" + roleName
				+ " roleId=" + roleId + " serverId=" + serverId + " serverName=" + serverName
				+ " productId=" + productId + " productName=" + productName + " productDesc=" + productDesc;
	}
}
