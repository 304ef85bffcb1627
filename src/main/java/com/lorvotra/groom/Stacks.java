/*
 * Keeps one last-in-first-out list of StackHolder entries per clothing or accessory slot: eight
 * for the groom (names ending in g) and eleven for the bride (ending in b). Each slot has a push
 * method that appends to its list and a pop method that drops the newest entry and returns the one
 * beneath it, which is the entry to show again. The lists are public, so callers can also read or
 * change them directly. Every push and pop logs the list size before acting.
 */
package com.lorvotra.groom;

import android.util.Log;

import java.util.ArrayList;

public class Stacks {
	/**
	 * The end of each list is the top; index 0 holds the oldest entry.
	 */
	public ArrayList<StackHolder> hairstackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> shirtstackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> trouserstackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> tiestackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> innercoatstackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> coatstackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> flowerstackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> shoestackg = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> hairstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> braceletstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> earringstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> flowerstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> gownbottomstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> gowntopstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> handcoverstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> necklacestackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> ringstackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> shoestackb = new ArrayList<StackHolder>();
	public ArrayList<StackHolder> tiarastackb = new ArrayList<StackHolder>();

	/**
	 * Package-private, so only classes in this package can create one; every list starts empty.
	 */
	Stacks() {
	}

	/**
	 * No null or duplicate check: whatever is passed is appended, including null.
	 */
	void pushShirtg(StackHolder sh) {
		Log.v("shirtstatckSize:", shirtstackg.size() + "");
		shirtstackg.add(sh);
	}

	/**
	 * Worked cases: [A, B] removes B and returns A; [A] removes A and returns null; [] changes
	 * nothing and returns null. A null result can therefore mean empty before, empty after, or a
	 * stored null on top.
	 */
	StackHolder popShirt() {
		StackHolder sc = null;
		Log.v("shirtstatckSize:", shirtstackg.size() + "");
		if (shirtstackg.size() != 0) {
			shirtstackg.remove(shirtstackg.size() - 1);
			if (shirtstackg.size() != 0) {
				sc = shirtstackg.get(shirtstackg.size() - 1);
			}
		}
		return sc;
	}

	/**
	 * Groom hair only; bride hair uses pushBHair and hairstackb.
	 */
	void pushHair(StackHolder sh) {
		Log.v("GroomhairstackSize:", hairstackg.size() + "");
		hairstackg.add(sh);
	}

	/**
	 * Returns the groom hair entry now on top after removing the newest, or null under the same
	 * rules as popShirt.
	 */
	StackHolder popHair() {
		StackHolder sc = null;
		Log.v("GroomhairstackSize:", hairstackg.size() + "");
		if (hairstackg.size() != 0) {
			hairstackg.remove(hairstackg.size() - 1);
			if (hairstackg.size() != 0) {
				sc = hairstackg.get(hairstackg.size() - 1);
			}
		}
		return sc;
	}

	void pushTrouser(StackHolder sh) {
		Log.v("trouserstackSize:", trouserstackg.size() + "");
		trouserstackg.add(sh);
	}

	StackHolder popTrouser() {
		StackHolder sc = null;
		Log.v("trouserstackSize:", trouserstackg.size() + "");
		// This guard keeps remove from throwing IndexOutOfBoundsException on an empty list.
		if (trouserstackg.size() != 0) {
			trouserstackg.remove(trouserstackg.size() - 1);
			// The second check is needed because get(size - 1) would also throw once the removal
			// has emptied the list.
			if (trouserstackg.size() != 0) {
				sc = trouserstackg.get(trouserstackg.size() - 1);
			}
		}
		return sc;
	}

	void pushTie(StackHolder sh) {
		Log.v("tiestackSize:", tiestackg.size() + "");
		tiestackg.add(sh);
	}

	StackHolder popTie() {
		StackHolder sc = null;
		Log.v("tiestackSize:", tiestackg.size() + "");
		if (tiestackg.size() != 0) {
			tiestackg.remove(tiestackg.size() - 1);
			if (tiestackg.size() != 0) {
				sc = tiestackg.get(tiestackg.size() - 1);
			}
		}
		return sc;
	}

	/**
	 * The inner coat and the coat have separate lists, so popping one never changes the other.
	 */
	void pushInnercoat(StackHolder sh) {
		Log.v("innercoatstackSize:", innercoatstackg.size() + "");
		innercoatstackg.add(sh);
	}

	StackHolder popInnercoat() {
		StackHolder sc = null;
		Log.v("innercoatstackSize:", innercoatstackg.size() + "");
		if (innercoatstackg.size() != 0) {
			innercoatstackg.remove(innercoatstackg.size() - 1);
			if (innercoatstackg.size() != 0) {
				sc = innercoatstackg.get(innercoatstackg.size() - 1);
			}
		}
		return sc;
	}

	void pushCoat(StackHolder sh) {
		Log.v("coatstackSize:", coatstackg.size() + "");
		coatstackg.add(sh);
	}

	StackHolder popCoat() {
		StackHolder sc = null;
		Log.v("coatstackSize:", coatstackg.size() + "");
		if (coatstackg.size() != 0) {
			coatstackg.remove(coatstackg.size() - 1);
			if (coatstackg.size() != 0) {
				sc = coatstackg.get(coatstackg.size() - 1);
			}
		}
		return sc;
	}

	/**
	 * Groom shoes; the bride's shoe methods differ only in case, pushshoe and popshoe.
	 */
	void pushShoe(StackHolder sh) {
		Log.v("GroomshoestackSize:", shoestackg.size() + "");
		shoestackg.add(sh);
	}

	StackHolder popShoe() {
		StackHolder sc = null;
		Log.v("GroomshoestackSize:", shoestackg.size() + "");
		if (shoestackg.size() != 0) {
			shoestackg.remove(shoestackg.size() - 1);
			if (shoestackg.size() != 0) {
				sc = shoestackg.get(shoestackg.size() - 1);
			}
		}
		return sc;
	}

	/**
	 * Groom flowers; the bride's flower list uses pushBFlower and popBFlower.
	 */
	void pushFlower(StackHolder sh) {
		Log.v("GroomflowerstackSize:", flowerstackg.size() + "");
		flowerstackg.add(sh);
	}

	StackHolder popFlower() {
		StackHolder sc = null;
		Log.v("GroomflowerstackSize:", flowerstackg.size() + "");
		if (flowerstackg.size() != 0) {
			flowerstackg.remove(flowerstackg.size() - 1);
			if (flowerstackg.size() != 0) {
				sc = flowerstackg.get(flowerstackg.size() - 1);
			}
		}
		return sc;
	}

	// Bride
	void pushBFlower(StackHolder sh) {
		Log.v("BrideFlowerstackSize:", flowerstackb.size() + "");
		flowerstackb.add(sh);
	}

	StackHolder popBFlower() {
		StackHolder sc = null;
		// The log tag differs in case from the one in pushBFlower, so a case-sensitive logcat
		// filter matches only one of them.
		Log.v("brideFlowerstackSize:", flowerstackb.size() + "");
		if (flowerstackb.size() != 0) {
			flowerstackb.remove(flowerstackb.size() - 1);
			if (flowerstackb.size() != 0) {
				sc = flowerstackb.get(flowerstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushBracelet(StackHolder sh) {
		Log.v("braceletstackSize:", braceletstackb.size() + "");
		braceletstackb.add(sh);
	}

	StackHolder popBracelet() {
		StackHolder sc = null;
		Log.v("braceletstackSize:", braceletstackb.size() + "");
		if (braceletstackb.size() != 0) {
			braceletstackb.remove(braceletstackb.size() - 1);
			if (braceletstackb.size() != 0) {
				sc = braceletstackb.get(braceletstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushEarring(StackHolder sh) {
		Log.v("earringstackSize:", earringstackb.size() + "");
		earringstackb.add(sh);
	}

	StackHolder popEarring() {
		StackHolder sc = null;
		Log.v("earringstackSize:", earringstackb.size() + "");
		if (earringstackb.size() != 0) {
			earringstackb.remove(earringstackb.size() - 1);
			if (earringstackb.size() != 0) {
				sc = earringstackb.get(earringstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushGownbottom(StackHolder sh) {
		Log.v("gownbottomstackSize:", gownbottomstackb.size() + "");
		gownbottomstackb.add(sh);
	}

	StackHolder popGownbottom() {
		StackHolder sc = null;
		Log.v("gownbottomstackSize:", gownbottomstackb.size() + "");
		if (gownbottomstackb.size() != 0) {
			gownbottomstackb.remove(gownbottomstackb.size() - 1);
			if (gownbottomstackb.size() != 0) {
				sc = gownbottomstackb.get(gownbottomstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushGowntop(StackHolder sh) {
		Log.v("gowntopstackSize:", gowntopstackb.size() + "");
		gowntopstackb.add(sh);
	}

	StackHolder popGowntop() {
		StackHolder sc = null;
		Log.v("gowntopstackSize:", gowntopstackb.size() + "");
		if (gowntopstackb.size() != 0) {
			gowntopstackb.remove(gowntopstackb.size() - 1);
			if (gowntopstackb.size() != 0) {
				sc = gowntopstackb.get(gowntopstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushHandCover(StackHolder sh) {
		Log.v("handcoverstackb:", handcoverstackb.size() + "");
		handcoverstackb.add(sh);
	}

	StackHolder popHandCover() {
		StackHolder sc = null;
		// This tag has a space before the colon that the push tag lacks.
		Log.v("handcoverstackb :", handcoverstackb.size() + "");
		if (handcoverstackb.size() != 0) {
			handcoverstackb.remove(handcoverstackb.size() - 1);
			if (handcoverstackb.size() != 0) {
				sc = handcoverstackb.get(handcoverstackb.size() - 1);
			}
		}
		return sc;
	}

	/**
	 * Bride hair, kept apart from the groom's hairstackg.
	 */
	void pushBHair(StackHolder sh) {
		Log.v("bride hair stackSize:", hairstackb.size() + "");
		hairstackb.add(sh);
	}

	StackHolder popBHair() {
		StackHolder sc = null;
		Log.v("bride hair stackSize:", hairstackb.size() + "");
		if (hairstackb.size() != 0) {
			hairstackb.remove(hairstackb.size() - 1);
			if (hairstackb.size() != 0) {
				sc = hairstackb.get(hairstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushNecklace(StackHolder sh) {
		Log.v("necklacestackSize:", necklacestackb.size() + "");
		necklacestackb.add(sh);
	}

	StackHolder popNecklace() {
		StackHolder sc = null;
		Log.v("necklacestackSize:", necklacestackb.size() + "");
		if (necklacestackb.size() != 0) {
			necklacestackb.remove(necklacestackb.size() - 1);
			if (necklacestackb.size() != 0) {
				sc = necklacestackb.get(necklacestackb.size() - 1);
			}
		}
		return sc;
	}

	/**
	 * Bride rings; the lower-case method names here differ from the groom methods' style.
	 */
	void pushring(StackHolder sh) {
		Log.v("ringstackSize:", ringstackb.size() + "");
		ringstackb.add(sh);
	}

	StackHolder popring() {
		StackHolder sc = null;
		Log.v("ringstackSize:", ringstackb.size() + "");
		if (ringstackb.size() != 0) {
			ringstackb.remove(ringstackb.size() - 1);
			if (ringstackb.size() != 0) {
				sc = ringstackb.get(ringstackb.size() - 1);
			}
		}
		return sc;
	}

	void pushshoe(StackHolder sh) {
		Log.v("shoestackSize:", shoestackb.size() + "");
		shoestackb.add(sh);
	}

	StackHolder popshoe() {
		StackHolder sc = null;
		Log.v("shoestackSize:", shoestackb.size() + "");
		if (shoestackb.size() != 0) {
			shoestackb.remove(shoestackb.size() - 1);
			if (shoestackb.size() != 0) {
				sc = shoestackb.get(shoestackb.size() - 1);
			}
		}
		return sc;
	}

	void pushtiara(StackHolder sh) {
		Log.v("tiarastackSize:", tiarastackb.size() + "");
		tiarastackb.add(sh);
	}

	/**
	 * Like every pop here, returns the tiara entry left on top, or null once none remain.
	 */
	StackHolder poptiara() {
		StackHolder sc = null;
		Log.v("tiarastackSize:", tiarastackb.size() + "");
		if (tiarastackb.size() != 0) {
			tiarastackb.remove(tiarastackb.size() - 1);
			if (tiarastackb.size() != 0) {
				sc = tiarastackb.get(tiarastackb.size() - 1);
			}
		}
		return sc;
	}

}
