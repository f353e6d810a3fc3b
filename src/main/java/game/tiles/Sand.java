/*
 * Configures a tile with Fire 4, Earth 2, Stone 1, capacity 1, a 15 Fire and 10 Earth cost, and
 * danger 1.2.
 */
package game.tiles;

public class Sand extends Tile {

    public Sand() {
        elements.put("Fire", 4.0);
        elements.put("Earth", 2.0);

        materials.put("Stone", 1.0);

        capacity = 1;

        costTypes = new String[] { "Fire", "Earth" };
        costAmounts = new int[] { 15, 10 };

        dangerModifier = 1.2;
    }
}
