/*
 * Sets up a structure with multiplier 1, capacity 0 and danger modifier 1.0, costing 20 Stone, 60
 * Wood and 40 Food, buildable on a free Plains, Forest, Sand or Marshes space.
 */
package game.structures;

import game.GridSpace;

public class House extends Structure {

    public House() {
        multiplier = 1;
        capacity = 0;
        dangerModifier = 1.0;
        costTypes = new String[] { "Stone", "Wood", "Food" };
        costAmounts = new int[] { 20, 60, 40 };
    }

    public boolean addable(GridSpace[][] array, int[] location) {
        if (!super.addable(array, location)) {
            return false;
        }

        String tileType = array[location[0]][location[1]].getTileType();
        // A tile outside these four names, such as Cave or River, makes the space unbuildable.
        if (!tileType.equals("Plains") && !tileType.equals("Forest") && !tileType.equals("Sand")
                && !tileType.equals("Marshes")) {
            return false;
        }

        return true;
    }
}
