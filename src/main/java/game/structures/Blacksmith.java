/*
 * Sets up a structure costing 80 Stone and 40 Wood, with multiplier 2 and danger modifier 1.5,
 * that can be built only on a free Cave or Metal space.
 */
package game.structures;

import game.GridSpace;

public class Blacksmith extends Structure {

    public Blacksmith() {
        multiplier = 2;
        capacity = 1;
        costTypes = new String[] { "Stone", "Wood" };
        costAmounts = new int[] { 80, 40 };
        dangerModifier = 1.5;
    }

    public boolean addable(GridSpace[][] array, int[] location) {
        // The inherited occupancy check runs first, so a space that already has a structure is
        // refused even when its tile type would fit.
        if (!super.addable(array, location)) {
            return false;
        }

        String tileType = array[location[0]][location[1]].getTileType();
        if (!tileType.equals("Cave") && !tileType.equals("Metal")) {
            return false;
        }

        return true;
    }
}
