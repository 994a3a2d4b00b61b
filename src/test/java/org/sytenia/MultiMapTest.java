/*
 * Exercises MultiMap through its concrete subclasses, mostly via a MultiHashMap fixture that JUnit
 * rebuilds before each test, so no test sees another's changes. The fixture holds four distinct
 * key-value pairs under three keys. Set-backed postings (HashSet, TreeSet) drop a repeated value
 * for the same key, while LinkedList postings keep repeats in insertion order. The TreeMap-backed
 * subclasses iterate their keys in sorted order. size counts key-value pairs and numberKeys counts
 * keys, and most assertions check how these two stay in step.
 */
package org.sytenia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class MultiMapTest {
	//Multimap to be included in tests
	private MultiMap<String, Integer> map;

	//initializing a standard MultiHashMap for use between tests
	@Before
	public void setUp() {
		// MultiHashMap uses HashSet postings, so the second ("Right", 2) put gets false from add
		// and size stays at 4.
		map = new MultiHashMap<String, Integer>();
		map.put("Nova", 1);
		map.put("Nova", 2);
		map.put("Right", 2);
		map.put("Right", 2);		//repeated data to make sure duplicates are removed
		map.put("anything", 100);
	}
	
	@Test
	public void testPutMany() {
		List<Integer> list = new LinkedList<Integer>();
		list.add(50);
		list.add(11);
		list.add(1);		//repeated data to make sure duplicates are removed
		// Nova already holds {1, 2}, so 50 and 11 each raise size while 1 does not: 4 + 2 = 6.
		map.put("Nova", list);
		
		assertTrue(map.size() == 6);
		assertTrue(map.get("Nova").contains(11));
		assertTrue(map.get("Nova").contains(50));
	}

	//check size and that all keys and values are added correctly
	@Test
	public void testPutAllMapOfKeyValue() {
		HashMap<String, Integer> map2 = new HashMap<String, Integer>();
		map2.put("Quill", 40);
		map2.put("Right", 3);
		map2.put("anything", 100);
		
		// putAll(Map) calls put for each entry: Quill 40 and Right 3 are new (+2), anything 100 is
		// already present, so size goes 4 -> 6 and Right ends with {2, 3}.
		map.putAll(map2);

		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("Quill"));
		assertTrue(map.size() == 6);
		
		assertTrue(map.get("Quill").contains(40));
		assertTrue(map.numberValues("Right") == 2);
	}

	//check size and that all keys and values are added correctly
	@Test
	public void testPutAllMultiHashMapOfKeyValue() {
		MultiHashMap<String, Integer> map2 = new MultiHashMap<String, Integer>();
		map2.put("Quill", 40);
		map2.put("Right", 3);
		map2.put("Right", 2);		//repeated data to make sure duplicates are removed
		map2.put("Right", 8);
		map2.put("anything", 100);
		
		// putAll(MultiMap) adds each value of map2's postings into this map's postings: Quill 40,
		// Right 3 and Right 8 are new (+3), while Right 2 and anything 100 already exist, so size
		// is 4 + 3 = 7 and Right has {2, 3, 8}.
		map.putAll(map2);

		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("Quill"));
		assertTrue(map.size() == 7);
		
		assertTrue(map.get("Quill").contains(40));
		assertTrue(map.numberValues("Right") == 3);
	}

	//check keys that are in the map and not in the map
	@Test
	public void testContainsKey() {
		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("Right"));
		assertTrue(map.containsKey("anything"));
		
		assertFalse(map.containsKey("nothing"));
	}

	//check values that are in or out of the map
	@Test
	public void testContainsValue() {
		// containsValue scans every key's posting with equals, so a value stored under any key is
		// found.
		assertTrue(map.containsValue(1));
		assertTrue(map.containsValue(2));
		assertTrue(map.containsValue(100));
		
		assertFalse(map.containsValue(50));
	}

	//check size of the map
	@Test
	public void testSize() {
		// setUp makes five puts, but the duplicate ("Right", 2) is not counted.
		assertTrue(map.size() == 4);
	}

	//check number of keys in the map
	@Test
	public void testNumberKeys() {
		assertTrue(map.numberKeys() == 3);
	}

	//check number of values per key in the map
	@Test
	public void testNumberValues() {
		assertTrue(map.numberValues("Nova") == 2);
		assertTrue(map.numberValues("Right") == 1);
		assertTrue(map.numberValues("anything") == 1);
		// numberValues checks containsKey first, so a missing key returns 0 and getPosting never
		// inserts an empty posting for it.
		assertTrue(map.numberValues("nothing") == 0);
	}

	//check values associated with each key in the map
	@Test
	public void testGet() {
		Collection<Integer> nova = map.get("Nova");
		assertTrue(nova.size() == 2);
		assertTrue(nova.contains(1));
		assertTrue(nova.contains(2));
		
		Collection<Integer> right = map.get("Right");
		assertTrue(right.size() == 1);
		assertTrue(right.contains(2));
		
		Collection<Integer> anything = map.get("anything");
		assertTrue(anything.size() == 1);
		assertTrue(anything.contains(100));
		
		// get on an absent key returns a fresh empty collection without adding the key.
		Collection<Integer> nothing = map.get("nothing");
		assertTrue(nothing.size() == 0);
	}

	//check keySet method
	@Test
	public void testKeySet() {
		Set<String> keys = map.keySet();
		assertTrue(keys.size() == 3);
		assertTrue(keys.contains("Nova"));
		assertTrue(keys.contains("Right"));
		assertTrue(keys.contains("anything"));
		// keySet returns the backing HashMap's key set, which matches String keys
		// case-sensitively.
		assertFalse(keys.contains("ANYTHING"));
	}

	//check values method
	@Test
	public void testValues() {
		// values merges all postings into one ArrayList, so a value stored under two keys would
		// appear twice.
		Collection<Integer> values = map.values();
		assertTrue(values.contains(1));
		assertTrue(values.contains(2));
		assertTrue(values.contains(100));
		assertFalse(values.contains(50));
	}

	//check entrySet method
	@Test
	public void testEntrySet() {
		Set<Map.Entry<String, Collection<Integer>>> entries = map.entrySet();
		assertTrue(entries.size() == 3);
		
		for(Map.Entry<String, Collection<Integer>> entry : entries) {
			Collection<Integer> set = entry.getValue();
			
			if (entry.getKey().equals("Nova")) {
				assertTrue(set.size() == 2);
				assertTrue(set.contains(1));
				assertTrue(set.contains(2));
			} else if (entry.getKey().equals("Right")) {
				assertTrue(set.size() == 1);
				assertTrue(set.contains(2));
			} else if (entry.getKey().equals("anything")) {
				assertTrue(set.size() == 1);
				assertTrue(set.contains(100));
			} else {
				// Any key other than the fixture's three means the entry set contains something
				// setUp never added.
				fail();
			}
		}
	}
	
	//check entrySetExpanded method
	@Test
	public void testEntrySetExpanded() {
		Set<Map.Entry<String, Integer>> entries = map.entrySetExpanded();
		assertTrue(entries.size() == 4);
		// MultiMap's Entry compares equal to any Map.Entry with equal key and value and hashes as
		// key hash XOR value hash, the same formula AbstractMap.SimpleEntry uses, so the HashSet
		// lookup finds it.
		assertTrue(entries.contains(new AbstractMap.SimpleEntry<String, Integer>("Nova", 1)));
		
		boolean seen1 = false;
		boolean seen2 = false;
		
		for(Map.Entry<String, Integer> entry : entries) {
			Integer value = entry.getValue();
			
			if (entry.getKey().equals("Nova")) {
				if (value.equals(1)) {
					seen1 = true;
				} else if (value.equals(2)) {
					seen2 = true;
				} else {
					fail();
				}
			} else if (entry.getKey().equals("Right")) {
				assertTrue(value.equals(2));
			} else if (entry.getKey().equals("anything")) {
				assertTrue(value.equals(100));
			} else {
				fail();
			}
		}
		
		// Both flags must be set, proving that each of Nova's two values becomes its own entry.
		assertTrue(seen1 && seen2);
	}
	

	//remove posting for a single value key
	@Test
	public void testRemoveKeySingleValue() {
		// remove(key) subtracts the removed posting's size from size: 4 - 1 = 3.
		map.remove("Right");
		
		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("anything"));
		
		assertFalse(map.containsKey("Right"));
		assertTrue(map.get("Right").size() == 0);
		
		assertTrue(map.size() == 3);
		assertTrue(map.numberKeys() == 2);
	}
	
	//remove posting for a two value key
	@Test
	public void testRemoveKeyDoubleValue() {
		// Nova held two values, so size drops 4 - 2 = 2 while the other two keys remain.
		map.remove("Nova");
		
		assertFalse(map.containsKey("Nova"));
		assertTrue(map.containsKey("anything"));
		assertTrue(map.containsKey("Right"));
		 
		assertTrue(map.get("Nova").size() == 0);
		
		assertTrue(map.size() == 2);
		assertTrue(map.numberKeys() == 2);
	}
	
	//remove single value pair associated with single value key
	@Test
	public void testRemoveKeyValueSingleValue() {
		// Removing Right's only value empties its posting, so remove(key, value) also drops the
		// key, leaving 2 keys and size 3.
		map.remove("Right", 2);
		
		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("anything"));
		assertFalse(map.containsKey("Right"));
		 
		assertTrue(map.get("Right").size() == 0);
		 
		assertTrue(map.size() == 3);
		assertTrue(map.numberKeys() == 2);
	}
	
	//remove single value pair associated with two value key
	@Test
	public void testRemoveKeyValueDoubleValue() {
		map.remove("Nova", 1);
		
		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("anything"));
		assertTrue(map.containsKey("Right"));
		 
		assertTrue(map.get("Nova").size() == 1);
		 
		assertTrue(map.size() == 3);
		assertTrue(map.numberKeys() == 3);
	}
	
	//remove nonexistent key
	@Test
	public void testRemoveKeyNonexistent() {
		// HashMap.remove returns null for an absent key, so size is left unchanged.
		map.remove("salad");
		assertTrue(map.containsKey("Nova"));
		assertTrue(map.containsKey("anything"));
		assertTrue(map.containsKey("Right"));
		
		assertTrue(map.size() == 4);
		 assertTrue(map.numberKeys() == 3);
	}

	//clear the multimap
	@Test
	public void testClear() {
		// clear swaps in a new map from getNewMapInstance and resets size, so no old postings
		// survive.
		map.clear();
		assertTrue(map.size() == 0);
		assertTrue(map.numberKeys() == 0);
		assertFalse(map.containsKey("Nova"));
	}
	
	@Test
	public void testMultiTreeMap() {
		MultiTreeMap<String, Integer> myMap = new MultiTreeMap<String, Integer>();
		myMap.put("fun", 30);
		myMap.put("fun", 30);
		myMap.put("fun", 20);		
		myMap.put("fun", 25);
		myMap.put("fun", 41);
		myMap.put("fun", 25);
		myMap.put("android", 10);
		myMap.put("nan", 0);
		
		// TreeSet postings drop the repeated 30 and 25, so eight puts give 6 pairs.
		assertTrue(myMap.size() == 6);
		
		Collection<Integer> coll = myMap.get("fun");
		
		// lastI starts at 0, below every value under fun, so the loop checks strict ascent 20, 25,
		// 30, 41.
		int lastI = 0;
		for (Integer i : coll) {
			assertTrue(lastI < i);
			lastI = i;
		}
		
		// TreeMap iterates String keys in natural order: android, fun, nan.
		Set<String> keys = myMap.keySet();
		int i = 0;
		for (String key : keys) {
			if (i == 0) {
				assertTrue(key.equals("android"));
			} else if (i == 1) {
				assertTrue(key.equals("fun"));
			} else {
				assertTrue(key.equals("nan"));
			}
			i++;			
		}
	}

	@Test
	public void testMultiTreeListMap() {
		MultiTreeListMap<String, Integer> myMap = new MultiTreeListMap<String, Integer>();
		myMap.put("fun", 30);
		myMap.put("fun", 30);
		myMap.put("fun", 20);		
		myMap.put("fun", 25);
		myMap.put("fun", 41);
		myMap.put("fun", 25);
		myMap.put("android", 10);
		myMap.put("nan", 0);
		
		// LinkedList.add always returns true, so every put counts, duplicates included: 8.
		assertTrue(myMap.size() == 8);
		
		Collection<Integer> coll = myMap.get("fun");
		
		// get copies the posting into a new LinkedList, keeping insertion order 30, 30, 20, 25,
		// 41, 25, so index 4 reaches the else branch and must be 41.
		int i = 0;
		for (Integer num : coll) {
			if (i == 0 || i == 1) {
				assertTrue(num == 30);
			} else if (i == 2) {
				assertTrue(num == 20);
			} else if (i == 3 || i == 5) {
				assertTrue(num == 25);
			} else {
				assertTrue(num == 41);
			}
			i++;
		}
		
		Set<String> keys = myMap.keySet();
		i = 0;
		for (String key : keys) {
			if (i == 0) {
				assertTrue(key.equals("android"));
			} else if (i == 1) {
				assertTrue(key.equals("fun"));
			} else {
				assertTrue(key.equals("nan"));
			}
			i++;			
		}
	}

	@Test
	public void testMultiHashListMap() {
		MultiHashListMap<String, Integer> myMap = new MultiHashListMap<String, Integer>();
		myMap.put("fun", 30);
		myMap.put("fun", 30);
		myMap.put("fun", 20);		
		myMap.put("fun", 25);
		myMap.put("fun", 41);
		myMap.put("fun", 25);
		myMap.put("android", 10);
		myMap.put("nan", 0);
		
		// A HashMap with LinkedList postings also keeps duplicates; only value order is checked,
		// since HashMap key order is not defined.
		assertTrue(myMap.size() == 8);
		
		Collection<Integer> coll = myMap.get("fun");
		
		int i = 0;
		for (Integer num : coll) {
			if (i == 0 || i == 1) {
				assertTrue(num == 30);
			} else if (i == 2) {
				assertTrue(num == 20);
			} else if (i == 3 || i == 5) {
				assertTrue(num == 25);
			} else {
				assertTrue(num == 41);
			}
			i++;
		}
	}

	//remove pair holding a duplicated value in a MultiHashListMap
	@Test
	public void testRemoveKeyValueDuplicates() {
		MultiHashListMap<String, Integer> myMap = new MultiHashListMap<String, Integer>();
		myMap.put("fun", 30);
		myMap.put("fun", 30);
		myMap.put("fun", 20);
		
		// remove(key, value) calls removeAll with a one-element list, which drops every copy of
		// 30, so size falls 3 - 2 = 1 and fun keeps only 20.
		myMap.remove("fun", 30);
		
		assertTrue(myMap.size() == 1);
		assertTrue(myMap.containsKey("fun"));
		assertTrue(myMap.get("fun").contains(20));
		assertFalse(myMap.containsValue(30));
	}

}
