package com.rd.rdbluetooth.bean;

/**
 * description：单个表盘信息：序号、表盘id、版本号、表盘名长度、表盘名称
 */

public class SingleGarveBexBean {
	private int index;// 当前所在的序号
	private int version;// 版本号
	/**
	 * This is stored separately from garveBexName and is not computed from it, so both must be
	 * set to agree.
	 */
	private int nameLength;// 名称长度
	private int dialId;// 表盘id
	private String garveBexName;// 自定义表盘名称

	public int getDialId() {
		return dialId;
	}

	public int getIndex() {
		return index;
	}

	public int getNameLength() {
		return nameLength;
	}

	public int getVersion() {
		return version;
	}

	public String getGarveBexName() {
		return garveBexName;
	}

	public void setDialId(int dialId) {
		this.dialId = dialId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setNameLength(int nameLength) {
		this.nameLength = nameLength;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setGarveBexName(String garveBexName) {
		this.garveBexName = garveBexName;
	}
}
