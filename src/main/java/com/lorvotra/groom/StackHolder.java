package com.lorvotra.groom;

/**
 * One entry of an undo stack in Stacks: the drawable id of a chosen item.
 */
public class StackHolder {
	private int rid;

	StackHolder(int rid) {
		this.rid = rid;
	}

	int getRid() {
		return rid;
	}
}
