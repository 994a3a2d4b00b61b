package org.sytenia;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A MultiHashListMap class that extends MultiMap with a HashMap containing 
 * LinkedLists.
 * 
 */
public class MultiHashListMap<Key, Value> extends MultiMap<Key, Value> {

	/*
	 * (non-Javadoc)
	 * @see org.sytenia.MultiMap#getNewMapInstance()
	 */
	@Override
	protected Map<Key, Collection<Value>> getNewMapInstance() {
		// Keys are hashed, so a null key is accepted and key order is not kept.
		return new HashMap<Key, Collection<Value>>();
	}

	/*
	 * (non-Javadoc)
	 * @see org.sytenia.MultiMap#getNewPostingsInstance()
	 */
	@Override
	protected Collection<Value> getNewPostingsInstance() {
		// Lists keep duplicates and insertion order, so putting one value twice under a key counts
		// twice in size.
		return new LinkedList<Value>();
	}

}
