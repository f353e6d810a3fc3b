/*
 * Holds the game's shared constants and static lookup tables, which are filled in two steps.
 * initialize1 loads only the title image and the music stream; Main calls it before building the
 * window. initialize2 loads every other image and registers tile and structure classes, element
 * and material codes, tile groups and per-tile chances; Window calls it once the menu is visible.
 * getImage, getClip, getTile, getStructure and getRandomizedTileGroup only read those maps, so
 * each needs its initialize call to have run first. The remaining methods are stateless helpers
 * for int arrays, grid distance and neighbour offsets.
 */
package game;

import game.structures.Blacksmith;
import game.structures.Boathouse;
import game.structures.CityHall;
import game.structures.ExplorersGuild;
import game.structures.House;
import game.structures.Storehouse;
import game.structures.Structure;
import game.tiles.Cave;
import game.tiles.Cow;
import game.tiles.Forest;
import game.tiles.Goat;
import game.tiles.HotForest;
import game.tiles.Marshes;
import game.tiles.Metal;
import game.tiles.Mountain;
import game.tiles.Oasis;
import game.tiles.Ocean;
import game.tiles.Plains;
import game.tiles.Pyramids;
import game.tiles.River;
import game.tiles.Sand;
import game.tiles.Swamp;
import game.tiles.Tile;
import game.tiles.Waterfall;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Library {
	//Global Constants. Use these in code instead of numbers when able.
	public static final double FPS = 20.0;
	/**
	 * Main's Timer fires every 50 ms, which is 20 events a second and matches FPS. With this value
	 * at 20, Window.actionPerformed calls backend.update on every 20th event, so about once a
	 * second, while it repaints on every event.
	 */
	public static final int FRAMESPERGAMETICK = 20;
	
	public static final int[] GRIDSIZE = {30, 30};
	public static final int[] STARTCAMERA = {300, 800};
	public static final int[] STARTSELECTED = {10, 10};
	/**
	 * Has four entries, as many as the element codes set in initialize2; STARTMATERIALS likewise
	 * has three, one per material code.
	 */
	public static final double[] STARTELEMENTS = {100.0, 100.0, 100.0, 100.0};
	public static final double[] STARTMATERIALS = {100.0, 100.0, 100.0};
	public static final int STARTRESOURCECAPACITY = 100;
	public static final int STARTHUMANCAPACITY = 5;
	
	//Transferable (Mobile) values
	public static final int[] HUMANCOST = {0, 0, 0, 0, 20};
	public static final int[] HUMANALCHEMYCOST = {200, 200, 200, 200, 30};
	
	//Sedimentary (Immobile) values
		//House Structure
		public static final int HOUSECAPACITY = 10;
		//Storehouse Structure
		public static final int STOREHOUSECAPACITY = 150;
		//Town Upgrade Data
		public static final int[][] TOWNUPGRADECOSTS = {{0, 100, 120}, {50, 150, 200}, {400, 300, 500}, {500, 600, 800}};
		public static final int FINALTOWNCOSTMULTIPLIER = 25;
	
	/**
	 * Keyed by the same names as the tile and structure classes below, so a tile or structure name
	 * also finds its picture.
	 */
	private static HashMap<String, BufferedImage> images = new HashMap<>(); //Storage of all images.
	/**
	 * Holds classes, not objects; getTile builds a new object from the class on each call.
	 */
	private static HashMap<String, Class<? extends Tile>> tiles = new HashMap<>(); //Storage of all Tile Classes.
	private static HashMap<String, Class<? extends Structure>> structures = new HashMap<>(); //Storage of all Structure Classes.
	/**
	 * Codes run 0 to 3 for elements and 0 to 2 for materials.
	 */
	public static HashMap<String, Integer> elements = new HashMap<>(); //Storage of all the elements and their corresponding "codes".
	public static HashMap<String, Integer> materials = new HashMap<>(); // Storage of all the materials and their corresponding "codes".
	/**
	 * Maps a group name to its member tile names. The array order is the order in which
	 * getRandomizedTileGroup adds up chances.
	 */
	public static HashMap<String, String[]> tileGroups = new HashMap<>();
	/**
	 * Gives each tile's chance within its group; the values in each group add up to 1.0.
	 */
	public static HashMap<String, Double> tileChance = new HashMap<>();
	
	/**
	 * Set by initialize1 and opened into a Clip by getClip.
	 */
	public static AudioInputStream music;
	
	public static void initialize1(){
		try {
			images.put("Title", ImageIO.read(Library.class.getResourceAsStream("/images/Title.png")));
			// The stream is wrapped in a BufferedInputStream because
			// AudioSystem.getAudioInputStream(InputStream) needs mark and reset support.
			music = AudioSystem.getAudioInputStream(new BufferedInputStream(Library.class.getResourceAsStream("/images/Breezy_City.wav")));
		} catch (IOException e) {
			// On failure the trace is printed and loading carries on; an image that never reached
			// the map later comes back as null from getImage.
			e.printStackTrace();
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		}
	}
	
	public static void initialize2(){
		//Images
		try {
			// All reads share one try, so the first IOException skips every put after it.
			images.put("Cave", ImageIO.read(Library.class.getResourceAsStream("/images/Cave.png")));
			images.put("Cow", ImageIO.read(Library.class.getResourceAsStream("/images/Cow.png")));
			images.put("Forest", ImageIO.read(Library.class.getResourceAsStream("/images/Forest.png")));
			images.put("Goat", ImageIO.read(Library.class.getResourceAsStream("/images/Goat.png")));
			images.put("HotForest", ImageIO.read(Library.class.getResourceAsStream("/images/HotForest.png")));
			images.put("Marshes", ImageIO.read(Library.class.getResourceAsStream("/images/Marshes.png")));
			images.put("Metal", ImageIO.read(Library.class.getResourceAsStream("/images/Metal.png")));
			images.put("Mountain", ImageIO.read(Library.class.getResourceAsStream("/images/Mountain.png")));
			images.put("Oasis", ImageIO.read(Library.class.getResourceAsStream("/images/Oasis.png")));
			images.put("Ocean", ImageIO.read(Library.class.getResourceAsStream("/images/Ocean.png")));
			images.put("Plains", ImageIO.read(Library.class.getResourceAsStream("/images/Plains.png")));
			images.put("Pyramids", ImageIO.read(Library.class.getResourceAsStream("/images/Pyramids.png")));
			images.put("River", ImageIO.read(Library.class.getResourceAsStream("/images/River.png")));
			images.put("Sand", ImageIO.read(Library.class.getResourceAsStream("/images/Sand.png")));
			images.put("Swamp", ImageIO.read(Library.class.getResourceAsStream("/images/Swamp.png")));
			images.put("Waterfall", ImageIO.read(Library.class.getResourceAsStream("/images/Waterfall.png")));
			images.put("Selector", ImageIO.read(Library.class.getResourceAsStream("/images/Selector.png")));
			images.put("CitizenIcon", ImageIO.read(Library.class.getResourceAsStream("/images/CitizenIcon.png")));
			images.put("WaterElement", ImageIO.read(Library.class.getResourceAsStream("/images/WaterElement.png")));
			images.put("EarthElement", ImageIO.read(Library.class.getResourceAsStream("/images/EarthElement.png")));
			images.put("FireElement", ImageIO.read(Library.class.getResourceAsStream("/images/FireElement.png")));
			images.put("WindElement", ImageIO.read(Library.class.getResourceAsStream("/images/WindElement.png")));
			images.put("Citizen", ImageIO.read(Library.class.getResourceAsStream("/images/Citizen.png")));
			images.put("Food", ImageIO.read(Library.class.getResourceAsStream("/images/Food.png")));
			images.put("Wood", ImageIO.read(Library.class.getResourceAsStream("/images/Wood.png")));
			images.put("Rock", ImageIO.read(Library.class.getResourceAsStream("/images/Rock.png")));
			images.put("ResourceBanner", ImageIO.read(Library.class.getResourceAsStream("/images/ResourceBanner.png")));
			images.put("House", ImageIO.read(Library.class.getResourceAsStream("/images/House.png")));
			images.put("Storehouse", ImageIO.read(Library.class.getResourceAsStream("/images/Storehouse.png")));
			images.put("Blacksmith", ImageIO.read(Library.class.getResourceAsStream("/images/Blacksmith.png")));
			images.put("ExplorersGuild", ImageIO.read(Library.class.getResourceAsStream("/images/ExplorersGuild.png")));
			images.put("Boathouse", ImageIO.read(Library.class.getResourceAsStream("/images/Boathouse.png")));
			images.put("CityHall", ImageIO.read(Library.class.getResourceAsStream("/images/CityHall.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		/*Tiles Classes*/
		tiles.put("Cave", Cave.class);
		tiles.put("Cow", Cow.class);
		tiles.put("Forest", Forest.class);
		tiles.put("Goat", Goat.class);
		tiles.put("HotForest", HotForest.class);
		tiles.put("Marshes", Marshes.class);
		tiles.put("Metal", Metal.class);
		tiles.put("Mountain", Mountain.class);
		tiles.put("Oasis", Oasis.class);
		tiles.put("Ocean", Ocean.class);
		tiles.put("Plains", Plains.class);
		tiles.put("Pyramids", Pyramids.class);
		tiles.put("River", River.class);
		tiles.put("Sand", Sand.class);
		tiles.put("Swamp", Swamp.class);
		tiles.put("Waterfall", Waterfall.class);
		
		/*Structure Classes*/
		structures.put("House", House.class);
		structures.put("Storehouse", Storehouse.class);
		structures.put("Blacksmith", Blacksmith.class);
		structures.put("ExplorersGuild", ExplorersGuild.class);
		structures.put("Boathouse", Boathouse.class);
		structures.put("CityHall", CityHall.class);
		
		/*Elements*/
		elements.put("Earth", 0);
		elements.put("Fire", 1);
		elements.put("Wind", 2);
		elements.put("Water", 3);
		
		/*Materials*/
		materials.put("Stone", 0);
		materials.put("Wood", 1);
		materials.put("Food", 2);
		
		/*Tile Groups (Related tile names)*/
		tileGroups.put("Rock", new String[]{"Cave", "Goat", "Mountain", "Metal"});
		tileGroups.put("Grass", new String[]{"Forest", "Cow", "Plains"});
		tileGroups.put("Wet", new String[]{"Swamp", "River", "Waterfall", "Marshes"});
		tileGroups.put("Hot", new String[]{"HotForest", "Oasis", "Pyramids", "Sand"});
		
		/*Tile Chances*/
		tileChance.put("Cave", .1);
		tileChance.put("Goat", .2);
		tileChance.put("Mountain", .6);
		tileChance.put("Metal", .1);
		
		tileChance.put("Forest", .5);
		tileChance.put("Plains", .3);
		tileChance.put("Cow", .2);
		
		tileChance.put("Swamp", .3);
		tileChance.put("River", .2);
		tileChance.put("Waterfall", .2);
		tileChance.put("Marshes", .3);
		
		tileChance.put("HotForest", .2);
		tileChance.put("Sand", .6);
		tileChance.put("Oasis", .1);
		tileChance.put("Pyramids", .1);
	}
	
	/**
	 * Returns null for a name that was never loaded, including any call made before the matching
	 * initialize method.
	 */
	public static BufferedImage getImage (String name) {
		return images.get(name);
	}	
	
	/**
	 * Opens a new Clip on the shared music stream, so initialize1 must have set music first. On
	 * LineUnavailableException or IOException the trace is printed, and the returned clip may be
	 * unopened or null.
	 */
	public static Clip getClip() {
		Clip clip = null;
		try {
			clip = AudioSystem.getClip();
			clip.open(music);
		} catch (LineUnavailableException | IOException e) {
			e.printStackTrace();
		}
		return clip;
	}
	
	/**
	 * Returns every tile of the group with one tile, drawn by weight, moved to the front. Example
	 * for Grass {Forest, Cow, Plains} with random 0.6: Forest brings the sum to 0.5, which is not
	 * enough, and Cow brings it to 0.7, so the result is {Cow, Forest, Plains}. The group must be
	 * a key of tileGroups.
	 */
	public static String[] getRandomizedTileGroup (String group) {
		// Copied into an ArrayList so that tiles can be removed without touching the array stored
		// in tileGroups.
		ArrayList<String> source = new ArrayList<String>(Arrays.asList(tileGroups.get(group)));
		String[] randomized = new String[source.size()];
		
		double random = Math.random();
		double chance = 0;
		for (String tile : source) {
			chance += tileChance.get(tile);
			if (random < chance) {
				randomized[0] = tile;
				// Breaking right after the removal matters, because continuing a for-each over a
				// list it has just changed can throw ConcurrentModificationException.
				source.remove(tile);
				break;
			}
		}
		
		// The remaining tiles fill slot 1 onward in their original group order.
		for (int i = 1; i < randomized.length; i++) {
			randomized[i] = source.remove(0);
		}
			
		return randomized;
	}
	
	/**
	 * Builds a fresh object of the registered class through its no-argument constructor and
	 * returns null if reflection fails to create it. A type that was never registered makes
	 * tiles.get return null, and the call then throws NullPointerException.
	 */
	public static Tile getTile (String type) {
		try {
			return tiles.get(type).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Works the same way as getTile, for the structure names registered in initialize2.
	 */
	public static Structure getStructure (String type) {
		try {
			return structures.get(type).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * True only when both arrays have the same length and equal values at every index; two empty
	 * arrays compare equal.
	 */
	public static boolean compareArray (int[] array1, int[] array2) {
		if (array1.length != array2.length) {
			return false;
		}
		
		for (int i = 0; i < array1.length; i++){
			if (array1[i] != array2[i]) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. Values beyond int
	 * range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
	 */
	public static int[] castToIntArray (double[] array) {
		int[] output = new int[array.length];
		
		for (int i = 0; i < array.length; i++) {
			output[i] = (int) array[i];
		}
		
		return output;
	}
	
	/**
	 * Manhattan distance over the first two coordinates, so a diagonal step counts as two: {1, 2}
	 * to {4, 0} is 3 + 2 = 5.
	 */
	public static int distance (int[] location1, int[] location2) { 
	    return Math.abs(location1[0] - location2[0]) + Math.abs(location1[1] - location2[1]);
	}
	
	/**
	 * coords is {row, column}: the row is checked against array.length and the column against
	 * array[0].length. Each returned pair is a {row, column} offset to add to coords. Each branch
	 * leaves out the offsets that would step off its edges, giving five for an edge cell and three
	 * for a corner.
	 */
	public static int[][] getNeighbours (GridSpace[][] array, int[] coords){
		//Returns relative values of all valid neighbours
		int maxY = array.length - 1, maxX = array[0].length - 1;
		
		// The edge tests use strict bounds on the other coordinate, so corners fail them and reach
		// the corner branches below. Example on a 30 by 30 grid: {0, 29} fails every edge test and
		// returns the top right offsets {0, -1}, {1, -1}, {1, 0}.
		if (coords[0] > 0 && coords[0] < maxY && coords[1] == 0) { //Left column
			return new int[][] {{-1, 0}, {-1, 1}, {0, 1}, {1, 0}, {1, 1}};
		}
		else if (coords[0] > 0 && coords[0] < maxY && coords[1] == maxX) { //Right column
			return new int[][] {{-1, -1}, {-1, 0}, {0, -1}, {1, -1}, {1, 0}};
		}
		else if (coords[0] == 0 && coords[1] > 0 && coords[1] < maxX) { //Top row
			return new int[][] {{0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};
		}
		else if (coords[0] == maxY && coords[1] > 0 && coords[1] < maxX) { //Bottom row
			return new int[][] {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}};
		}
		else if (coords[0] == 0 && coords[1] == 0) { //Top left corner
			return new int[][] {{0, 1}, {1, 0}, {1, 1}};
		}
		else if (coords[0] == 0 && coords[1] == maxX) { //Top right corner
			return new int[][] {{0, -1}, {1, -1}, {1, 0}};
		}
		else if (coords[0] == maxY && coords[1] == 0) { //Bottom left corner
			return new int[][] {{-1, 0}, {-1, 1}, {0, 1}};
		}
		else if (coords[0] == maxY && coords[1] == maxX) { //Bottom right corner
			return new int[][] {{-1, -1}, {-1, 0}, {0, -1}};
		}
		else { //Inner tile
			return new int[][] {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};
		}
	}
}
