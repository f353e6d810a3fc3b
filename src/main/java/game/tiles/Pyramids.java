/*
 * Configures the only tile here holding all four elements (Fire 6, Wind 4, Earth 2, Water 1), with
 * Stone 6, Wood and Food at 2 each, a 20 Fire and 5 Earth cost, and danger 1.8.
 */
package game.tiles;

public class Pyramids extends Tile {

    public Pyramids() {
        elements.put("Fire", 6.0);
        elements.put("Wind", 4.0);
        elements.put("Water", 1.0);
        elements.put("Earth", 2.0);

        materials.put("Stone", 6.0);
        materials.put("Wood", 2.0);
        materials.put("Food", 2.0);

        capacity = 1;

        costTypes = new String[] { "Fire", "Earth" };
        costAmounts = new int[] { 20, 5 };

        dangerModifier = 1.8;
    }

    /**
     * Yields null, so callers get no array from this tile.
     */
    public int[] workTile() {
        return null;
    }
}
