/*
 * Configures a tile with Water 4, Food and Wood at 3 each, capacity 1, a 20 Water and 5 Wind cost,
 * and danger 1.2.
 */
package game.tiles;

public class River extends Tile {

    public River() {
        elements.put("Water", 4.0);

        materials.put("Food", 3.0);
        materials.put("Wood", 3.0);

        capacity = 1;

        costTypes = new String[] { "Water", "Wind" };
        costAmounts = new int[] { 20, 5 };

        dangerModifier = 1.2;
    }
}
