/*
 * Configures a tile with Water 3, Food and Stone at 2 each, capacity 1, a 15 Water and 10 Wind
 * cost, and danger 1.01.
 */
package game.tiles;

public class Marshes extends Tile {

    public Marshes() {
        elements.put("Water", 3.0);

        materials.put("Food", 2.0);
        materials.put("Stone", 2.0);

        capacity = 1;

        costTypes = new String[] { "Water", "Wind" };
        costAmounts = new int[] { 15, 10 };

        dangerModifier = 1.01;
    }
}
