import java.util.Arrays;
import java.util.Map;

import org.sytenia.MultiHashMap;
import org.sytenia.MultiMap;
import org.sytenia.MultiTreeListMap;

/**
 * A short example of the multimaps: run from the project's root after the
 * build with java -cp target/classes examples/Example.java
 */
public class Example {

	/**
	 * Fills a MultiTreeListMap and a MultiHashMap with the same pairs, prints
	 * them, removes one pair and one key, and prints them again.
	 * @param args not used
	 */
	public static void main(String[] args) {
		MultiMap<String, Integer> treeList = new MultiTreeListMap<String, Integer>();
		MultiMap<String, Integer> hash = new MultiHashMap<String, Integer>();
		
		// Both maps run the same steps, so each printed line of one can be compared with the
		// matching line of the other.
		for (MultiMap<String, Integer> map : Arrays.asList(treeList, hash)) {
			map.put("pear", 3);
			map.put("apple", 2);
			map.put("apple", 2);		//kept by the list map, dropped by the hash map
			// Putting a collection adds each element under the key. The hash map keeps only two
			// fig values because it holds each pair once.
			map.put("fig", Arrays.asList(7, 1, 7));
			print(map);
			
			map.remove("fig", 7);
			// Removing by key drops all of the key's values at once.
			map.remove("pear");
			print(map);
		}
	}
	
	//print what the multimap holds
	private static void print(MultiMap<String, Integer> map) {
		System.out.println(map.getClass().getSimpleName() + ": get(fig)=" + map.get("fig")
				+ " size=" + map.size() + " numberKeys=" + map.numberKeys()
				+ " numberValues(apple)=" + map.numberValues("apple") + " keySet=" + map.keySet());
		// entrySetExpanded yields one entry per stored pair, so a key with two values prints
		// twice.
		for (Map.Entry<String, Integer> entry : map.entrySetExpanded()) {
			System.out.println("  " + entry.getKey() + "=" + entry.getValue());
		}
	}
	
}
