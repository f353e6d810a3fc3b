/*
 * Configures a tile with Water 1, Wood 2, Stone 1, capacity 1, a 15 Water and 10 Earth cost, and
 * danger 1.2.
 */
package game.tiles;

public class Swamp extends Tile {

    public Swamp() {
        elements.put("Water", 1.0);

        materials.put("Wood", 2.0);
        materials.put("Stone", 1.0);

        capacity = 1;

        costTypes = new String[] { "Water", "Earth" };
        costAmounts = new int[] { 15, 10 };

        dangerModifier = 1.2;
    }
}
