/*
 * Holds two maps from element or material names to double amounts.
 */
package game;

import java.util.HashMap;

public class Resources {

	public HashMap<String, Double> elements = new HashMap<String, Double> ();
	public HashMap<String, Double> materials = new HashMap<String, Double> ();
	
}
