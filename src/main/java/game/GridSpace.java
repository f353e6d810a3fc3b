/*
 * Models one map cell: a tile, an optional structure and the humans working there, shown as a 100
 * × 100 image composed from them. Capacity and danger are recomputed from the tile and structure
 * whenever either is set. Resource yield comes from the tile and is scaled by headcount. Each
 * updateHumans call ages the humans and removes the dead. addHuman does not redraw the image, so
 * callers redraw afterwards.
 */
package game;

import game.structures.Structure;
import game.tiles.Tile;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GridSpace {
    private BufferedImage image;

    private Tile tile;
    private Structure structure = null;

    /**
     * Set only by updateHumanStats, so a cell that has never had setTile or setStructure called
     * holds no humans.
     */
    private int capacity;
    private ArrayList<Human> humans = new ArrayList<Human>();
    private double dangerMod;

    public GridSpace(String tileName) {
        tile = Library.getTile(tileName);
    }

    public void setTile(Tile newTile) {
        tile = newTile;
        updateHumanStats();
        updateImage();
    }

    public void setStructure(Structure newStructure) {
        structure = newStructure;
        updateHumanStats();
        updateImage();
    }

    private void updateHumanStats() {
        capacity = tile.capacity;
        dangerMod = tile.dangerModifier;

        if (structure != null) {
            // A structure with capacity 0 makes the cell hold no humans. Otherwise the capacities
            // add, so tile 2 plus structure 3 gives 5. Danger modifiers multiply, so 1.5 × 0.5
            // gives 0.75.
            if (structure.capacity == 0) {
                capacity = 0;
            }
            else {
                capacity = tile.capacity + structure.capacity;
            }
            dangerMod *= structure.dangerModifier;
        }

    }

    public void updateImage() {

        image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();

        g.drawImage(tile.image, 0, 0, null);

        if (structure != null) {
            g.drawImage(structure.image, 0, 0, null);
        }

        if (humans.size() != 0) {
            g.drawImage(Library.getImage("CitizenIcon"), 0, 0, null);

            g.setFont(new Font("Bell MT", Font.PLAIN, 18));
            g.drawString(Integer.toString(humans.size()), 16, 16);
        }

    }

    public BufferedImage getImage() {
        return image;
    }

    public Resources workSpace() {
        Resources data = new Resources();

        if (humans.size() > 0) {
            // Copies of the tile's maps, so the scaling below leaves the tile's own yields
            // unchanged.
            data.materials = new HashMap<String, Double>(tile.materials);
            data.elements = new HashMap<String, Double>(tile.elements);

            data.materials.replaceAll((key, value) -> {
                // With a structure, materials yield value × multiplier × headcount (2 × 1.5 × 3 =
                // 9) and elements yield nothing. Without one, both yield value × headcount.
                return (structure != null ? (value * structure.multiplier * humans.size()) : (value * humans.size()));
            });

            data.elements.replaceAll((key, value) -> {
                return (structure != null ? 0.0 : (value * humans.size()));
            });
        }
        return data;
    }

    public int updateHumans() { //Returns number died
        int deaths = 0;

        // The iterator's remove is used because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        Iterator<Human> iterator = humans.iterator();
        Human human;
        while (iterator.hasNext()) {
            human = iterator.next();
            human.updateDeathChance(dangerMod);

            if (human.die()) {
                deaths++;
                iterator.remove();
            }
        }

        return deaths;
    }

    public boolean isSpace() { //Can more humans be added

        if (humans.size() < capacity) {
            return true;
        }

        return false;
    }

    public boolean hasHumans() {

        if (humans.size() > 0) {
            return true;
        }

        return false;
    }

    public Human removeHuman() {
        // Takes the earliest-added human. Callers check hasHumans first because
        // ArrayList.remove(0) throws on an empty list.
        Human returnValue = humans.remove(0);
        updateImage();
        return returnValue;
    }

    public void addHuman(Human humanToAdd) {
        humans.add(humanToAdd);
    }

    public String getTileType() {
        return tile.getType();
    }

    public boolean hasStructure() {

        if (structure != null) {
            return true;
        }

        return false;
    }

}
