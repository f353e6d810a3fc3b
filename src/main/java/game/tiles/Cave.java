/*
 * Configures a tile with Earth 4, Stone 3, capacity 1, a 20 Earth and 5 Wind cost, and danger 1.5.
 */
package game.tiles;

public class Cave extends Tile {

    public Cave() {
        elements.put("Earth", 4.0);

        materials.put("Stone", 3.0);

        capacity = 1;

        costTypes = new String[] { "Earth", "Wind" };
        costAmounts = new int[] { 20, 5 };

        dangerModifier = 1.5;
    }
}
