package com.brirevio.weixuetang.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形目录的节点
 *
 */
public class TreeElement {
	private String id;//节点id
	private String outlineTitle;//节点显示的标题
	private boolean mhasChild;//是否有子节点
	private int level;//节点的层级，顶层为0
	private boolean expanded;//是否已展开
	private List<TreeElement> childList = new ArrayList<TreeElement>();//子节点

	public TreeElement(String id, String outlineTitle) {
		this.id = id;
		this.outlineTitle = outlineTitle;
		this.mhasChild = false;
		this.level = 0;
		this.expanded = false;
	}

	/**
	 * 添加子节点，父节点随之有子节点
	 */
	public void addChild(TreeElement child) {
		this.childList.add(child);
		this.mhasChild = true;
	}

	public String getId() {
		return id;
	}

	public String getOutlineTitle() {
		return outlineTitle;
	}

	public boolean isMhasChild() {
		return mhasChild;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public List<TreeElement> getChildList() {
		return childList;
	}
}
