package org.sytenia;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * A MultiTreeListMap class that extends MultiMap with a TreeMap containing 
 * LinkedLists.
 */
public class MultiTreeListMap <Key, Value> extends MultiMap<Key, Value> {

	@Override
	protected Map<Key, Collection<Value>> getNewMapInstance() {
		// Keys must be mutually comparable since no comparator is given, and they iterate in
		// sorted order.
		return new TreeMap<Key, Collection<Value>>();
	}

	@Override
	protected Collection<Value> getNewPostingsInstance() {
		return new LinkedList<Value>();
	}

}
