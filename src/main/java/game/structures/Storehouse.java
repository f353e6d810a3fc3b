/*
 * Sets up a structure with multiplier 1, capacity 0 and danger modifier 1, costing 40 Stone, 60
 * Wood and 20 Food, buildable on a free Plains, Forest or Sand space.
 */
package game.structures;

import game.GridSpace;

public class Storehouse extends Structure {

    public Storehouse() {
        multiplier = 1;
        capacity = 0;
        costTypes = new String[] { "Stone", "Wood", "Food" };
        costAmounts = new int[] { 40, 60, 20 };
        dangerModifier = 1;
    }

    public boolean addable(GridSpace[][] array, int[] location) {
        if (!super.addable(array, location)) {
            return false;
        }

        String tileType = array[location[0]][location[1]].getTileType();
        // Unlike House, Marshes is not accepted here.
        if (!tileType.equals("Plains") && !tileType.equals("Forest") && !tileType.equals("Sand")) {
            return false;
        }

        return true;
    }
}
