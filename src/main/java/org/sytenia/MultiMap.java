package org.sytenia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 
 * Multimap implemented using a Map mapping the key to a collection of values.
 * Multimap assumes that a key can have one or more values associated with it, as 
 * well as completely removing the key and value pairing. 
 * 
 * Subclasses will include other pertinent mapping types, such as HashMap
 * and a TreeMap.
 * 
 *
 */
public abstract class MultiMap<Key, Value> {
	//Map mapping key to values
	private Map<Key, Collection<Value>> map;
	
	//current size of map based on all values for all keys
	private int size;
	
	//instantiate Multimap
	public MultiMap() {
		// This constructor calls getNewMapInstance before subclass fields are set, so
		// implementations must not depend on them.
		this.clear();
	}
		
	//get posting associated with key and create a new one if missing
	private Collection<Value> getPosting(Key key) {
		Collection<Value> posting = map.get(key);
		if (posting == null) {
			posting = getNewPostingsInstance();
			map.put(key, posting);
		}
		return posting;
	}
	
	//single key-value entry used by entrySetExpanded
	private class Entry <K, V> implements Map.Entry<K, V> {
		private K key;
		private V value;

		public Entry(K key, V value) {
			this.key = key;
			this.value = value;
		}
		
		@Override
		public K getKey() {
			return this.key;
		}

		@Override
		public V getValue() {
			return this.value;
		}

		@Override
		public V setValue(V value) {
			V oldValue = this.value;
			this.value = value;
			return oldValue;
		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof Map.Entry)) {
				return false;
			}
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) other;
			return Objects.equals(key, entry.getKey()) && Objects.equals(value, entry.getValue());
		}

		@Override
		public int hashCode() {
			// Key hash XOR value hash, with null as zero, so equal entries from any Map.Entry
			// implementation hash alike.
			return Objects.hashCode(key) ^ Objects.hashCode(value);
		}
		
	}
	
	/**
	 * Put associates a key with a value
	 * @param key key related to value
	 * @param value
	 */
	public void put(Key key, Value value) {
		// Size grows only when the posting accepts the value: a set posting ignores a repeat, a
		// list posting counts it.
		Collection<Value> posting = getPosting(key);
		
		if (posting.add(value)) {
			size++;
		}
	}
	
	/**
	 * Put all the collection of values associated with a key
	 * @param key key to be associated with many values
	 * @param values values for the key
	 */
	public void put(Key key, Collection<Value> values) {
		// The posting is created even when values is empty, leaving the key present with no
		// values.
		Collection<Value> posting = getPosting(key);
		
		for (Value value : values) {
			if (posting.add(value)) {
				size++;
			}	
		}
	}
	
	/**
	 * Add map of keyValues to Multimap
	 * @param map holding keyValues associations
	 */
	public void putAll(Map<Key, Value> map) {
		Set<Map.Entry<Key, Value>> entrySet = map.entrySet();
		
		for(Map.Entry<Key, Value> entry : entrySet) {
			put(entry.getKey(), entry.getValue());
		}
		
	}
	
	/**
	 * Add another Multimap to Multimap
	 * @param map holding keyValues associations
	 */
	public void putAll(MultiMap<Key, Value> map) {
		// Values are added one by one so size counts only those the posting accepts.
		Set<Map.Entry<Key, Collection<Value>>> entrySet = map.entrySet();
		
		for(Map.Entry<Key, Collection<Value>> entry : entrySet) {
			Collection<Value> posting = getPosting(entry.getKey());
			
			for (Value value : entry.getValue()) {
				if (posting.add(value)) {
					size++;
				}	
			}
		}
		
	}
	
	/**
	 * Checks if the key is in Multimap
	 * @param key key to be searched for
	 * @return boolean if the key exists within the map
	 */
	public boolean containsKey(Key key) {
		return map.containsKey(key);
	}
	
	/**
	 * Checks if the value is in Multimap
	 * @param value value to be searched for
	 * @return boolean if the value exists within the map
	 */
	public boolean containsValue(Value value) {
		Set<Map.Entry<Key, Collection<Value>>> entrySet = map.entrySet();
		
		for(Map.Entry<Key, Collection<Value>> entry : entrySet) {
			Collection<Value> posting = getPosting(entry.getKey());
			
			for (Value post : posting) {
				if (post.equals(value)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Number of values associated with multimap.
	 * Even if key 1, value 2, and value 12 exists, and then do a new 
	 * posting, key 2, value 2; the size is 3 even though two keys have 2 
	 * as a value.
	 * @return integer size of multimap
	 */
	public int size() {
		return size;
	}
	
	/**
	 * Number of keys in multimap.
	 * Even if ex key 1, value 2, and value 12 exists, and then do a new posting,
	 * key 2, value 2. numberKeys will say keys is 2 even though 3 key value
	 * associations exists.
	 * @return integer numb keys
	 */
	public int numberKeys(){
		return map.size();
	}
	
	/**
	 * Number of values associated with a key
	 * @param key key to count number of values for
	 * @return number of values associated with key
	 */
	public int numberValues(Key key) {
		// Checked first because getPosting would insert an empty posting for a missing key.
		if(!this.containsKey(key)){
			return 0;
		}
		return getPosting(key).size();
	}
	
	/**
	 * Get the values associated with a key
	 * @param key to find values for
	 * @return collection of values for key
	 */
	public Collection<Value> get(Key key) {
		if(!this.containsKey(key)){
			return getNewPostingsInstance();
		}
		// A fresh collection holding the values, so changes to the result do not affect this
		// multimap.
		Collection<Value> result = getNewPostingsInstance();
		result.addAll(map.get(key));
		return result;
	}
	
	/**
	 * Get the set of keys within Multimap
	 * @return set of keys
	 */
	public Set<Key> keySet() {
		return map.keySet();
	}
	
	/**
	 * Get collection of values
	 * @return collection of values
	 */
	public Collection<Value> values() {
		//combine the postings of every key into one collection
		Collection<Value> result = new ArrayList<Value>();
		
		Collection<Collection<Value>> postings = map.values();
		
		// A value held by several keys appears once per key; nothing is deduplicated.
		for(Collection<Value> postList : postings) {
			result.addAll(postList);
		}
		
		return result;
	}
	
	/**
	 * Returns a set of entries of the multimap associating keys to values
	 * @return set of keyvalue entries
	 */
	public Set<Map.Entry<Key, Collection<Value>>> entrySet() {
		return map.entrySet();
	}
	
	/**
	 * Returns a set of entries of the multimap associating keys to values in an
	 * expanded format with only one value per key in each entry.
	 * @return set of keyvalue entries
	 */
	public Set<Map.Entry<Key, Value>> entrySetExpanded() {
		// A HashSet of entries, so repeats of one value under a key collapse: key 1 with list
		// posting [2, 2] gives one entry.
		Set<Map.Entry<Key, Value>> result = new HashSet<Map.Entry<Key, Value>>();
		Set<Map.Entry<Key, Collection<Value>>> mapEntrySet = map.entrySet();
		
		for(Map.Entry<Key, Collection<Value>> entry : mapEntrySet) {
			Key key = entry.getKey();
			
			for (Value value : entry.getValue()) {
				result.add(new Entry<Key, Value>(key, value));
			}
		}
		
		return result;
	}
	
	/**
	 * Remove all values for a key from Multimap
	 * @param key to be removed
	 */
	public void remove(Key key) {
		Collection<Value> removed = map.remove(key);
		if (removed != null) {
			// map.remove returns null for an absent key, leaving size unchanged.
			this.size -= removed.size();
		}
	}
	
	/**
	 * Remove pair from Multimap
	 * @param key to be matched
	 * @param value to be deleted
	 */
	public void remove(Key key, Value value) {
		if(containsKey(key)) {
			Collection<Value> posting = map.get(key);
			
			int startSize = posting.size();
			// removeAll drops every occurrence, so a list posting [2, 2, 5] loses both 2s and size
			// falls by 2.
			posting.removeAll(Collections.singletonList(value));
			int endSize = posting.size();
			
			int sizeChange = startSize - endSize;
			this.size -= sizeChange;
			
			//if the key has nothing associated with it, remove key from map
			if (endSize == 0) {
				map.remove(key);
			}
		}
	}
	
	/**
	 * Clears map, back to initial state
	 */
	public void clear() {
		// Size resets together with the new map so it stays the total of all postings.
		this.map = getNewMapInstance();
		this.size = 0;
	}
	
	/**
	 * Create new Map type for storing postings, 
	 * to be implemented by subclasses
	 * @return new map
	 */
	protected abstract Map<Key, Collection<Value>> getNewMapInstance();
	
	/**
	 * Create new collection for storing postings for a key, 
	 * to be implemented by subclasses
	 * @return new collection
	 */
	protected abstract Collection<Value> getNewPostingsInstance();
	
}
