package game.tiles;

import game.GridSpace;
import game.Library;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;

/**
 * costAmounts[i] is the amount of costTypes[i]; the element and material maps are keyed by name
 * and stay empty unless a subclass fills them.
 */
public abstract class Tile {
    public BufferedImage image;

    public HashMap<String, Double> elements = new HashMap<String, Double>();
    public HashMap<String, Double> materials = new HashMap<String, Double>();

    public int capacity;

    public String[] costTypes;
    public int[] costAmounts;

    public double dangerModifier;

    public Tile() {
        image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // The image is chosen by the subclass's simple name, the same string getType returns.
        g.drawImage(Library.getImage(getClass().getSimpleName()), 0, 0, null);
    }

    // returns whether or not this tile can be placed on this grid space
    public boolean addable(GridSpace[][] array, int[] location) {
        // you can only build on top of an ocean tile
        String tileType = array[location[0]][location[1]].getTileType();
        if (tileType.equals("Ocean")) {
            return true;
        }

        return false;
    }

    public String getType() {
        return getClass().getSimpleName();
    }
}
