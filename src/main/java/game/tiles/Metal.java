/*
 * Configures a tile with Earth 5, Stone 5, capacity 1, a 20 Earth and 5 Wind cost, and danger 1.2.
 */
package game.tiles;

public class Metal extends Tile {

    public Metal() {
        elements.put("Earth", 5.0);

        materials.put("Stone", 5.0);

        capacity = 1;

        costTypes = new String[] { "Earth", "Wind" };
        costAmounts = new int[] { 20, 5 };

        dangerModifier = 1.2;
    }
}
