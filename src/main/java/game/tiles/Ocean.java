/*
 * Configures a tile with no elements or materials, capacity 0, one Water cost of 0 and danger 3;
 * its addable accepts every space.
 */
package game.tiles;

import game.GridSpace;

public class Ocean extends Tile {

    public Ocean() {
        capacity = 0;

        costTypes = new String[] { "Water" };
        costAmounts = new int[1];

        dangerModifier = 3;
    }

    public boolean addable(GridSpace[][] array, int[] location) {
        return true;
    }
}
