/*
 * Configures a tile with Earth and Wind at 2 each, Stone 2, Wood 1, a 15 Earth and 10 Wind cost,
 * and danger 1.2.
 */
package game.tiles;

public class Mountain extends Tile {

    public Mountain() {
        elements.put("Earth", 2.0);
        elements.put("Wind", 2.0);

        materials.put("Stone", 2.0);
        materials.put("Wood", 1.0);

        // Capacity is 0 here, as on Ocean; the other tiles use 1.
        capacity = 0;

        costTypes = new String[] { "Earth", "Wind" };
        costAmounts = new int[] { 15, 10 };

        dangerModifier = 1.2;
    }

}
