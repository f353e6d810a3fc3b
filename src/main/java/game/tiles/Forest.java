/*
 * Configures a tile with Wind 2, Wood 5, capacity 1, a 10 Earth and 15 Wind cost, and danger 1.05.
 */
package game.tiles;

public class Forest extends Tile {

    public Forest() {
        elements.put("Wind", 2.0);

        materials.put("Wood", 5.0);

        capacity = 1;

        costTypes = new String[] { "Earth", "Wind" };
        costAmounts = new int[] { 10, 15 };

        dangerModifier = 1.05;
    }
}
