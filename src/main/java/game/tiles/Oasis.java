/*
 * Configures a tile with Water 3, Fire 1, Wood and Food at 2 each, capacity 1, a 15 Fire and 10
 * Water cost, and danger 1.01.
 */
package game.tiles;

public class Oasis extends Tile {

    public Oasis() {
        elements.put("Water", 3.0);
        elements.put("Fire", 1.0);

        materials.put("Wood", 2.0);
        materials.put("Food", 2.0);

        capacity = 1;

        costTypes = new String[] { "Fire", "Water" };
        costAmounts = new int[] { 15, 10 };

        dangerModifier = 1.01;
    }
}
