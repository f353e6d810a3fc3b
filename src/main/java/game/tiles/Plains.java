/*
 * Configures a tile with Wind 3, Wood 1, Food 3, capacity 1, a 10 Earth and 15 Wind cost, and
 * danger 1.05.
 */
package game.tiles;

public class Plains extends Tile {

    public Plains() {
        elements.put("Wind", 3.0);

        materials.put("Wood", 1.0);
        materials.put("Food", 3.0);

        capacity = 1;

        costTypes = new String[] { "Earth", "Wind" };
        costAmounts = new int[] { 10, 15 };

        dangerModifier = 1.05;
    }
}
