/*
 * Configures a tile with Water 6, Stone 1, capacity 1, a 20 Water and 5 Wind cost, and danger 1.3;
 * the inherited addable allows it only over Ocean.
 */
package game.tiles;

public class Waterfall extends Tile {

    public Waterfall() {
        elements.put("Water", 6.0);

        materials.put("Stone", 1.0);

        capacity = 1;

        costTypes = new String[] { "Water", "Wind" };
        costAmounts = new int[] { 20, 5 };

        dangerModifier = 1.3;
    }
}
