package org.sytenia;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/*
 * A MultiTreeMap class that extends MultiMap with a TreeMap containing 
 * TreeSets.
 */
public class MultiTreeMap <Key, Value> extends MultiMap<Key, Value> { 

	@Override
	protected Map<Key, Collection<Value>> getNewMapInstance() {
		return new TreeMap<Key, Collection<Value>>();
	}

	@Override
	protected Collection<Value> getNewPostingsInstance() {
		// Values must be comparable, and one equal by compareTo to a stored value is not added.
		return new TreeSet<Value>();
	}

}
