/*
 * Configures a tile with Wind 2, Food 5, capacity 1, a 15 Wind and 10 Water cost, and danger 1.1.
 */
package game.tiles;

public class Cow extends Tile {

    public Cow() {
        elements.put("Wind", 2.0);

        materials.put("Food", 5.0);

        capacity = 1;

        costTypes = new String[] { "Wind", "Water" };
        costAmounts = new int[] { 15, 10 };

        dangerModifier = 1.1;
    }
}
