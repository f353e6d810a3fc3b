/*
 * Configures a tile with Fire 1, Wood 3, capacity 1, a 10 Wind and 15 Fire cost, and danger 1.2.
 */
package game.tiles;

public class HotForest extends Tile {

    public HotForest() {
        elements.put("Fire", 1.0);

        materials.put("Wood", 3.0);

        capacity = 1;

        costTypes = new String[] { "Wind", "Fire" };
        costAmounts = new int[] { 10, 15};

        dangerModifier = 1.2;
    }
}
